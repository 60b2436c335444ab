// Stand-in for Google Play services' Credential (com.google.android.gms.auth.api.credentials).
// The served library needs the device's Play services app, which no host here has. Not the
// library: the hint the picker answers with, in its result intent under EXTRA_KEY: an id (the
// e-mail address picked) and an optional display name.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public final class Credential implements Parcelable {
    /** The picker result intent's extra holding the credential. */
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    private final String id;
    private final String name;

    private Credential(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel source) {
            return new Credential(source.readString(), source.readString());
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    @Override
    public String toString() {
        return "Credential{id=" + id + ", name=" + name + "}";
    }

    public static final class Builder {
        private final String id;
        private String name;

        public Builder(String id) {
            if (id == null || id.trim().isEmpty()) {
                throw new IllegalArgumentException("credential identifier cannot be null or empty");
            }
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Credential build() {
            return new Credential(id, name);
        }
    }
}
