// Stand-in for Google Play services' HintRequest (com.google.android.gms.auth.api.credentials).
// The served library needs the device's Play services app, which no host here has. Not the
// library: which hints (e-mail addresses) the picker is asked for; it travels to the picker in the
// picker intent under EXTRA_KEY.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public final class HintRequest implements Parcelable {
    /** The picker intent's extra holding the request. */
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.HintRequest";

    private final CredentialPickerConfig hintPickerConfig;
    private final boolean emailAddressIdentifierSupported;

    private HintRequest(CredentialPickerConfig hintPickerConfig, boolean emailAddressIdentifierSupported) {
        this.hintPickerConfig = hintPickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
    }

    public CredentialPickerConfig getHintPickerConfig() {
        return hintPickerConfig;
    }

    public boolean isEmailAddressIdentifierSupported() {
        return emailAddressIdentifierSupported;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        hintPickerConfig.writeToParcel(dest, flags);
        dest.writeInt(emailAddressIdentifierSupported ? 1 : 0);
    }

    public static final Creator<HintRequest> CREATOR = new Creator<HintRequest>() {
        @Override
        public HintRequest createFromParcel(Parcel source) {
            CredentialPickerConfig config = CredentialPickerConfig.CREATOR.createFromParcel(source);
            return new HintRequest(config, source.readInt() != 0);
        }

        @Override
        public HintRequest[] newArray(int size) {
            return new HintRequest[size];
        }
    };

    public static final class Builder {
        private CredentialPickerConfig hintPickerConfig = new CredentialPickerConfig.Builder().build();
        private boolean emailAddressIdentifierSupported;

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            if (config == null) throw new NullPointerException("config must not be null");
            this.hintPickerConfig = config;
            return this;
        }

        public Builder setEmailAddressIdentifierSupported(boolean supported) {
            this.emailAddressIdentifierSupported = supported;
            return this;
        }

        /** A request must ask for at least one kind of hint. */
        public HintRequest build() {
            if (!emailAddressIdentifierSupported) {
                throw new IllegalStateException("At least one kind of identifier must be requested");
            }
            return new HintRequest(hintPickerConfig, true);
        }
    }
}
