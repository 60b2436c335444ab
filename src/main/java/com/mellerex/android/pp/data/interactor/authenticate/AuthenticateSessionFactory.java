/*
 * Holds, under Dagger's @Singleton scope, the service, user authentication and tracker that an
 * AuthenticateSession is built from, and exposes them as public fields with no create method of
 * its own.
 */
package com.mellerex.android.pp.data.interactor.authenticate;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.analytics.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticateSessionFactory {
    public final MellerexService service;
    public final UserAuthentication auth;
    public final Tracker tracker;

    @Inject
    public AuthenticateSessionFactory(MellerexService service,
                               UserAuthentication auth,
                               Tracker tracker) {
        this.service = service;
        this.auth = auth;
        this.tracker = tracker;
    }
}
