package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;

import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * Message presenter that shows dialogs directly on the host activity, which must be a
 * PPActivateFragmentActivity.
 */
class PPRegisterMobileNumberFragment$2 extends PPMessagePresenter {

    public PPRegisterMobileNumberFragment fragment;

    public PPRegisterMobileNumberFragment$2(final PPRegisterMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showErrorWithDetails(String title, String message, String moreText, String moreUrl) {
        // Dialogs are shown only while the fragment is attached and its activity is not finishing.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            JSATextDialog.DialogFragment.newInstance(title, message, new PPMoreLinkDialogConfigurator(moreText, moreUrl))
                    .showInternal((PPActivateFragmentActivity)fragment.getActivity(), true, true);
        }
    }

    @Override
    public void showMessage(String title, String description) {
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, description)
                    .showWithCallback((PPActivateFragmentActivity) fragment.getActivity());
        }
    }
}
