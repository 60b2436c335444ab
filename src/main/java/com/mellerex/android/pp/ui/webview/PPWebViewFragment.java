/*
 * Displays a web page whose address PPWebViewPresenter resolves from an endpoint string passed as
 * an argument. onStart asks the presenter to load the endpoint, and the presenter answers through
 * the PPWebView methods this fragment implements, such as loadUrl, handleError and dismiss.
 * Injection and attachView happen in onActivityCreated, after the view exists, and detachView
 * happens in onDestroyView, so the presenter is attached for the lifetime of the bound views.
 * While resumed, the fragment also listens to the app model and passes a loginRequired event to a
 * host that implements PPWebViewFragmentInterface.
 */
package com.mellerex.android.pp.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.errors.ErrorHandler;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

/**
 * Shows the page behind a server endpoint: the presenter fetches the endpoint's URL, then the web
 * view loads it. Hosted by HomeActivity (profile) and WebViewFragmentActivity.
 */
public class PPWebViewFragment extends PPBaseFragment implements PPWebView, JSAOnEventListener<JSAPropertyChangeEvent> {

    /**
     * Argument key for the endpoint string. newInstance writes it and onStart reads it, so both
     * must use this constant.
     */
    public static final String ARG_ENDPOINT = "endpoint";

    @BindView(R.id.webView) public WebView mWebView;
    @BindView(R.id.progressBar) public ProgressBar mProgressBar;

    /**
     * Both are filled only in onActivityCreated, so they are still null while onCreateView runs.
     * The web view callbacks set there touch only the progress bar and the mail intent.
     */
    @Inject public PPWebViewPresenter presenter;
    @Inject public ErrorHandler errorHandler;

    public Unbinder unbinder;

    /**
     * The host may implement this to be asked to activate the device when the page needs a login.
     */
    public interface PPWebViewFragmentInterface {
        void showActivationDialog();
    }

    /**
     * The endpoint is stored in the arguments bundle, which the framework keeps across recreation,
     * so onStart can read it again after the fragment is rebuilt.
     */
    public static PPWebViewFragment newInstance(String endpoint) {
        PPWebViewFragment fragment = new PPWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ENDPOINT, endpoint);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        // Must come before the settings below, because mWebView and mProgressBar are null until
        // ButterKnife binds them.
        unbinder = ButterKnife.bind(this, root);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mail links leave the web view for a mail app
                if (MailTo.isMailTo(url)) {
                    // Returning true keeps the web view from loading the mailto URL itself;
                    // returning false for any other URL lets it navigate in place.
                    openMailTo(MailTo.parse(url));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgress(newProgress);
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // attachView follows injection directly, so the view is attached before onStart calls
        // loadEndpoint.
        getComponent(ActivityComponent.class).injectWebViewFragment(this);
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The endpoint is fetched until a page has been loaded; a fetch cut off by onStop starts
        // again here.
        if (mWebView.getUrl() == null) {
            presenter.loadEndpoint(errorHandler, getArguments().getString(ARG_ENDPOINT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so loginRequired events are not received
        // while the page is in the background.
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onPause() {
        PPApplication.getAppModel().removeListener(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Halts presenter work while the fragment is not visible; the view stays attached until
        // onDestroyView.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detached before unbinding, so the presenter lets go of the view while mWebView and
        // mProgressBar are still bound.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The generic listener method ignores every event; loginRequired is handled in
     * onEventLoginRequired.
     */
    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent event) {
        // getActivity is null once the fragment is detached, and instanceof is false for null. In
        // that case, and for hosts without the interface, no activation dialog is requested.
        FragmentActivity activity = getActivity();
        if (activity instanceof PPWebViewFragmentInterface) {
            ((PPWebViewFragmentInterface) activity).showActivationDialog();
        }
    }

    @Override
    public void loadUrl(String newPPLink) {
        // The presenter calls this once it has the endpoint's URL. After that mWebView.getUrl() is
        // normally non-null, which keeps onStart from fetching the endpoint again.
        mWebView.loadUrl(newPPLink);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setProgress(int newProgress) {
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void openMailTo(MailTo mailTo) {
        // Only the recipient goes into the mailto URI; the subject and body travel as extras for
        // the mail app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailTo.getTo()));
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device can send mail; the link stays unopened
        }
    }

    /**
     * Leaves the page the way back does: HomeActivity pops it, WebViewFragmentActivity finishes.
     */
    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        // Null once the fragment is detached; nothing happens then.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        // errorHandler is injected in onActivityCreated, so a call before injection would throw a
        // NullPointerException.
        errorHandler.handleError(throwable);
    }
}
