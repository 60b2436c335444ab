/*
 * Checks that building the register-bill-interest link form-encodes each query value, so
 * separators inside a value do not split it.
 */
package com.mellerex.android.pp.server;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The register-bill-interest link's URL builder keeps each query value whole. */
public class PPServerRequestBuilderTest {

    @Test
    public void separatorsInsideAValueStayInTheValue() throws Exception {
        PPServerRequestBuilder builder = new PPServerRequestBuilder();
        builder.queryParams.put("name", "Fish & Chips=#1");
        builder.queryParams.put("page", "2");

        String url = builder.buildUrl("fetch/link/registerbillinterest");

        // A space becomes "+", and "&", "=" and "#" become %26, %3D and %23; endsWith leaves the
        // base URL unchecked.
        assertTrue(url, url.endsWith("/fetch/link/registerbillinterest?name=Fish+%26+Chips%3D%231&page=2"));
    }
}
