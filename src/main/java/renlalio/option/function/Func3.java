package renlalio.option.function;

/**
 * A function of three arguments.
 */
public interface Func3<T1, T2, T3, R> {
    R call(T1 t1, T2 t2, T3 t3);
}
