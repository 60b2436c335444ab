/*
 * Fills PasscodeFragment's five @Inject fields from providers, calling get once per field on each
 * injection. The constructor takes its providers in the order presenter, error message presenter,
 * error handler, title, description, which differs from the order the fields are declared.
 */
package com.mellerex.android.pp.ui.passcode;

import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeFragment_MembersInjector implements MembersInjector<PasscodeFragment> {
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider;
    public final Provider<CharSequence> titleProvider;
    public final Provider<CharSequence> descriptionProvider;
    public final Provider<PasscodePresenter> presenterProvider;

    /**
     * title and description are both Provider<CharSequence>, so passing them in the wrong order
     * still compiles and silently swaps the two labels.
     */
    public PasscodeFragment_MembersInjector(Provider<PasscodePresenter> presenter, Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenter, Provider<ErrorHandler> errorHandler, Provider<CharSequence> title, Provider<CharSequence> description) {
        this.presenterProvider = presenter;
        this.errorMessagePresenterProvider = errorMessagePresenter;
        this.errorHandlerProvider = errorHandler;
        this.titleProvider = title;
        this.descriptionProvider = description;
    }

    @Override
    public final void injectMembers(PasscodeFragment member) {
        // A null fragment is rejected with NullPointerException instead of being skipped.
        if (member != null) {
            member.presenter = this.presenterProvider.get();
            member.errorMessagePresenter = this.errorMessagePresenterProvider.get();
            member.errorHandler = this.errorHandlerProvider.get();
            member.title = this.titleProvider.get();
            member.description = this.descriptionProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
