/*
 * Keeps the injected context and application model in a single shared instance; the class has no
 * methods of its own.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PrefetchServiceUtil {

    public final Context context;
    public final PPApplicationModel applicationModel;

    @Inject
    public PrefetchServiceUtil(final Context context,
            final PPApplicationModel applicationModel) {
        this.context = context;
        this.applicationModel = applicationModel;
    }
}
