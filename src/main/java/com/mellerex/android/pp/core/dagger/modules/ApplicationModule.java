/*
 * Dagger module that keeps the Context passed to its constructor in a public final field.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

@dagger.Module
public class ApplicationModule {

    public final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }
}
