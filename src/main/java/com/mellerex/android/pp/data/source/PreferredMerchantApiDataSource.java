/*
 * An ObservableUseCase of PreferredMerchantData with no body; its AutoFactory annotation allows
 * the generated factory to be subclassed.
 */
package com.mellerex.android.pp.data.source;

import com.google.auto.factory.AutoFactory;
import com.mellerex.android.pp.data.ObservableUseCase;
import com.mellerex.android.pp.data.model.PreferredMerchantData;

@AutoFactory(allowSubclasses = true)
class PreferredMerchantApiDataSource implements ObservableUseCase<PreferredMerchantData> {
}
