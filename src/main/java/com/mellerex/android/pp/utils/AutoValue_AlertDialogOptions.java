/*
 * Holds the concrete values of an AlertDialogOptions and its mutable Builder. The Builder collects
 * properties and boxes the three primitive ones, so build() can tell an unset value from zero or
 * false. build() then passes all nine properties to the constructor. Equality, hashing and
 * toString cover all nine, and equals accepts any AlertDialogOptions by reading it through its
 * getters.
 */
package com.mellerex.android.pp.utils;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

final class AutoValue_AlertDialogOptions extends AlertDialogOptions {
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence positiveButton;
    public final CharSequence negativeButton;
    public final int icon;
    public final int tintColor;
    public final boolean cancelable;
    public final String positiveButtonUrl;
    public final Bundle additionalArguments;

    /**
     * Stores the arguments as given, with no null checks. A Bundle passed in is the same object
     * this instance holds, so later changes to it show through.
     */
    public AutoValue_AlertDialogOptions(CharSequence title, CharSequence message, CharSequence positiveButton,
            CharSequence negativeButton, int icon, int tintColor, boolean cancelable, String positiveButtonUrl,
            Bundle additionalArguments) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.icon = icon;
        this.tintColor = tintColor;
        this.cancelable = cancelable;
        this.positiveButtonUrl = positiveButtonUrl;
        this.additionalArguments = additionalArguments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AlertDialogOptions, not only this class, and compares it through its
        // getters. Nullable properties match when both are null or when equals() holds; primitives
        // are compared with ==.
        if (o instanceof AlertDialogOptions) {
            AlertDialogOptions that = (AlertDialogOptions) o;
            return (title == null ? that.getTitle() == null : title.equals(that.getTitle()))
                    && (message == null ? that.getMessage() == null : message.equals(that.getMessage()))
                    && (positiveButton == null
                            ? that.getPositiveButton() == null
                            : positiveButton.equals(that.getPositiveButton()))
                    && (negativeButton == null
                            ? that.getNegativeButton() == null
                            : negativeButton.equals(that.getNegativeButton()))
                    && icon == that.getIcon()
                    && tintColor == that.getTintColor()
                    && cancelable == that.isCancelable()
                    && (positiveButtonUrl == null
                            ? that.getPositiveButtonUrl() == null
                            : positiveButtonUrl.equals(that.getPositiveButtonUrl()))
                    && (additionalArguments == null
                            ? that.getAdditionalArguments() == null
                            : additionalArguments.equals(that.getAdditionalArguments()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 before xoring in each property, in declaration order, so
        // reordering these lines changes every hash. A null property contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (positiveButton == null) ? 0 : positiveButton.hashCode();
        h *= 1000003;
        h ^= (negativeButton == null) ? 0 : negativeButton.hashCode();
        h *= 1000003;
        h ^= icon;
        h *= 1000003;
        h ^= tintColor;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= cancelable ? 1231 : 1237;
        h *= 1000003;
        h ^= (positiveButtonUrl == null) ? 0 : positiveButtonUrl.hashCode();
        h *= 1000003;
        h ^= (additionalArguments == null) ? 0 : additionalArguments.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Null properties print as the word null, and the Bundle prints through its own toString.
        return "AlertDialogOptions{title=" + title
                + ", message=" + message
                + ", positiveButton=" + positiveButton
                + ", negativeButton=" + negativeButton
                + ", icon=" + icon
                + ", tintColor=" + tintColor
                + ", cancelable=" + cancelable
                + ", positiveButtonUrl=" + positiveButtonUrl
                + ", additionalArguments=" + additionalArguments
                + "}";
    }

    @Override
    @Nullable
    public final Bundle getAdditionalArguments() {
        return additionalArguments;
    }

    @Override
    public final boolean isCancelable() {
        return cancelable;
    }

    @Override
    @DrawableRes
    public final int getIcon() {
        return icon;
    }

    @Override
    @Nullable
    public final CharSequence getMessage() {
        return message;
    }

    @Override
    @Nullable
    public final CharSequence getNegativeButton() {
        return negativeButton;
    }

    @Override
    @Nullable
    public final CharSequence getPositiveButton() {
        return positiveButton;
    }

    @Override
    @Nullable
    public final String getPositiveButtonUrl() {
        return positiveButtonUrl;
    }

    @Override
    @ColorInt
    public final int getTintColor() {
        return tintColor;
    }

    @Override
    @Nullable
    public final CharSequence getTitle() {
        return title;
    }

    public static final class Builder extends AlertDialogOptions.Builder {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButton;
        public CharSequence negativeButton;
        /**
         * Boxed so that null means not yet set. build() requires these three.
         */
        public Integer icon;
        public Integer tintColor;
        public Boolean cancelable;
        public String positiveButtonUrl;
        /**
         * The Builder API has no setter for this field. It stays null unless the source
         * constructor copies it or code assigns this public field directly.
         */
        public Bundle additionalArguments;

        /**
         * Leaves every property null, so build() fails unless icon, tintColor and cancelable are
         * set afterwards, as AlertDialogOptions.builder() does.
         */
        public Builder() {
        }

        /**
         * Copies all nine properties. The primitives box on assignment, so a copied builder always
         * has its required values.
         */
        public Builder(AlertDialogOptions source) {
            title = source.getTitle();
            message = source.getMessage();
            positiveButton = source.getPositiveButton();
            negativeButton = source.getNegativeButton();
            icon = source.getIcon();
            tintColor = source.getTintColor();
            cancelable = source.isCancelable();
            positiveButtonUrl = source.getPositiveButtonUrl();
            additionalArguments = source.getAdditionalArguments();
        }

        @Override
        public final AlertDialogOptions build() {
            // Collects the names of unset required properties, each with a leading space. For
            // example, a builder with only cancelable set fails with "Missing required properties:
            // icon tintColor".
            String missing = "";
            if (icon == null) {
                missing += " icon";
            }
            if (tintColor == null) {
                missing += " tintColor";
            }
            if (cancelable == null) {
                missing += " cancelable";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // icon, tintColor and cancelable are unboxed here, and the check above guarantees none
            // of them is null.
            return new AutoValue_AlertDialogOptions(title, message, positiveButton, negativeButton, icon, tintColor,
                    cancelable, positiveButtonUrl, additionalArguments);
        }

        /**
         * Each setter overwrites any earlier value, so the last call wins, and returns this for
         * chaining.
         */
        @Override
        public final AlertDialogOptions.Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setIcon(int drawableResource) {
            icon = drawableResource;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setNegativeButton(@Nullable CharSequence text) {
            negativeButton = text;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setPositiveButton(@Nullable CharSequence text) {
            positiveButton = text;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setPositiveButtonUrl(@Nullable String text) {
            positiveButtonUrl = text;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setTintColor(int color) {
            tintColor = color;
            return this;
        }

        @Override
        public final AlertDialogOptions.Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
