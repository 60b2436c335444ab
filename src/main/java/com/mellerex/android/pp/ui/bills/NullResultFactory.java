package com.mellerex.android.pp.ui.bills;

import renlalio.option.function.Func0;

/**
 * Func0 that always returns null. BillPaymentPresenterAction passes it for the error-message list.
 */
public final class NullResultFactory implements Func0 {
    public static final NullResultFactory nullFactory = new NullResultFactory(0);
    public static final NullResultFactory alternateNullFactory = new NullResultFactory(1);

    // Both instances behave the same; the index is not stored
    public NullResultFactory(int i) {
    }

    @Override // renlalio.option.function.Func0
    public final Object call() {
        return null;
    }
}
