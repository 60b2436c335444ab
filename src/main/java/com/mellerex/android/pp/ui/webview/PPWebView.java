/*
 * Operations a presenter drives on the web screen: loading a URL, showing progress, opening mail
 * links and dismissing, plus inherited error handling.
 */
package com.mellerex.android.pp.ui.webview;

import android.net.MailTo;

import com.mellerex.android.pp.data.errors.ErrorHandler;

public interface PPWebView extends ErrorHandler {

    void loadUrl(String newPPLink);

    void showProgress();

    void hideProgress();

    void setProgress(int newProgress);

    void openMailTo(MailTo mailTo);

    void dismiss();
}
