/*
 * Builds a MellerexService for tests as a dynamic proxy that answers each call from a supplier
 * looked up by method name, and wraps such a service in the app's real ApiCallTransformer. Because
 * every returned Observable defers to its supplier, resubscribing after a retry asks the supplier
 * again.
 */
package com.mellerex.android.pp.data;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.data.model.MoshiAdapterFactory;
import com.mellerex.android.pp.server.utils.ConnectivityHelper;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.Supplier;

import rx.Observable;

/**
 * Test support: a MellerexService answering the named calls from suppliers (asked again on every
 * subscription, as Retrofit calls the server again), and the app's real
 * ApiCallTransformer around it.
 */
public final class FakeApi {

    /**
     * Uses the app's generated adapter factory, so fakes and the code under test read and write
     * JSON the same way.
     */
    public static final Moshi MOSHI = new Moshi.Builder().add(MoshiAdapterFactory.create()).build();

    public static MellerexService service(Map<String, Supplier<Observable<?>>> answers) {
        // Dispatch is by method name alone, so overloads share one answer and the arguments are
        // ignored.
        return (MellerexService) Proxy.newProxyInstance(MellerexService.class.getClassLoader(),
                new Class<?>[]{MellerexService.class}, (proxy, method, args) -> {
                    Supplier<Observable<?>> answer = answers.get(method.getName());
                    if (answer == null) {
                        // Any method without an answer, Object's own methods included, throws here
                        // at call time rather than on subscription.
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // Like Retrofit's, each subscription makes the call again.
                    return Observable.defer(() -> (Observable<Object>) answer.get());
                });
    }

    /**
     * The auth passed in may be null when no test step needs session renewal.
     */
    public static ApiCallTransformer transformer(Context context, MellerexService service, UserAuthentication auth) {
        Tracker tracker = new Tracker(FirebaseAnalytics.getInstance(context));
        return new ApiCallTransformer(new AuthenticateSessionFactory(service, auth, tracker),
                new ErrorReporter(tracker),
                new ConnectivityHelper((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)),
                new JsonHelper(MOSHI));
    }

    private FakeApi() {
    }
}
