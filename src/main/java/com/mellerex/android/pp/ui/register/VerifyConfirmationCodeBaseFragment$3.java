package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;

import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * Shows errors and messages as dialogs over the fragment's activity.
 */
class VerifyConfirmationCodeBaseFragment$3 extends PPMessagePresenter {
   public VerifyConfirmationCodeBaseFragment fragment;

   VerifyConfirmationCodeBaseFragment$3(VerifyConfirmationCodeBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void showErrorWithDetails(String title, String message, String linkText, String linkUrl) {
      // No dialog is shown once the activity is finishing.
      if (!this.fragment.getActivity().isFinishing()) {
         this.showDialog(JSATextDialog.DialogFragment.newInstance(title, message, new PPMoreLinkDialogConfigurator(linkText, linkUrl)));
      }

   }

   @Override
   public final void showMessage(String title, String message) {
      if (!this.fragment.getActivity().isFinishing()) {
         this.showDialog(JSATextDialog.DialogFragment.newInstance(title, message, null));
      }

   }

   /**
    * The dialog only appears when the host is a PPActivateFragmentActivity. On any other host it
    * is dropped without notice.
    */
   public final void showDialog(JSATextDialog.DialogFragment dialogFragment) {
      if (this.fragment.getActivity() instanceof PPActivateFragmentActivity) {
         dialogFragment.showInternal((PPActivateFragmentActivity)this.fragment.getActivity(), true, true);
      }

   }
}
