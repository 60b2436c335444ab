package com.mellerex.android.pp.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.eo.model.PPStatus;
import com.mellerex.android.pp.server.StatusCode;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

/**
 * Server status: a required code plus an optional message and metadata map.
 */
@AutoValue
public abstract class Status {
    /**
     * Returns the status code.
     */
    @Json(name = "Code")
    public abstract StatusCode statusCode();

    /**
     * Returns the provided message.
     */
    @Json(name = "Message")
    @Nullable
    public abstract String message();

    /**
     * Returns status meta data
     */
    @Json(name = "Meta")
    @Nullable
    public abstract Map<String, String> meta();

    /**
     * Creates a new {@link Status} using the provided status code.
     */
    public static Status create(@NonNull StatusCode statusCode) {
        // Leaves message and meta null, which the builder allows since both are @Nullable.
        return builder().statusCode(statusCode).build();
    }

    /**
     * Creates a new {@link Status} using the provided {@link PPStatus}.
     */
    public static Status create(@NonNull PPStatus status) {
        // Converts the raw code through StatusCode.from and copies message and meta as given, so a
        // null Meta stays null.
        return builder()
                .statusCode(StatusCode.from(status.Code))
                .message(status.Message)
                .meta(status.Meta)
                .build();
    }

    /**
     * Creates a new empty builder which can used to create a {@link Status}.
     */
    public static Builder builder() {
        // statusCode must be set before build(), or it throws. Message and meta may be skipped.
        return new AutoValue_Status.Builder();
    }

    public static JsonAdapter<Status> jsonAdapter(Moshi moshi) {
        return new AutoValue_Status.MoshiJsonAdapter(moshi);
    }

    /**
     * {@link AutoValue Auto-value} builder to build a {@link Status}.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Sets the status code.
         */
        public abstract Builder statusCode(@NonNull StatusCode statusCode);

        /**
         * Sets the message.
         */
        public abstract Builder message(@Nullable String message);

        /**
         * Sets the status meta.
         */
        public abstract Builder meta(@Nullable Map<String, String> meta);

        /**
         * Creates a new {@link Status} using the builder.
         */
        public abstract Status build();
    }
}
