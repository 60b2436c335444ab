/*
 * Base for a three-slot outcome holding a request, a response and an error, any of which may be
 * null, with value equality across all three. Subclasses choose which slots to fill to express a
 * state.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import java.util.Objects;

abstract class Result<R, T> {
    @Nullable
    public final R request;
    @Nullable
    public final T response;
    @Nullable
    public final Throwable error;

    public Result(@Nullable R request, @Nullable T response, @Nullable Throwable error) {
        this.request = request;
        this.response = response;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Accepts other only when its runtime class is this class or one of its superclasses, so
        // passing in an instance of a subclass fails this check.
        if (other == null || !other.getClass().isAssignableFrom(getClass())) {
            return false;
        }

        @SuppressWarnings("unchecked")
        Result<R, T> otherRemote = (Result) other;
        // Each slot treats two nulls as equal and otherwise uses equals, which matches how
        // Objects.hash in hashCode combines the same three fields.
        return (request == null ? otherRemote.request == null : request.equals(otherRemote.request)) &&
                (response == null ? otherRemote.response == null : response.equals(otherRemote.response)) &&
                (error == null ? otherRemote.error == null : error.equals(otherRemote.error));
    }

    @Override
    public int hashCode() {
        return Objects.hash(request, response, error);
    }
}
