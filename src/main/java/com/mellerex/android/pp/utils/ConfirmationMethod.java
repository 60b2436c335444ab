/*
 * Lists how a payment was confirmed. Moshi reads and writes each constant as the JSON string in
 * its @Json name, such as Manual.
 */
package com.mellerex.android.pp.utils;

import com.squareup.moshi.Json;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public enum ConfirmationMethod {
    @Json(name = "Manual")
    MANUAL,
    @Json(name = "Fingerprint")
    FINGERPRINT,
    @Json(name = "NotProvided")
    NOT_PROVIDED
}
