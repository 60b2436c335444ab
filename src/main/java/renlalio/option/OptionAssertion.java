/*
 * Holds a nested predicate, usable wherever a Func1 returning Boolean is taken, that reports
 * whether its input is null.
 */
package renlalio.option;

import java.util.Objects;

import renlalio.option.function.Func1;

public final class OptionAssertion<T>
{

    /**
     * Returns true for a <code>null</code> input.
     */
    static final class IsNull implements Func1<Object, Boolean> {
        @Override
        final public Boolean call(final Object input)
        {
            // True only when input is null.
            return Objects.equals(input, null);
        }
    }
}
