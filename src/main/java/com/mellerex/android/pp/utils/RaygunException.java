/*
 * A checked exception that wraps a cause together with a list of Raygun tags. The list is kept by
 * reference, and getTags returns that same list.
 */
package com.mellerex.android.pp.utils;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * For sending exceptions to raygun with specific tags.
 */
public class RaygunException extends Exception {
    private static final long serialVersionUID = -6083880469134992879L;

    @NonNull
    private final List<String> tags;

    public RaygunException(final Throwable throwable, @NonNull final List<String> tags) {
        super(throwable);
        this.tags = tags;
    }

    @NonNull
    public final List<String> getTags() {
        return tags;
    }
}
