/*
 * Checks that response choices stored in preferences before the service exists are picked up when
 * MockMellerexService is built. Each choice is stored under the canonical name of its response
 * enum as the name of a constant, and the service then reports that constant and answers calls
 * with its canned response.
 */
package com.mellerex.android.pp.data.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import com.mellerex.android.pp.data.interactor.LogoutUser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/** Canned responses chosen on the mock settings screen still answer after the app is relaunched. */
@RunWith(RobolectricTestRunner.class)
public class MockMellerexServiceTest {

    @Test
    public void selectionsStoredBeforeRelaunchAnswerCalls() {
        // The preference file name must be the one the mock service reads its choices from.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("PPSP", 0);
        preferences.edit()
                .putString(MockLogoutResponse.class.getCanonicalName(), "SUCCESS")
                .putString(MockAuthenticateResponse.class.getCanonicalName(), "INVALID_AUTH_TOKEN")
                .commit();
        // MockRetrofit answers calls itself, so the base URL is never contacted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // No delay, variance or failures, so each mock call answers at once and never fails.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(0, TimeUnit.MILLISECONDS);
        behavior.setVariancePercent(0);
        behavior.setFailurePercent(0);

        MockMellerexService service = new MockMellerexService(
                new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build(), retrofit, preferences);

        // The choice for authenticate was stored before construction, so it is read from
        // preferences rather than a default.
        assertEquals(MockAuthenticateResponse.INVALID_AUTH_TOKEN, service.getSelectedResponse(MockAuthenticateResponse.class));
        // assertSame shows logout returns the SUCCESS constant's own response object.
        assertSame(MockLogoutResponse.SUCCESS.response,
                service.logout(new LogoutUser.Body("token")).toBlocking().first());
    }
}
