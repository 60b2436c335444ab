/*
 * Supplies RegistrationHintPresenter instances for injection, drawing each constructor argument
 * from its own provider and then running the members injector on the new object.
 */
package com.mellerex.android.pp.ui.register.hints;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationHintPresenter_Factory implements Factory<RegistrationHintPresenter> {
    public final MembersInjector<RegistrationHintPresenter> membersInjector;
    public final Provider<GoogleApiHintHelper> hintHelperProvider;
    public final Provider<RegistrationHint> registrationHintProvider;
    public final Provider<PPApplicationModel> appModelProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    public RegistrationHintPresenter_Factory(
            MembersInjector<RegistrationHintPresenter> membersInjector,
            Provider<GoogleApiHintHelper> hintHelperProvider,
            Provider<RegistrationHint> registrationHintProvider,
            Provider<PPApplicationModel> appModelProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        this.membersInjector = membersInjector;
        this.hintHelperProvider = hintHelperProvider;
        this.registrationHintProvider = registrationHintProvider;
        this.appModelProvider = appModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final RegistrationHintPresenter get() {
        // Every call builds a new presenter; whether its helper, interactor, model and error
        // handler are shared depends on how each provider is scoped.
        RegistrationHintPresenter presenter =
                new RegistrationHintPresenter(
                        hintHelperProvider.get(),
                        registrationHintProvider.get(),
                        appModelProvider.get(),
                        errorHandlerProvider.get());
        // Member injection runs after construction, so anything it sets is not yet present while
        // the constructor runs, and the presenter is returned only after both steps.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
