/*
 * Holds the dependencies shared by API calls (session factory, error reporter, connectivity check
 * and error-response parser) and hands out the RxJava transformer that BaseApiInteractor and
 * ApiUseCase apply to service observables. As a singleton, one instance and its fields serve every
 * caller that injects it.
 */
package com.mellerex.android.pp.data;

import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.server.utils.ConnectivityHelper;
import com.mellerex.android.pp.server.utils.ErrorResponseParser;

import app.network.ApiCallFunction;
import app.network.ConnectivityAction;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Creates the transformer applied to API call observables by {@link BaseApiInteractor} and {@link ApiUseCase}.
 */
@Singleton
public class ApiCallTransformer {

    public final AuthenticateSessionFactory sessionFactory;

    public final ErrorReporter errorReporter;

    public final ConnectivityAction connectivityCheck;

    public final ErrorResponseParser errorResponseParser;

    @Inject
    public ApiCallTransformer(AuthenticateSessionFactory sessionFactory,
                              ErrorReporter errorReporter,
                              ConnectivityHelper connectivityHelper,
                              ErrorResponseParser errorResponseParser) {
        this.sessionFactory = sessionFactory;
        this.errorReporter = errorReporter;
        // The connectivity helper is wrapped once here, so every transformer created later shares
        // this single ConnectivityAction.
        this.connectivityCheck = new ConnectivityAction(connectivityHelper, 0);
        this.errorResponseParser = errorResponseParser;
    }

    /**
     * Each call returns a new ApiCallFunction built with this instance, through which it can reach
     * the public fields; callers cast the result back to ApiCallFunction.
     */
    public final <T extends BaseResult> Observable.Transformer<T, T> createTransformer() {
        return new ApiCallFunction(this, 0);
    }
}
