package com.mellerex.android.pp.core;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton-scoped. lastUnlockTime starts at 0 and locked at false, and both are public and
 * mutable.
 */
@Singleton
public class LockScreenLifecycleHandler {

    public long lastUnlockTime;
    public boolean locked;
    public final UserAuthentication userAuthentication;
    public final LockScreenConfig lockScreenConfig;

    @Inject
    public LockScreenLifecycleHandler(UserAuthentication userAuthentication,
                               LockScreenConfig lockScreenConfig) {
        this.userAuthentication = userAuthentication;
        this.lockScreenConfig = lockScreenConfig;
    }

}
