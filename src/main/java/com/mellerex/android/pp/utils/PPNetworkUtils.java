/*
 * Declares a class with no members and no behavior.
 */
package com.mellerex.android.pp.utils;

public class PPNetworkUtils {
}
