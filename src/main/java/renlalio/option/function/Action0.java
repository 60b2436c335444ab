package renlalio.option.function;

/**
 * An action that takes no argument.
 */
public interface Action0 {
    void call();
}
