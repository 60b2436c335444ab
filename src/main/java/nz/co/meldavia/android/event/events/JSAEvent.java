package nz.co.meldavia.android.event.events;

/**
 * Base of the events passed through the event system. Events can be cloned, so a listener can keep
 * a copy of one.
 */
public abstract class JSAEvent implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
