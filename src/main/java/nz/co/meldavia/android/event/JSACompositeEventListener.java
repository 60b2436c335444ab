/*
 * Fans one event out to several listeners and is itself a listener, so composites can be nested.
 * Listeners sit in two lists: one holds weak references, whose collected entries are pruned
 * whenever onEvent, removeListener or containsListener walks that list, and one holds strong
 * references, which addListener fills. Every public method locks this object. onEvent copies the
 * live listeners under the lock and calls them after releasing it, in the order weak first, then
 * strong.
 */
package nz.co.meldavia.android.event;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import nz.co.meldavia.android.event.events.JSAEvent;

public class JSACompositeEventListener<E extends JSAEvent> implements JSAICompositeEventListener<E>, JSAOnEventListener<E> {
    /**
     * Entries are compared by equals on the referent, and an entry whose referent has been
     * collected is dropped the next time any method iterates.
     */
    public ArrayList<WeakReference<JSAOnEventListener<E>>> weakListeners;
    public ArrayList<JSAOnEventListener<E>> strongListeners;

    public JSACompositeEventListener() {
        this.weakListeners = new ArrayList<>();
        this.strongListeners = new ArrayList<>();
    }

    @Override // nz.co.meldavia.android.event.JSAOnEventListener
    public void onEvent(@NonNull E event) {
        ArrayList<JSAOnEventListener<E>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>();
            Iterator<WeakReference<JSAOnEventListener<E>>> weakListenerIterator = this.weakListeners.iterator();
            while (weakListenerIterator.hasNext()) {
                WeakReference<JSAOnEventListener<E>> reference = weakListenerIterator.next();
                JSAOnEventListener<E> listener = reference.get();
                if (listener == null) {
                    weakListenerIterator.remove();
                } else {
                    listeners.add(listener);
                }
            }
            listeners.addAll(this.strongListeners);
        }
        Iterator<JSAOnEventListener<E>> listenerIterator = listeners.iterator();
        while (listenerIterator.hasNext()) {
            listenerIterator.next().onEvent(event);
        }
    }

    /**
     * Duplicates are found with equals across both lists; a listener already held, weakly or
     * strongly, is not added again and false is returned.
     */
    public synchronized boolean addListener(JSAOnEventListener<E> listener) {
        boolean added;
        if (containsListener(listener)) {
            added = false;
        } else {
            this.strongListeners.add(listener);
            added = true;
        }
        return added;
    }

    /**
     * The weak list is searched first, and only its first equal entry is removed; only if none
     * matches is the first equal entry removed from the strong list, so at most one entry is
     * removed per call.
     */
    public synchronized boolean removeListener(JSAOnEventListener<E> listener) {
        boolean changed;
        boolean removed = false;
        Iterator<WeakReference<JSAOnEventListener<E>>> weakListenerIterator = this.weakListeners.iterator();
        while (true) {
            if (!weakListenerIterator.hasNext()) {
                changed = false;
                break;
            }
            WeakReference<JSAOnEventListener<E>> reference = weakListenerIterator.next();
            JSAOnEventListener<E> listenerItem = reference.get();
            if (listenerItem == null) {
                weakListenerIterator.remove();
            } else if (listenerItem.equals(listener)) {
                weakListenerIterator.remove();
                changed = true;
                break;
            }
        }
        if (changed || this.strongListeners.remove(listener)) {
            removed = true;
        }
        return removed;
    }

    public final synchronized boolean containsListener(JSAOnEventListener<E> listener) {
        // Starts true and is cleared only when neither the weak scan nor the strong list finds an
        // equal listener; the nested synchronized block re-enters the monitor this method already
        // holds.
        boolean contains = true;
        synchronized (this) {
            boolean changed = false;
            Iterator<WeakReference<JSAOnEventListener<E>>> weakListenerIterator = this.weakListeners.iterator();
            while (true) {
                if (!weakListenerIterator.hasNext()) {
                    break;
                }
                JSAOnEventListener<E> listenerItem = weakListenerIterator.next().get();
                if (listenerItem == null) {
                    weakListenerIterator.remove();
                } else if (listenerItem.equals(listener)) {
                    changed = true;
                    break;
                }
            }
            if (!changed) {
                if (!this.strongListeners.contains(listener)) {
                    contains = false;
                }
            }
        }
        return contains;
    }
}
