/*
 * Empty interface with no members, implemented by the shared-preference provider class.
 */
package nz.co.braranex.android.daggerdrawer.dynamic;

public interface JDHDynamicModuleProvider {}
