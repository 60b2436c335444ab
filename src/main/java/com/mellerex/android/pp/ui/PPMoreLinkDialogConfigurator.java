/*
 * A decision-dialog configurator whose positive action dismisses the dialog and reports event type
 * 0 to its listener. It then opens the stored link URL in a view intent started from the
 * application context.
 */
package com.mellerex.android.pp.ui;

import android.content.Context;
import android.content.Intent;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;

import nz.co.meldavia.android.util.JSAIntentUtil;
import nz.co.meldavia.android.widget.dialog.JSADialog;

public class PPMoreLinkDialogConfigurator extends JSADialog.DecisionDialogConfigurator {

  private String mLinkUrl;

  public PPMoreLinkDialogConfigurator(String content, String linkUrl) {
    // The positive-button label is read through the application context, because the super call
    // must come first and no other context is available yet.
    super(content, PPApplication.getContext().getString(R.string.more_login));
    mLinkUrl = linkUrl;
  }

  @Override
  public void onPositive(JSADialog dialog) {
    dialog.dismiss();
    dialog.eventListener.onEvent(new JSADialog.DialogEvent(0));
    Context c = PPApplication.getContext();
    Intent i = JSAIntentUtil.createViewIntent(mLinkUrl);
    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
    // Context rather than from an Activity.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    c.startActivity(i);
  }
}
