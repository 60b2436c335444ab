package renlalio.option;

import org.jetbrains.annotations.NotNull;

import renlalio.option.function.Action0;
import renlalio.option.function.Action1;
import renlalio.option.function.Func0;
import renlalio.option.function.Func1;

public final class None<T> extends Option<T>
{

  // overrides
  @NotNull
  @Override
  public final <OUT> OUT match(@NotNull final Func1<T,OUT> ongoing,
                           @NotNull final Func0<OUT> onfailed)
  {

    // The conversion function is not called because there is no value; onfailed supplies the
    // result.
    return onfailed.call();
  }

  @NotNull
  @Override
  public final Option ofSomeType()
  {

    return Option.NONE;
  }

  @NotNull
  @Override
  public final <OUT> Option<OUT> map(@NotNull final Func1<T,OUT> func)
  {

    // The empty results return the single shared instance, so callers can compare against Option.NONE
    // with == or !=.
    return Option.NONE;
  }

  @NotNull
  @Override
  public final Option<T> filter(@NotNull Func1<T,Boolean> func)
  {

    return Option.NONE;
  }

  @Override
  public final boolean equals(final Object obj)
  {

    // all empty options are equal
    return (obj instanceof None);
  }

  @Override
  @NotNull
  public final T orDefault(@NotNull Func0<T> orElseFunc)
  {
    return orElseFunc.call();
  }

  @Override
  public final Option<T> ifNone(@NotNull Action0 consumer)
  {
    consumer.call();
    return this;
  }

  @Override
  public final Option<T> ifSome(@NotNull Action1<T> consumer)
  {
    // There is no value, so the action is not run.
    return this;
  }

  @Override
  public final int hashCode()
  {

    // A constant 0 keeps hashCode consistent with equals, which treats every None as equal.
    return 0;
  }

  @Override
  public final String toString()
  {

    return "None";
  }
}
