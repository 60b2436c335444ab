/*
 * Turns server statuses and failed calls into a title, a message and an optional link for an
 * API-unavailable notice. forError picks a path by exception type and status. A maintenance
 * status, or HTTP 503 without a status, goes through buildStatusMessage, which adds the
 * status-page link and fallback texts. Other failures map to a numeric code that forErrorCode
 * turns into string resources. Every path ends in Builder.build, and the message constructor
 * resolves fallbacks, reads link overrides from the meta map and normalizes the link.
 */
package com.mellerex.android.pp.utils;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.errors.NoConnectionException;
import com.mellerex.android.pp.data.errors.ServiceCallErrorType;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.StatusCode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import timber.log.Timber;

public class PPApiUnavailableUtils {

    /**
     * An empty message gives way to the generic unavailable text. The meta keys Uri and UriTitle
     * override the status-page link and the default link title.
     */
    public static PPApiUnavailableMessage buildStatusMessage(final Resources resources,
            final String message, final Map<String, String> meta) {
        PPApiUnavailableMessage.Builder builder = new PPApiUnavailableMessage.Builder(resources);
        builder.setTitle(R.string.api_unavailable_title);
        builder.message = message;
        builder.meta = meta;
        builder.fallbackMessage = resources.getString(R.string.api_unavailable_fallback_message);
        builder.defaultLinkTitle = resources.getString(R.string.api_unavailable_default_link_title);
        builder.link = "https://status.example/";
        return builder.build();
    }

    /**
     * Reads resources from the application context, so the application must already be set up.
     */
    public static PPApiUnavailableMessage fromResult(PPBaseResult result) {
        return buildStatusMessage(PPApplication.getContext().getResources(), result.getStatusMessage(),
                result.Status.Meta);
    }

    public static PPApiUnavailableMessage forError(final Throwable throwable, final Resources resources) {
        PPApiUnavailableMessage apiUnavailableMessage;

        if (throwable instanceof ApiCallException) {
            ApiCallException apiCallException = (ApiCallException) throwable;
            Status status = apiCallException.getApiStatus();

            // A status carried by the exception decides the text; without one, the HTTP code
            // decides.
            if (status != null) {
                boolean isApiMaintenance = status.statusCode() == StatusCode.API_MAINTENANCE;

                // The default message could be from the server.
                if (isApiMaintenance) {
                    apiUnavailableMessage = buildStatusMessage(resources, status.message(), status.meta());
                } else {
                    // Non-maintenance statuses keep the server message but get no link title, and
                    // a link only if meta carries a Uri. An empty message falls back to the
                    // general error text.
                    PPApiUnavailableMessage.Builder builder = new PPApiUnavailableMessage.Builder(resources);
                    builder.setTitle(R.string.api_unavailable_title);
                    builder.message = status.message();
                    builder.meta = status.meta();
                    builder.fallbackMessage = resources.getString(R.string.dlg_msg_error_general);
                    apiUnavailableMessage = builder.build();
                }
            } else {
                // A 503 without a status body is treated like maintenance with no server message,
                // so the fallback text and the status link apply.
                if (apiCallException.getHttpCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    apiUnavailableMessage = buildStatusMessage(resources, null, null);
                } else {
                    // Code 1004 has no case in forErrorCode, so it gets the general message.
                    apiUnavailableMessage = forErrorCode(resources, 1004);
                }
            }
        } else if (throwable instanceof NoConnectionException) {
            apiUnavailableMessage = forErrorCode(resources, 1000);
        } else {
            // Other throwables are classified by ServiceCallErrorType. Any code other than 1000,
            // 1002 or 1003 lands in the default branch.
            int errorCode = ServiceCallErrorType.fromThrowable(throwable).errorCode;
            apiUnavailableMessage = forErrorCode(resources, errorCode);
        }

        return apiUnavailableMessage;
    }

    public static PPApiUnavailableMessage forErrorCode(final Resources resources, final int errorCode) {
        @StringRes int messageRes;
        @StringRes int titleRes;

        // Codes 1000, 1002 and 1003 each get their own title and message. Every other value shares
        // the general message and the unknown-error title. Neither meta nor a link is set here, so
        // these messages never carry a link.
        switch (errorCode) {
            case 1000:
                messageRes = R.string.dlg_msg_error_no_network_connection;
                titleRes = R.string.dlg_title_error_no_network_connection;
                break;
            case 1002:
                messageRes = R.string.dlg_msg_error_server_maintenance;
                titleRes = R.string.dlg_title_error_server_maintenance;
                break;
            case 1003:
                messageRes = R.string.error_request_timed_out_message;
                titleRes = R.string.network_error_unknown_title;
                break;
            default:
                messageRes = R.string.dlg_msg_error_general;
                titleRes = R.string.network_error_unknown_title;
                break;
        }

        PPApiUnavailableMessage.Builder builder = new PPApiUnavailableMessage.Builder(resources);
        builder.setTitle(titleRes);
        builder.message = resources.getString(messageRes);
        return builder.build();
    }

    public static class PPApiUnavailableMessage {
        public final String title;
        public final String message;
        public final String link;
        public final String linkTitle;

        public PPApiUnavailableMessage(Builder builder) {
            title = builder.title;
            // A null or empty builder message is replaced by fallbackMessage, which may itself be
            // null.
            message = PPTextUtils.isEmpty(builder.message) ? builder.fallbackMessage : builder.message;

            String uriTitle = builder.meta != null ?
                    builder.meta.get("UriTitle") :
                    null;
            linkTitle = !PPTextUtils.isEmpty(uriTitle) ? uriTitle : builder.defaultLinkTitle;

            // A non-empty meta Uri wins over builder.link. When both are absent, link ends up
            // null.
            String uri = builder.meta != null ?
                    builder.meta.get("Uri") :
                    null;
            if (PPTextUtils.isEmpty(uri)) {
                uri = builder.link;
            }

            if (uri != null) {
                if (!uri.startsWith("http")) {
                    uri = String.format("https://%s/%s", "www.example", uri);
                }
                // Do a cheap validation that the uri is valid
                try {
                    // The round trip through URL and URI throws on a malformed value, such as an
                    // unknown protocol or an illegal character. The catch then substitutes the
                    // status page.
                    uri = new URL(uri).toURI().toString();
                } catch (Exception e) {
                    Timber.e("Failed to encode API unavailable support URL: %s", uri);
                    Timber.d(e, null);
                    uri = "https://status.example/";
                }
                link = uri;
            } else {
                link = null;
            }
        }

        /**
         * Callers set the fields directly. Only title goes through setTitle, which resolves a
         * string resource with the held Resources.
         */
        public static class Builder {
            public final Resources resources;
            @Nullable
            public String link;
            public String title;
            public String message;
            @Nullable
            public Map<String, String> meta;
            @Nullable
            public String defaultLinkTitle;
            @Nullable
            public String fallbackMessage;

            public Builder(final Resources resources) {
                this.resources = resources;
            }

            public final Builder setTitle(final @StringRes int titleRes) {
                this.title = resources.getString(titleRes);
                return this;
            }

            public final PPApiUnavailableMessage build() {
                return new PPApiUnavailableMessage(this);
            }
        }
    }
}
