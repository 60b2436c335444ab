/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.mellerex.android.pp.utils;

public class SystemServiceUtils {
}
