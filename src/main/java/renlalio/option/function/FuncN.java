package renlalio.option.function;

/**
 * A function of any number of arguments.
 */
public interface FuncN<R> {
    R call(Object... args);
}
