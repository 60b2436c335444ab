/*
 * Turns the relay of results into the stream of ui models by scanning from the initial model and
 * then removing that seed by reference, so subscribers see only models produced by a result.
 */
package com.mellerex.android.pp.ui.transactions;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.operators.OperatorScan;

public final class UiModelTransformer implements Observable.Transformer, Func1 {
    // 0: reduce results into ui models; otherwise: filter out the initial model
    public final int mode;
    public final TransactionsUiModel model;

    public UiModelTransformer(TransactionsUiModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public Object call(Object o) {
        switch (mode) {
            case 0:
                return ((Observable) o)
                        .lift(new OperatorScan(this.model, UiModelFunctions.REDUCE_RESULT))
                        .filter(new UiModelTransformer(model, 1));
            default:
                // An identity check is enough, since the reducer returns a new model for every
                // result.
                return o != this.model;
        }
    }
}
