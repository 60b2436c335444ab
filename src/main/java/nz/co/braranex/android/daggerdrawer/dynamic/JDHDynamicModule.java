/*
 * Empty generic interface with a type parameter T and no members.
 */
package nz.co.braranex.android.daggerdrawer.dynamic;

public interface JDHDynamicModule<T> {}
