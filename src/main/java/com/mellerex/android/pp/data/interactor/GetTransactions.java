/*
 * Declares a use case producing TransactionsResult. allowSubclasses = true lets its AutoFactory
 * companion be subclassed.
 */
package com.mellerex.android.pp.data.interactor;

import com.google.auto.factory.AutoFactory;
import com.mellerex.android.pp.data.ObservableUseCase;
import com.mellerex.android.pp.data.model.TransactionsResult;

@AutoFactory(allowSubclasses = true) public class GetTransactions
    implements ObservableUseCase<TransactionsResult> {
}
