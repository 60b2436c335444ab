/*
 * Describes an immutable set of alert dialog settings (title, message, button texts, an optional
 * positive-button URL, icon, tint colour, cancel behaviour and extra arguments) and the builder
 * that assembles them. Callers get a Builder from builder() or toBuilder(), call setters in any
 * order, then call build(). The concrete AutoValue_AlertDialogOptions class supplies the storage
 * and value equality.
 */
package com.mellerex.android.pp.utils;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public abstract class AlertDialogOptions {
    /**
     * Presets icon and tint colour to 0 and cancelable to true. build() requires those three, so a
     * builder obtained here never fails for missing properties.
     */
    public static AlertDialogOptions.Builder builder() {
        return new AutoValue_AlertDialogOptions.Builder()
                .setIcon(0)
                .setTintColor(0)
                .setCancelable(true)
                ;
    }

    /**
     * Copies every property of options, including the additional arguments, which have no setter.
     * The copy can then be changed and rebuilt without touching the original.
     */
    public static AlertDialogOptions.Builder toBuilder(AlertDialogOptions options) {
        return new AutoValue_AlertDialogOptions.Builder(options);
    }

    @Nullable
    public abstract CharSequence getTitle();

    @Nullable
    public abstract CharSequence getMessage();

    @Nullable
    public abstract CharSequence getPositiveButton();

    @Nullable
    public abstract CharSequence getNegativeButton();

    @Nullable
    public abstract String getPositiveButtonUrl();

    @DrawableRes
    public abstract int getIcon();

    @ColorInt
    public abstract int getTintColor();

    public abstract boolean isCancelable();

    @Nullable
    public abstract Bundle getAdditionalArguments();

    public static abstract class Builder {

        public abstract Builder setTitle(@Nullable CharSequence title);

        public abstract Builder setMessage(@Nullable CharSequence message);

        public abstract Builder setPositiveButton(@Nullable CharSequence text);

        public abstract Builder setNegativeButton(@Nullable CharSequence text);

        public abstract Builder setPositiveButtonUrl(@Nullable String text);

        public abstract Builder setIcon(@DrawableRes int drawableResource);

        public abstract Builder setTintColor(@ColorInt int color);

        public abstract Builder setCancelable(boolean value);

        public abstract AlertDialogOptions build();
    }
}
