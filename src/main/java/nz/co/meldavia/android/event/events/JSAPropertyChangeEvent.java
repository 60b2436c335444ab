package nz.co.meldavia.android.event.events;

import java.lang.reflect.InvocationTargetException;

import nz.co.meldavia.android.util.JSAObjectUtil;

/**
 * Class JSAPropertyChangeEvent is used to pass a property name and a value through the event
 * system. The value can be null.
 */
public class JSAPropertyChangeEvent extends JSAEvent {
    /**
     * The name of the property being changed
     */
    public String name;

    /**
     * The value of the property being changed, may be null
     */
    public Object value;

    /**
     * Creates a JSAPropertyChangeEvent object with specified properties
     *
     * @param name  the property name
     * @param value the property value
     */
    public JSAPropertyChangeEvent(String name, Object value) {
        // name must be non-null: hashCode and equals call methods on it, while value may stay
        // null.
        super();
        if (name == null)
            throw new IllegalArgumentException();
        this.name = name;
        this.value = value;
    }

    /**
     * Shallow copy via super.clone(); name and a Cloneable value are copied, and any other value
     * is shared with the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        try {
            JSAPropertyChangeEvent clone = (JSAPropertyChangeEvent) super.clone();
            // copy the name into a new string instance
            if (name != null)
                clone.name = new String(name);
            // Only Cloneable values are copied. If the reflective clone throws or returns null,
            // the clone keeps the same value reference.
            if (value != null && (value instanceof Cloneable)) {
                // We can not clone all objects where value is an instanceof Cloneable so we can not simply call value.clone()
                Object clonedValue = null;
                try {
                    clonedValue = JSAObjectUtil.cloneObject((Cloneable) value);
                } catch (SecurityException | IllegalArgumentException | CloneNotSupportedException | NoSuchMethodException |
                        IllegalAccessException | InvocationTargetException e) {
                    // reflection to clone the value failed, so we will just end up cloning the event with a reference to the same value object
                }
                if (clonedValue != null)
                    clone.value = clonedValue;
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // we should always be able to clone this object
            throw new IllegalStateException();
        }
    }

    /**
     * Equality depends only on name, so events with different values compare equal. A String equal
     * to the name also counts as equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object instanceof JSAPropertyChangeEvent) {
            return ((JSAPropertyChangeEvent) object).name.equals(name);
        }
        if (object instanceof String) {
            return ((String) object).equals(name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Like equals, the hash depends only on name, so it also matches a String equal to the name.
        return name.hashCode();
    }

    @Override
    public final String toString() {
        // Prints "null" for a null value, e.g. "volume null".
        return name + " " + value;
    }
}
