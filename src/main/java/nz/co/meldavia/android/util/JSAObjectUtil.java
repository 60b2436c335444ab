package nz.co.meldavia.android.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Null-safe comparison and reflective cloning.
 */
public final class JSAObjectUtil {

    private JSAObjectUtil() {
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * Calls the public clone method of the object. Throws NoSuchMethodException when the class does
     * not make clone public.
     */
    public static Object cloneObject(Cloneable object) throws CloneNotSupportedException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method clone = object.getClass().getMethod("clone");
        try {
            return clone.invoke(object);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof CloneNotSupportedException) {
                throw (CloneNotSupportedException) e.getCause();
            }
            throw e;
        }
    }
}
