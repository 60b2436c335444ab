/*
 * Singleton holder for the fingerprint manager, created by injection so one instance is shared
 * within its Dagger component.
 */
package com.mellerex.android.pp.utils.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FingerprintConfiguration {

    public final FingerprintManagerCompat fingerprintManager;

    @Inject
    public FingerprintConfiguration(FingerprintManagerCompat fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }
}
