/*
 * Sends one request through an OkHttp client that has MellerexHeadersInterceptor first and a
 * recording interceptor last. The last interceptor stores the request and answers with a canned
 * 200 JSON body, so no network is touched. The test then reads the session header off the stored
 * request, before and after a session token exists.
 */
package com.mellerex.android.pp.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The session header carries the current session token (the one re-authentication renews), not
 * the stored auth token, and is left out while there is no session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MellerexHeadersInterceptorTest {

    /**
     * These are the requests that reached the end of the chain, in order. send returns the newest
     * one.
     */
    private final List<Request> sent = new ArrayList<>();

    /**
     * A new client and interceptor are built on each call, both over the same model, so each send
     * reflects the model's state at that moment.
     */
    private Request send(PPApplicationModel model) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MellerexHeadersInterceptor(RuntimeEnvironment.getApplication(), model))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).code(200).message("OK")
                            .protocol(Protocol.HTTP_1_1).body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                }).build();
        // Closing the response releases its body.
        client.newCall(new Request.Builder().url("https://api.host.example/customer/countries").build()).execute().close();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void sessionHeaderFollowsTheSessionToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PPApplicationModel model = new PPApplicationModel(context, context.getSharedPreferences("headers", Context.MODE_PRIVATE));
        // Only the stored auth token is set here, so the first send shows that this token alone
        // does not produce the session header.
        model.setAuthToken("auth-token");

        assertNull(send(model).header("X-Mellerex-Session"));

        // The session token is set through the model's own UserAuthentication, and the very next
        // send carries it.
        model.getUserAuthentication().setSessionToken("session-1");
        assertEquals("session-1", send(model).header("X-Mellerex-Session"));
    }
}
