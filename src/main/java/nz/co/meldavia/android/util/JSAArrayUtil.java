package nz.co.meldavia.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers for collections.
 */
public final class JSAArrayUtil {

    private JSAArrayUtil() {
    }

    /**
     * Maps one item to another value; a null result leaves the item out of the mapped list.
     */
    public interface MapFunction {
        Object apply(Object item);
    }

    /**
     * True for a null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Applies the function to every item, in order, and returns the non-null results.
     */
    public static List map(Collection<?> items, MapFunction function) {
        List<Object> result = new ArrayList<>();
        for (Object item : items) {
            Object mapped = function.apply(item);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /**
     * The string values of the items, in order, with the separator between them.
     */
    public static String join(Collection<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(item);
        }
        return builder.toString();
    }
}
