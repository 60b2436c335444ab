/*
 * Singleton holder that receives a SharedPreferences instance by injection and exposes it
 * unchanged through a public final field.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FingerprintPromptPreferences {
    public final SharedPreferences preferences;

    @Inject
    public FingerprintPromptPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
