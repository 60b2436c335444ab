/*
 * Holds an injected Moshi instance and ErrorReporter in final fields, set once by the @Inject
 * constructor. The class is marked @Singleton for scoped sharing.
 */
package com.mellerex.android.pp.server.utils;

import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LegacyResponseParser {

    public final Moshi moshi;
    public final ErrorReporter errorReporter;

    @Inject
    public LegacyResponseParser(Moshi moshi, final ErrorReporter errorReporter) {
        this.moshi = moshi;
        this.errorReporter = errorReporter;
    }
}
