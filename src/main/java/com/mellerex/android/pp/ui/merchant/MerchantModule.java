/*
 * Holds values the caller passes in when the merchant screen is set up: the view-model mode, an
 * optional token and an error-message presenter. The MerchantModule_ factories read these fields
 * to supply Dagger bindings.
 */
package com.mellerex.android.pp.ui.merchant;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.Module;

@Module
public class MerchantModule {

    public final MerchantViewModel.Mode mode;
    public final PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter;
    /**
     * The only field the factories allow to be null.
     */
    @Nullable public final String apToken;

    public MerchantModule(MerchantViewModel.Mode mode, @Nullable String apToken,
                          PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter) {
        this.mode = mode;
        this.apToken = apToken;
        this.errorMessagePresenter = errorMessagePresenter;
    }
}
