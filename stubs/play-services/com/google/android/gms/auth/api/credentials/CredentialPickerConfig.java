// Stand-in for Google Play services' CredentialPickerConfig (com.google.android.gms.auth.api.credentials).
// The served library needs the device's Play services app, which no host here has. Not the
// library: how the hint picker should look, carried to the picker inside the HintRequest.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialPickerConfig implements Parcelable {
    private final boolean showAddAccountButton;
    private final int prompt;

    private CredentialPickerConfig(boolean showAddAccountButton, int prompt) {
        this.showAddAccountButton = showAddAccountButton;
        this.prompt = prompt;
    }

    public boolean shouldShowAddAccountButton() {
        return showAddAccountButton;
    }

    /** One of the {@link Prompt} values. */
    public int getPrompt() {
        return prompt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showAddAccountButton ? 1 : 0);
        dest.writeInt(prompt);
    }

    public static final Creator<CredentialPickerConfig> CREATOR = new Creator<CredentialPickerConfig>() {
        @Override
        public CredentialPickerConfig createFromParcel(Parcel source) {
            return new CredentialPickerConfig(source.readInt() != 0, source.readInt());
        }

        @Override
        public CredentialPickerConfig[] newArray(int size) {
            return new CredentialPickerConfig[size];
        }
    };

    /** The title the picker shows. */
    public static final class Prompt {
        public static final int CONTINUE = 1;
        public static final int SIGN_IN = 2;
        public static final int SIGN_UP = 3;

        private Prompt() {
        }
    }

    public static final class Builder {
        private boolean showAddAccountButton;
        private int prompt = Prompt.CONTINUE;

        public Builder setShowAddAccountButton(boolean show) {
            this.showAddAccountButton = show;
            return this;
        }

        public Builder setPrompt(int prompt) {
            if (prompt != Prompt.CONTINUE && prompt != Prompt.SIGN_IN && prompt != Prompt.SIGN_UP) {
                throw new IllegalArgumentException("Unknown prompt: " + prompt);
            }
            this.prompt = prompt;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(showAddAccountButton, prompt);
        }
    }
}
