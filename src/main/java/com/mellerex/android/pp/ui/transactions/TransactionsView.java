/*
 * Rendering target and scroll-event source that the transactions presenter attaches to.
 */
package com.mellerex.android.pp.ui.transactions;

import rx.Observable;

interface TransactionsView {

    void render(TransactionsUiModel uiModel);

    Observable<ScrollEvent> scrollEvents();
}
