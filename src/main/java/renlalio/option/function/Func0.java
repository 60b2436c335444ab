package renlalio.option.function;

/**
 * A function that takes no argument and returns a result.
 */
public interface Func0<R> {
    R call();
}
