package nz.co.meldavia.android.event;

import nz.co.meldavia.android.event.events.JSAEvent;

/**
 * Marks a type that dispatches events of type E to the listeners registered with it.
 */
public interface JSAICompositeEventListener<E extends JSAEvent> {
}
