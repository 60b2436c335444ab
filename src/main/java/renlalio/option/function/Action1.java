package renlalio.option.function;

/**
 * An action that takes one argument.
 */
public interface Action1<T> {
    void call(T t);
}
