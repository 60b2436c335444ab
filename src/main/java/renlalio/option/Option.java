package renlalio.option;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renlalio.option.function.Action0;
import renlalio.option.function.Action1;
import renlalio.option.function.Func0;
import renlalio.option.function.Func1;

/**
 * Implements the 'optional' idiom as a union of two cases: {@link Some}, in
 * which a value is present, and {@link None}, which represents the absence of
 * a value.
 *
 * @param <T> Type of the Object value contained in 'option'
 */
public abstract class Option<T>
{

  /**
   * The empty option.
   */
  @NotNull
  public static final None NONE = new None<>();

  // initializers
  /**
   * Converts an object to an Option: {@link None} for <code>null</code>,
   * otherwise a {@link Some} wrapping the object.
   *
   * @param <IN> Type of the input value
   * @return instance of the Option
   */
  @NotNull
  public static <IN> Option<IN> ofObj(@Nullable final IN obj)
  {

    // Null maps to the shared empty option, so ofObj never wraps null in a Some. Any non-null object,
    // including an Option, is wrapped as is, so Option.ofObj(someOption) gives a Some holding that
    // Option.
    return obj == null ? NONE : new Some<IN>(obj);

  }

  // methods requiring overrides
  /**
   * Keeps the value only if the filter holds for it.
   *
   * @param filter Filter that returns true to keep the value
   *
   * @return this option if the filter is satisfied, otherwise {@link #NONE}
   */
  @NotNull
  abstract public Option<T> filter(@NotNull Func1<T, Boolean> filter);

  /**
   * Runs the action if no value is present.
   */
  abstract public Option<T> ifNone(@NotNull Action0 onNone);

  /**
   * Runs the action with the value if one is present.
   */
  abstract public Option<T> ifSome(@NotNull Action1<T> onSome);

  /**
   * Maps the value; the result is {@link #NONE} if no value is present or the
   * function returns <code>null</code>.
   */
  @NotNull
  abstract public <OUT> Option<OUT> map(@NotNull Func1<T, OUT> onSome);

  /**
   * Converts the value with <code>onSome</code> if one is present.
   */
  @NotNull
  abstract public <OUT> OUT match(@NotNull Func1<T, OUT> onSome,
                              @NotNull Func0<OUT> onNone);

  /**
   * Keeps the value only if it is itself a {@link Some}.
   *
   * @return an option of the value if the value is a {@link Some}, otherwise {@link #NONE}
   */
  @NotNull
  abstract public Option ofSomeType();

  /**
   * Returns the value if one is set, otherwise the evaluated alternate
   * value.
   *
   * @param orElse A function that is called when the {@link Option} object
   *               represents {@link None} type.
   * @return the value or the evaluated alternate value
   */
  @NotNull
  abstract public T orDefault(@NotNull Func0<T> orElse);

}
