/*
 * OkHttp interceptor that copies each outgoing request, adds client headers and passes the copy
 * on. It always adds a fixed auth value, the client version, the User-Agent and the locale. It
 * adds location, session and client id only when the application model has them. All values are
 * read from the model on every call, so a session set later is picked up by the next request.
 */
package com.mellerex.android.pp.server.utils;

import android.content.Context;
import android.location.Location;
import android.net.TrafficStats;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.core.PPApplicationModel;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class MellerexHeadersInterceptor implements Interceptor {

    public final Context context;
    public final PPApplicationModel applicationModel;

    @Inject
    public MellerexHeadersInterceptor(@NonNull final Context context, @NonNull final PPApplicationModel applicationModel) {
        this.context = context;
        this.applicationModel = applicationModel;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final String auth = "MELLEREX_AUTH_KEY_PLACEHOLDER";
        final String userAgent = MellerexHeadersUtil.buildUserAgent(context, applicationModel.getDeviceIdentifier());
        final String clientVersion = String.format("%s %s", "7.5", "Android");
        // Joins the country and time zone id with a comma; for example, NZ and Pacific/Auckland
        // give NZ,Pacific/Auckland. The country part is empty when the default locale has none.
        final String locale = String.format("%s,%s", Locale.getDefault().getCountry(), TimeZone.getDefault().getID());

        final Request.Builder builder = request.newBuilder();
        // addHeader appends, so a request that already carries one of these names ends up with
        // both values.
        builder.addHeader("X-Mellerex-Auth", auth);
        builder.addHeader("X-Mellerex-Client-Version", clientVersion);
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("X-Mellerex-Locale", locale);

        final Location userLocation = applicationModel.getUserLocation();
        if (userLocation != null) {
            // Latitude and longitude as doubles separated by a comma and a space, for example
            // 12.5, -3.25.
            final String location = userLocation.getLatitude() + ", " + userLocation.getLongitude();
            builder.addHeader("X-Mellerex-Location", location);
        }

        final String sessionToken = applicationModel.getSessionSecret();
        if (sessionToken != null) {
            builder.addHeader("X-Mellerex-Session", sessionToken);
        }

        final String deviceIdentifier = applicationModel.getDeviceIdentifier();
        if (deviceIdentifier != null) {
            builder.addHeader("X-Mellerex-Client-Id", deviceIdentifier);
        }

        // Tag this thread's network traffic for TrafficStats
        TrafficStats.setThreadStatsTag(1);

        return chain.proceed(builder.build());
    }
}
