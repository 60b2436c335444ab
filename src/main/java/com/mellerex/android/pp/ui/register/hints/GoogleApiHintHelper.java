/*
 * Holds the state that the registration hint flow shares with its presenter: the context used to
 * build a Google API client, the current client and its listener, the pending hint request and the
 * attached view. GoogleApiClientListener turns the client's connect outcome into a single Boolean
 * followed by completion. HintIntentOnSubscribe, once subscribed, asks the Credentials API for a
 * hint picker intent and hands it to the view. The client must be built and stored before a
 * HintIntentOnSubscribe is subscribed, because that step reads it and throws when it is null.
 */
package com.mellerex.android.pp.ui.register.hints;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.mellerex.android.pp.data.model.RegistrationHintResult;

import java.util.Objects;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Helper class for wrapping Google API calls
 */
class GoogleApiHintHelper {
    public final Context context;

    /**
     * Replaced on every connection attempt and set back to null on disconnect, so it is only
     * usable between those two points.
     */
    public GoogleApiClient client;
    public GoogleApiClientListener listener;
    /**
     * Kept so that the picked credential can later be written into the captured result and sent to
     * the subscriber stored here.
     */
    public HintIntentOnSubscribe intentSubscribe;

    @SuppressWarnings("WeakerAccess")
    public RegistrationHintView view;

    @Inject
    public GoogleApiHintHelper(Context context) {this.context = context;}

    public static class GoogleApiClientListener implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
        public final Subscriber<? super Boolean> subscriber;

        public GoogleApiClientListener(Subscriber<? super Boolean> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            Timber.w("Google Api connection failed %s", connectionResult.toString());
            // A failure still yields a value rather than an error, so a combining stream sees
            // false and can fall back to the unchanged result.
            subscriber.onNext(false);
            subscriber.onCompleted();
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        public final void onConnected(@Nullable Bundle bundle) {
            Timber.d("Google Api connected");
            subscriber.onNext(true);
            subscriber.onCompleted();
        }

        @Override
        public final void onConnectionSuspended(int i) {
            // Only logs; a suspension sends no value to the subscriber.
            Timber.d("Google Api connection suspended %d", i);
        }
    }

    public class HintIntentOnSubscribe implements Observable.OnSubscribe<RegistrationHintResult> {
        public Subscriber<? super RegistrationHintResult> subscriber;
        public final RegistrationHintResult result;

        public HintIntentOnSubscribe(final @NonNull RegistrationHintResult result) {
            this.result = result;
        }

        @Override
        public final void call(Subscriber<? super RegistrationHintResult> subscriber) {
            // Saved before the picker is launched, because the chosen credential arrives later
            // from outside this call, not as a return value of the intent.
            this.subscriber = subscriber;

            CredentialPickerConfig.Builder configBuilder = new CredentialPickerConfig.Builder();
            configBuilder.setShowAddAccountButton(true);
            configBuilder.setPrompt(CredentialPickerConfig.Prompt.SIGN_UP);
            CredentialPickerConfig config = configBuilder.build();

            HintRequest.Builder hintBuilder = new HintRequest.Builder();
            HintRequest hintRequest = hintBuilder.setHintPickerConfig(config).setEmailAddressIdentifierSupported(true).build();


            GoogleApiClient client = GoogleApiHintHelper.this.client;

            Preconditions.checkNotNull(client, "client must not be null");

            PendingIntent pendingIntent = Auth.CredentialsApi.getHintPickerIntent(client, hintRequest);


            view.launchHintPicker(pendingIntent);
        }
    }

}
