/*
 * Routes the outcome of an endpoint URL fetch to the web view. A result loads its href, an error
 * alone dismisses the view, and a call with neither reports an error naming the endpoint and then
 * dismisses.
 */
package com.mellerex.android.pp.ui.webview;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.FetchUrlResult;

class EndpointSubscriber extends SimpleSubscriber {
    private final PPWebView view;
    private final String endpoint;

    EndpointSubscriber(ErrorHandler handler, PPWebView view, String endpoint) {
        super(handler);

        this.view = view;
        this.endpoint = endpoint;
    }

    @Override
    public final void onEvent(@Nullable Object object, @Nullable Throwable throwable) {
        // The cast throws ClassCastException for any non-null object that is not a FetchUrlResult.
        FetchUrlResult result = (FetchUrlResult) object;
        if (result != null) {
            view.loadUrl(result.href());
        } else if (throwable != null) {
            view.dismiss();
        } else {
            // With neither a result nor an error, the endpoint string goes into the message so the
            // failure can be traced.
            view.handleError(new Exception("Invalid response when fetching endpoint: " + endpoint));
            view.dismiss();
        }
    }
}
