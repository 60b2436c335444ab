// Stand-in for Google Play services' CredentialsApi (com.google.android.gms.auth.api.credentials).
// The served library needs the device's Play services app, which no host here has. Not the
// library: the hint picker the app opens.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface CredentialsApi {
    /** The picker intent's action; the host answers it with a Credential under Credential.EXTRA_KEY. */
    String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";

    /**
     * A PendingIntent that opens the hint picker for the request. Started for a result, a picked
     * hint comes back as RESULT_OK with the Credential in the result intent's extras.
     */
    PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request);
}
