package com.mellerex.android.pp.server.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.math.BigDecimal;

/**
 * Moshi adapter that carries BigDecimal amounts as JSON numbers. A number is read through its
 * double value, so 10.5 becomes the BigDecimal 10.5 (not its binary expansion); null stays null.
 */
public class BigDecimalDoubleJsonAdapter {

    @FromJson
    public BigDecimal fromJson(Double value) {
        return value == null ? null : BigDecimal.valueOf(value);
    }

    @ToJson
    public Double toJson(BigDecimal value) {
        return value == null ? null : value.doubleValue();
    }
}
