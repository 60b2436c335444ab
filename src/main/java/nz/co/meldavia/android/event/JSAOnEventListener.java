/*
 * Callback that receives each event of type E dispatched to it.
 */
package nz.co.meldavia.android.event;

import androidx.annotation.NonNull;

import nz.co.meldavia.android.event.events.JSAEvent;

public interface JSAOnEventListener<E extends JSAEvent> {
    void onEvent(@NonNull E e);
}
