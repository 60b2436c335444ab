/*
 * Drives the registration hint screen. It loads a hint result, and when that result lacks a first
 * name it connects to Google's Credentials API, waits for the user's permission where needed,
 * launches the hint picker and fills the result from the chosen credential. attachView must come
 * before subscribeToHints, since the stream's callbacks cast and call the shared view field, and
 * attachView also hands the view to the helper that launches the picker. applyCredential completes
 * the pending picker stream that subscribeToHints started, and detachView unsubscribes that
 * stream, which disconnects the Google client.
 */
package com.mellerex.android.pp.ui.register.hints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint;
import com.mellerex.android.pp.data.model.RegistrationHintResult;
import com.mellerex.android.pp.utils.NameSplitter;
import com.mellerex.android.pp.utils.PPTextUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observers.Subscribers;
import rx.subscriptions.BooleanSubscription;

import timber.log.Timber;

/**
 * Presents and manages a screen that integrates with Google api
 */
public class RegistrationHintPresenter extends BasePresenter {
    public final GoogleApiHintHelper hintHelper;
    public final RegistrationHint registrationHint;
    public final PPApplicationModel appModel;
    public final ErrorHandler errorHandler;


    /**
     * Starts as an empty subscriber so the field is never null; it is replaced by the subscriber
     * that waits for the user's answer when the permission prompt is shown.
     */
    public Subscriber<? super Boolean> permissionSubscriber = Subscribers.empty();
    /**
     * Starts as a placeholder so that detachView can unsubscribe even if subscribeToHints never
     * ran.
     */
    public Subscription subscription = new BooleanSubscription();

    @Inject
    public RegistrationHintPresenter(GoogleApiHintHelper hintHelper, RegistrationHint registrationHint, PPApplicationModel appModel, ErrorHandler errorHandler) {
        this.hintHelper = hintHelper;
        this.registrationHint = registrationHint;
        this.appModel = appModel;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void detachView() {
        view = null;
        // Unsubscribing ends the hint stream, and when the Google branch is active its unsubscribe
        // hook disconnects the client.
        subscription.unsubscribe();
        hintHelper.view = null;
    }

    @Override
    public final void attachView(@NonNull Object v) {
        // The object must implement RegistrationHintView; any other type makes this cast throw
        // ClassCastException.
        RegistrationHintView hintView = (RegistrationHintView) v;
        view = hintView;
        hintHelper.view = hintView;
    }

    public final void subscribeToHints() {
        // Results move to the main thread before the view callbacks below, which update the UI.
        subscription = registrationHint
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((RegistrationHintView) view).showProgress();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        ((RegistrationHintView) view).hideProgress();
                    }
                })
                .flatMap(new Func1<RegistrationHintResult, Observable<RegistrationHintResult>>() {
                    @Override
                    public Observable<RegistrationHintResult> call(final RegistrationHintResult result) {
                        // Without a first name, connect to Google and ask for hints once permitted
                        return (result != null && PPTextUtils.isEmpty(result.data.FirstName)) ?
                                Observable.zip(
                                        observeGoogleApiConnection(hintHelper),
                                        requestPermissionsIfNeeded(), new Func2<Boolean, Boolean, Boolean>() {
                                            // zip pairs the first value from each source, so the
                                            // picker path runs only when the client reported a
                                            // connection and permission was given; a failed
                                            // connection gives false here.
                                            @Override
                                            public Boolean call(Boolean connected, Boolean permitted) {
                                                return connected && permitted;
                                            }
                                        })
                                        .flatMap(new Func1<Boolean, Observable<RegistrationHintResult>>() {
                                            @Override
                                            public Observable<RegistrationHintResult> call(Boolean enabled) {
                                                // When enabled, the new HintIntentOnSubscribe is
                                                // stored in the helper before subscription so that
                                                // applyCredential can reach its result and
                                                // subscriber; otherwise the result passes through
                                                // unchanged, still without a first name.
                                                return enabled ?
                                                        Observable.create(hintHelper.intentSubscribe = hintHelper.new HintIntentOnSubscribe(result)) :
                                                        Observable.just(result);
                                            }
                                        })
                                        .doOnUnsubscribe(new Action0() {
                                            @Override
                                            public void call() {
                                                // Runs when this inner stream is unsubscribed, for
                                                // example from detachView, and releases the client
                                                // built for it.
                                                disconnectClient(hintHelper);
                                            }
                                        })
                                : Observable.just(result);
                    }
                })
                .subscribe(new SimpleSubscriber<RegistrationHintResult>(errorHandler) {
                    @Override
                    public final void onEvent(@Nullable RegistrationHintResult response, @Nullable Throwable error) {
                        // A null response reaches the view as null data; a registration token
                        // present in the data is saved to the app model before the view sees the
                        // data.
                        RegistrationHintResult.Data data = null;
                        if (response != null) {
                            data = response.data;
                            if (data.hasRegistrationToken()) {
                                appModel.setRegistrationToken(data.RegistrationToken);
                            }
                        }
                        ((RegistrationHintView) view).showHintResult(data);
                    }
                });
    }

    private Observable<Boolean> observeGoogleApiConnection(final GoogleApiHintHelper helper) {
        // Each subscription builds and connects a fresh client and listener, replacing whatever
        // the helper held; the listener then emits true on connect or false on failure, and
        // completes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                helper.listener = new GoogleApiHintHelper.GoogleApiClientListener(subscriber);
                GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(helper.context);
                Preconditions.checkNotNull(helper.listener, "Listener must not be null");
                apiClientBuilder.addConnectionCallbacks(helper.listener);
                Preconditions.checkNotNull(helper.listener, "Listener must not be null");
                apiClientBuilder.addOnConnectionFailedListener(helper.listener);
                apiClientBuilder.addApi(Auth.CREDENTIALS_API);


                helper.client = apiClientBuilder.build();
                helper.client.connect();
                Timber.i("Google Api connect called");
            }
        });

    }

    private Observable<Boolean> requestPermissionsIfNeeded() {
        // When hints are already enabled in the app model, the permission step emits true at once;
        // otherwise it shows the prompt and emits nothing until a value is pushed to
        // permissionSubscriber.
        return appModel.isGoogleRegistrationHintsEnabled() ?
                Observable.just(Boolean.TRUE) :
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        permissionSubscriber = subscriber;
                        Timber.i("Waiting for user permission");
                        ((RegistrationHintView) view).showPermissionRequest();
                    }
                });
    }

    private void disconnectClient(GoogleApiHintHelper helper) {
        GoogleApiClient client = helper.client;
        if (client != null) {
            client.disconnect();
            Timber.i("Google Api disconnect called");
        }
        // Clearing the field means a later picker launch without a new connection fails its
        // not-null check.
        helper.client = null;
    }

    public final void applyCredential(final Credential credential) {
        // Requires a pending picker stream; Java assertions run only when enabled, so otherwise a
        // missing one fails at the read of intentSubscribe below.
        assert hintHelper.intentSubscribe != null;
        String fullName = credential.getName();
        String lastName = null;
        NameSplitter.Name name;
        if (PPTextUtils.isEmpty(fullName)) {
            name = new NameSplitter.Name(null, null);
        } else if (fullName.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")) {
            // An e-mail address is not split into a name
            name = new NameSplitter.Name(null, null);
        } else {
            // Last word is the last name, everything before it the first name
            String[] parts = fullName.trim().split("\\s+");
            String firstName;
            // For the name "A B C" the parts are A, B and C: the loop joins A and B into the first
            // name and C becomes the last name; a single word leaves lastName null.
            if (parts.length > 1) {
                firstName = parts[0];
                for (int i = 1; i < parts.length - 1; i++) {
                    firstName = firstName + " " + parts[i];
                }
                lastName = parts[parts.length - 1];
            } else {
                firstName = parts[0];
            }
            name = new NameSplitter.Name(firstName, lastName);
        }
        // The result captured when the picker launched is filled in place, with the credential id
        // used as the e-mail address, then sent and completed so the stream reaches onEvent.
        RegistrationHintResult result = hintHelper.intentSubscribe.result;
        result.data.FirstName = name.firstName;
        result.data.LastName = name.lastName;
        result.data.Email = credential.getId();
        hintHelper.intentSubscribe.subscriber.onNext(result);
        hintHelper.intentSubscribe.subscriber.onCompleted();
    }
}
