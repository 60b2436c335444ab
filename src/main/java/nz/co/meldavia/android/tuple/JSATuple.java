package nz.co.meldavia.android.tuple;

/**
 * An immutable pair of values.
 */
public class JSATuple<A, B> {

    public final A mA;
    public final B mB;

    public JSATuple(A a, B b) {
        mA = a;
        mB = b;
    }
}
