/*
 * Keeps the user's login state partly in SharedPreferences and partly in memory, and tells a
 * Callbacks listener when the session changes, credentials are cleared or the user logs out.
 * isPasscodeSet needs both a stored auth token and a stored passcode flag, and isAuthenticated
 * also needs the in-memory session token. The constructor deletes any stored session token, so
 * isAuthenticated stays false until setSessionToken is given a token.
 */
package com.mellerex.android.pp.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.PPRaygunUtil;
import com.mellerex.android.pp.utils.PPTextUtils;

/**
 * Holds login state. The auth token, passcode flag and salt are persisted in SharedPreferences,
 * while the sessionToken, deviceUnlockToken and salt fields hold the in-memory session.
 */
public class UserAuthentication {
    public final Callbacks callbacks;
    public final SharedPreferences preferences;
    /**
     * volatile makes a write from one thread visible to reads on others; the boolean flags below
     * carry no such guarantee.
     */
    public volatile String sessionToken;
    public volatile String deviceUnlockToken;
    public volatile String salt;
    public boolean sessionLocked;
    public boolean sessionExpired;
    public boolean loggedIn;
    public boolean pendingAuthentication;
    public boolean passcodeSet;
    public String cachedPassword;

    public interface Callbacks {
        void onSessionChanged();
        void onCredentialsCleared();
        void onLoggedOut();
    }

    public UserAuthentication(SharedPreferences preferences, Callbacks callbacks) {
        this.preferences = preferences;
        this.callbacks = callbacks;
        removeValue("PP_SESSION_TOKEN");
    }

    public final void clearCredentials() {
        removeValue("PP_AUTH_TOKEN");
        saveValue("PP_AUTH_TOKEN", null);
        // Routed through setSessionToken so the salt is dropped as well, and, if a token was held,
        // onSessionChanged fires before onCredentialsCleared.
        setSessionToken(null);
        salt = null;
        removeValue("PP_SALT");
        saveValue("PP_SALT", null);
        removeValue("KEY_PASSCODE");
        // With this flag false, isPasscodeSet returns false even while an auth token is still
        // stored.
        preferences.edit().putBoolean("PP_PASSCODE_SET", false).apply();
        PPRaygunUtil.setUser(this);

        PPRaygunUtil.setUser(this);
        callbacks.onCredentialsCleared();
    }

    public final void logOut() {
        // Listeners therefore receive onCredentialsCleared before onLoggedOut.
        clearCredentials();
        callbacks.onLoggedOut();
    }

    public final boolean isPasscodeSet() {
        return getAuthToken() != null && preferences.getBoolean("PP_PASSCODE_SET", false);
    }

    public final boolean isAuthenticated() {
        return isPasscodeSet() && sessionToken != null;
    }

    public final void setSessionToken(String sessionToken) {
        // Worked out before the field is overwritten, so setting the same token twice fires
        // onSessionChanged only once, as judged by PPTextUtils.areEqual.
        boolean changed = !PPTextUtils.areEqual(this.sessionToken, sessionToken);
        this.sessionToken = sessionToken;
        // The salt is dropped whenever the new token is null, even if the token was already null
        // and nothing changed.
        if (sessionToken == null) {
            salt = null;
        }
        if (changed) {
            callbacks.onSessionChanged();
        }
    }

    public final void saveUnconfirmedMobileNumber(@Nullable String countryCode, @NonNull String mobileNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: country code "64" and number "211234567" are saved as "64 211234567"; a code
        // that PPTextUtils.isEmpty rejects saves the number alone.
        if (!PPTextUtils.isEmpty(countryCode)) {
            String formattedCountryCode = countryCode + " ";
            stringBuilder.append(formattedCountryCode);
        }

        stringBuilder.append(mobileNumber);
        saveValue("unconfirmed_mobile_number", stringBuilder.toString());
        PPRaygunUtil.setUser(this);
    }

    public final void removeValue(@NonNull String key) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().remove(key).apply();
    }

    public final void saveValue(@NonNull String key, @Nullable String value) {
        preferences.edit().putString(key, value).apply();
    }

    //region property getters
    public final String getAuthToken() {
        return preferences.getString("PP_AUTH_TOKEN", null);
    }

    public final String getMobileNumber() {
        return preferences.getString("MOBILE_NUMBER", null);
    }

    public final String getLoginUserId() {
        // Unlike the other getters, this falls back to an empty string instead of null.
        return preferences.getString("KEY_LOGIN_USER_ID", "");
    }
    //endregion
}
