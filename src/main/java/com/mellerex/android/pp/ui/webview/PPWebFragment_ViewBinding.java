/*
 * Binds the web view and progress bar from the inflated layout into a PPWebFragment's fields, and
 * clears them again on unbind. One binding serves one target, and it can be unbound once.
 */
package com.mellerex.android.pp.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class PPWebFragment_ViewBinding implements Unbinder {
    public PPWebFragment target;

    @UiThread
    public PPWebFragment_ViewBinding(PPWebFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no such id, and castView then checks that the
        // view is of the expected class.
        target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        PPWebFragment target = this.target;
        // The target reference is nulled by the first unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields so the binding never holds a half-cleared
        // target.
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
