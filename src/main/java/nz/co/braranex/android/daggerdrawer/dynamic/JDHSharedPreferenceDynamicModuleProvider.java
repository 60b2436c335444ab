/*
 * Class implementing JDHDynamicModuleProvider that declares no members of its own.
 */
package nz.co.braranex.android.daggerdrawer.dynamic;

public class JDHSharedPreferenceDynamicModuleProvider implements JDHDynamicModuleProvider {}
