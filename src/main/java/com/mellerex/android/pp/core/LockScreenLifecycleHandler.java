package com.mellerex.android.pp.core;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton-scoped. lastStoppedTime starts at 0 and lockChecked at false, and both are public and
 * mutable.
 */
@Singleton
public class LockScreenLifecycleHandler {

    public long lastStoppedTime;
    public boolean lockChecked;
    public final UserAuthentication authentication;
    public final LockScreenConfig config;

    @Inject
    public LockScreenLifecycleHandler(UserAuthentication userAuthentication,
                               LockScreenConfig lockScreenConfig) {
        this.authentication = userAuthentication;
        this.config = lockScreenConfig;
    }

}
