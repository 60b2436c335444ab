/*
 * Lists the calls the presenter uses to drive the mobile-number screen: navigation, error display,
 * progress control and tracking, plus queries for country-fetch state and supported countries.
 * Because it extends ErrorHandler, the view can also be passed where an error handler is needed.
 */
package com.mellerex.android.pp.ui.register;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.eo.model.PPCountriesResult;

public interface RegisterMobileNumberView extends ErrorHandler {
    void showVerifyScreen();

    void showCountryNotSupported();

    void showInvalidNumber();

    /**
     * BeginLoginSubscriber checks this before hiding progress.
     */
    boolean isFetchingCountries();

    void showProgress();

    void hideProgress();

    @Nullable
    PPCountriesResult.PPSupportedCountries getSupportedCountries();

    void showGenericError();

    void showLogin(String loginToken);

    void trackRegistrationConfirmed(String mobileNumber);

    void showErrorMessage(String fromResponse);
}
