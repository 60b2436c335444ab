package renlalio.option;

import org.jetbrains.annotations.NotNull;

import renlalio.option.function.Action0;
import renlalio.option.function.Action1;
import renlalio.option.function.Func0;
import renlalio.option.function.Func1;
import renlalio.option.function.Func2;
import renlalio.option.function.Func3;
import renlalio.option.function.FuncN;

/**
 *
 * The case of an {@link Option} in which a non-null value is present.
 *
 * @param <T> Type of the value of the {@link Option}
 */
public final class Some<T>

        extends Option<T>
{

    /**
     * Set once in the constructor. Methods dereference it without a null check, so it must not be
     * null.
     */
    @NotNull
    public final T value;

    // constructors

    /**
     * Creates instance that wraps a reference to a non-null value.
     *
     * @param possibleValue A non-null value for the option
     */
    public Some(@NotNull T possibleValue)
    {
        value = possibleValue;
    }

    @Override
    final public int hashCode()
    {
        // Delegates to the value, so equal values give equal hash codes.
        return value.hashCode();
    }

    @Override
    final public String toString()
    {
        return value.toString();
    }


    @Override
    public final boolean equals(Object obj)
    {
        return Option.ofObj(obj).ofSomeType().filter(new Func1<Some, Boolean>()
        {
            @Override
            final public Boolean call(final Some option2)
            {
                return option2.value.equals(Some.this.value);
            }
        }) != Option.NONE;
    }


    @NotNull
    @Override
    public final Option<T> filter(@NotNull final Func1<T, Boolean> func)
    {
        // A false result yields the shared empty option, and a null Boolean fails on unboxing.
        return func.call(value) ? this : Option.NONE;
    }


    @Override
    public final Option<T> ifNone(@NotNull final Action0 consumer)
    {
        // A value is present, so the no-value action is skipped.
        return this;
    }


    @Override
    public final Option<T> ifSome(@NotNull final Action1<T> consumer)
    {
        consumer.call(value);
        return this;
    }


    @NotNull
    @Override
    public final <OUT> Option<OUT> map(@NotNull final Func1<T, OUT> func)
    {
        // Option.ofObj turns a null result into the empty option, as the contract for map requires.
        return Option.ofObj(func.call(value));
    }


    @NotNull
    @Override
    public final <OUT> OUT match(@NotNull final Func1<T, OUT> ongoing,
                             @NotNull final Func0<OUT> onfailed)
    {
        return ongoing.call(value);
    }


    @NotNull
    @Override
    public final Option ofSomeType()
    {
        // Only a value that is itself a Some is kept; any other value gives the empty option.
        if (Some.class.isInstance(value))
        {
            return Option.ofObj(Some.class.cast(value));
        }

        return Option.NONE;
    }


    @NotNull
    @Override
    public final T orDefault(@NotNull final Func0<T> orElse)
    {
        // A value is present, so orElse is never evaluated.
        return value;
    }

    /**
     * Declares no methods of its own beyond what Action0 requires.
     */
    abstract static class AbstractAction0
            implements Action0
    {
    }

    static class ThrowingMapper
      implements Func1<Object, Object> {
      // always fails with a NullPointerException
      @Override
      public final Object call(final Object obj) {

        // A caller mapping through this function gets an exception rather than an empty option.
        throw null;
      }
    }

    /**
     * Declares no methods of its own beyond what Func2 requires.
     */
    abstract static class AbstractFunc2
            implements Func2<Object, Object, Object> {
    }

    /**
     * Declares no methods of its own beyond what Func3 requires.
     */
    abstract static class AbstractFunc3
            implements Func3<Object, Object, Object, Object> {
    }

    static class OtherThrowingMapper
      implements Func1<Object, Object> {
      // always fails with a NullPointerException
      @Override
      public final Object call(Object obj) {
        // A caller mapping through this function gets an exception rather than an empty option.
        throw null;
      }
    }

    /**
     * Declares no methods of its own beyond what FuncN requires.
     */
    abstract static class AbstractFuncN

            implements FuncN<Object>
    {
    }
}
