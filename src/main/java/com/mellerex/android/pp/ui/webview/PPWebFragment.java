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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.ui.PPMessagePresenter;

/**
 * Shows the page behind one PPLink for PPWebActivity. The view model fetches the link's real URL;
 * status errors and messages go to the host through FragmentListener.
 */
public class PPWebFragment extends PPBaseFragment implements PPWebViewModel.ViewModelListener {

    @BindView(R.id.webView) public WebView mWebView;
    @BindView(R.id.progressBar) public ProgressBar mProgressBar;

    public PPWebViewModel.ViewModelImplementation viewModel;
    public Unbinder unbinder;

    /**
     * The host activity must implement this.
     */
    public interface FragmentListener {
        void onFragmentError(int code);

        PPMessagePresenter getMessagePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the host can read the link and activity from onPostCreate on.
        PPLink link = (PPLink) getArguments().getSerializable("LINK");
        boolean requiresSignIn = getArguments().getBoolean("requires_sign_in");
        viewModel = new PPWebViewModel.ViewModelImplementation(link, requiresSignIn, getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbinder = ButterKnife.bind(this, root);
        viewModel.webNavigator = mWebView;

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mail links leave the web view for a mail app
                if (MailTo.isMailTo(url)) {
                    MailTo mailTo = MailTo.parse(url);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailTo.getTo()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device can send mail; the link stays unopened
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onFinished();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new view after recreation loads the page again from the fetched URL.
        if (viewModel.state == PPWebViewModel.State.URL_LOADED) {
            onUrlLoaded();
        } else if (viewModel.state != PPWebViewModel.State.LOADING_URL) {
            viewModel.changeState(PPWebViewModel.State.LOADING_URL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model hears the app model's login events only while the page is in front.
        PPApplication.getAppModel().addListener(viewModel);
    }

    @Override
    public void onPause() {
        PPApplication.getAppModel().removeListener(viewModel);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        viewModel.webNavigator = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public PPMessagePresenter getPresenter() {
        return ((FragmentListener) getActivity()).getMessagePresenter();
    }

    @Override
    public void onLoadingStarted() {
        if (isViewActive()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUrlLoaded() {
        if (isViewActive()) {
            mWebView.loadUrl(viewModel.url);
        }
    }

    /**
     * The host starts activation itself; the page stops showing progress meanwhile.
     */
    @Override
    public void onLoginRequired() {
        onFinished();
    }

    @Override
    public void onErrorStatus(int errorPPStatusCode) {
        onFinished();
        ((FragmentListener) getActivity()).onFragmentError(errorPPStatusCode);
    }

    @Override
    public void onFinished() {
        if (isViewActive()) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewActive() {
        return isAdded() && mWebView != null;
    }
}
