/*
 * Holds a session factory and an API call transformer, both injected through the @Inject
 * constructor and kept in final fields. @Singleton lets a scoping component share one instance.
 */
package com.mellerex.android.pp.server.utils;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BlockingSessionRetriever {

    public final AuthenticateSessionFactory sessionFactory;
    public final ApiCallTransformer apiCallTransformer;

    @Inject
    public BlockingSessionRetriever(AuthenticateSessionFactory sessionFactory, ApiCallTransformer apiCallTransformer) {
        this.sessionFactory = sessionFactory;
        this.apiCallTransformer = apiCallTransformer;
    }
}
