/*
 * Fills a PPWebViewFragment's presenter and errorHandler fields from two providers. Each
 * injectMembers call asks each provider once.
 */
package com.mellerex.android.pp.ui.webview;

import com.mellerex.android.pp.data.errors.ErrorHandler;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PPWebViewFragment_MembersInjector implements MembersInjector<PPWebViewFragment> {
    public final Provider<PPWebViewPresenter> presenterProvider;

    public final Provider<ErrorHandler> errorHandlerProvider;

    public PPWebViewFragment_MembersInjector(
            Provider<PPWebViewPresenter> presenterProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        this.presenterProvider = presenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final void injectMembers(PPWebViewFragment instance) {
        // A null instance fails here with this message, before either provider is asked.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
        instance.errorHandler = errorHandlerProvider.get();
    }
}
