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
import com.google.android.gms.internal.auth_api.zbbb;
import com.google.android.gms.internal.auth_api.zbo;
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
    /**
     * Used to build the Google API client. The client itself is created on each connection by the
     * presenter, not here.
     */
    public final Context context;

    /**
     * Set when a connection starts and cleared to null on disconnect, so null means there is no
     * live client.
     */
    public GoogleApiClient client;
    public GoogleApiClientListener listener;
    /**
     * Holds the pending hint request so a picked credential can later be delivered to the
     * subscriber waiting on it.
     */
    public HintIntentOnSubscribe intentSubscribe;

    /**
     * Set and cleared together with the presenter's view; launching the picker goes through it.
     */
    @SuppressWarnings("WeakerAccess")
    public RegistrationHintView view;

    @Inject
    public GoogleApiHintHelper(Context context) {this.context = context;}

    /**
     * Turns connection callbacks into a single Boolean: true on connect, false on failure, then
     * completes either way. That single value is what lets it be zipped with the permission
     * answer.
     */
    public static class GoogleApiClientListener implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
        public final Subscriber<? super Boolean> subscriber;

        public GoogleApiClientListener(Subscriber<? super Boolean> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            Timber.g("Google Api connection failed %s", connectionResult.toString());
            subscriber.onNext(false);
            subscriber.onCompleted();
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        public final void onConnected(@Nullable Bundle bundle) {
            Timber.a("Google Api connected");
            subscriber.onNext(true);
            subscriber.onCompleted();
        }

        @Override
        public final void onConnectionSuspended(int i) {
            Timber.a("Google Api connection suspended %d", i);
        }
    }

    /**
     * Launches the hint picker when subscribed but does not emit. The result is emitted later by
     * the presenter's applyCredential once the user picks.
     */
    public class HintIntentOnSubscribe implements Observable.OnSubscribe<RegistrationHintResult> {
        public Subscriber<? super RegistrationHintResult> subscriber;
        public final RegistrationHintResult result;

        public HintIntentOnSubscribe(final @NonNull RegistrationHintResult result) {
            this.result = result;
        }

        @Override
        public final void call(Subscriber<? super RegistrationHintResult> subscriber) {
            // Kept before launching so the picker's outcome has a subscriber to reach.
            this.subscriber = subscriber;

            CredentialPickerConfig.Builder configBuilder = new CredentialPickerConfig.Builder();
            configBuilder.a = true;
            configBuilder.b = 3;
            CredentialPickerConfig config = configBuilder.build();

            HintRequest.Builder hintBuilder = new HintRequest.Builder();
            // The account-type array defaults to empty rather than null before it is put into the
            // request.
            if (hintBuilder.a == null) {
                hintBuilder.a = new String[0];
            }
            HintRequest hintRequest = new HintRequest(2, config, true, false, hintBuilder.a, false, null, null);


            GoogleApiClient client = GoogleApiHintHelper.this.client;

            // A connection must have built the client before this runs; otherwise this throws.
            Preconditions.checkNotNull(client, "client must not be null");

            Auth.AuthCredentialsOptions authCredentialsOptions
                    = ((zbo) client.getClient(Auth.e)).G;

            Context context = client.getContext();
            String str = authCredentialsOptions.n;
            Preconditions.checkNotNull(context, "context must not be null");

            // Falls back to a generated session id when the options carry none.
            if (TextUtils.isEmpty(str)) {
                str = zbbb.a();
            } else {
                Objects.requireNonNull(str, "null reference");
            }

            Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                    .putExtra("claimedCallingPackage", (String) null);
            intent.putExtra("logSessionId", str);
            // The request travels as marshalled bytes. The parcel is recycled once its bytes are
            // copied out.
            Parcel parcel = Parcel.obtain();
            hintRequest.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            parcel.recycle();

            intent.putExtra("com.google.android.gms.credentials.HintRequest", bytes);

            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing pending intent, so a
            // repeat request carries the new bytes. FLAG_MUTABLE lets the receiving side add to
            // the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2000, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);


            view.launchHintPicker(pendingIntent);
        }
    }

}
