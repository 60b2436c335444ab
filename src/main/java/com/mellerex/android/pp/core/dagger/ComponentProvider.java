/*
 * Reads the array of components that a Context publishes under a custom system-service name;
 * callers cast the entries or search them by type.
 */
package com.mellerex.android.pp.core.dagger;

import android.content.Context;

public final class ComponentProvider {
    public ComponentProvider() { throw new AssertionError("Non-instantiable."); }

    public static Object[] getComponents(Context context) {
        //noinspection WrongConstant
        return (Object[]) context.getSystemService("com.mellerex.android.pp.component_service");
    }
}
