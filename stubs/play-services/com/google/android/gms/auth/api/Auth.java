// Stand-in for Google Play services' Auth (com.google.android.gms.auth.api). The served library
// needs the device's Play services app, which no host here has. Not the library: the credentials
// api to build a GoogleApiClient with, and the hint picker behind it, which is an activity intent
// the host (the device or the run) answers.
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Api CREDENTIALS_API = new Api("Auth.CREDENTIALS_API");

    public static final CredentialsApi CredentialsApi = new CredentialsApi() {
        /** One request code for all hint pickers, so a new request replaces the last one's intent. */
        private static final int PICKER_REQUEST = 2000;

        @Override
        public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
            if (client == null) throw new NullPointerException("client must not be null");
            if (request == null) throw new NullPointerException("request must not be null");
            client.checkConnected(CREDENTIALS_API);
            Intent intent = new Intent(ACTION_HINT_PICKER);
            intent.putExtra(HintRequest.EXTRA_KEY, request);
            return PendingIntent.getActivity(client.getContext(), PICKER_REQUEST, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    };

    private Auth() {
    }
}
