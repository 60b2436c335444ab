/*
 * Shows an introduction screen whose text depends on whether a passcode already exists, and passes
 * the next-button tap to the hosting context. The host is captured as the dismiss listener in
 * onAttach, the layout is inflated and bound in onCreateView, and the helper is injected and read
 * in onActivityCreated, which runs after the view exists. Bindings are released in onDestroyView.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import javax.inject.Inject;

public class LockScreenIntroductionFragment extends PPTrackedFragment {

    @BindView(R.id.introduction) public TextView introduction;

    @Inject public FingerprintHelper fingerprintHelper;

    public Unbinder unbinder;

    public OnIntroductionDismissListener dismissListener;

    /**
     * Implemented by the hosting context; called once for each tap on the next button.
     */
    public interface OnIntroductionDismissListener {

        void onIntroductionDismissed();

    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fingerprintHelper stays null until this injection runs, and introduction is already
        // bound here because onCreateView comes before onActivityCreated.
        getComponent(LockScreenComponent.class).inject(this);

        introduction.setText(fingerprintHelper.hasPasscode()
                             ? R.string.lock_screen_introduction_has_passcode
                             : R.string.lock_screen_introduction_set_passcode);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement OnIntroductionDismissListener, or this cast throws
        // ClassCastException when the fragment attaches.
        dismissListener = (OnIntroductionDismissListener) context;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_screen_introduction, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        // Releases the binding made in onCreateView; unbinding the same binding twice throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override public String getTrackingName() {
        return "New In This Release";
    }

    @OnClick(R.id.next) public void onClickNext() {
        dismissListener.onIntroductionDismissed();
    }
}
