/*
 * Builds the check-in alert from CheckinData. It fills in a default message, then decides whether
 * the dialog can be dismissed and whether it has a positive button with a URL. The result goes
 * into AlertDialogOptions, which is then copied onto an AlertDialog.Builder.
 */
package com.mellerex.android.pp.ui.login;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.PPTextUtils;

public final class CheckinAlertHelper {
  /** Prevents instantiation */
  public CheckinAlertHelper() {
    // Even a reflective or accidental call fails at once, so the class is only used through
    // createDialog.
    throw new AssertionError("Non-instantiatable");
  }

  public static AlertDialog createDialog(Context context,
                                         CheckinData checkinData,
                                         DialogInterface.OnDismissListener onDismiss) {
    String linkUrl = checkinData.link();
    String linkTitle = checkinData.linkTitle();
    boolean hasLink = !PPTextUtils.isEmpty(linkUrl);
    String message = PPTextUtils.isEmpty(checkinData.message()) ? context.getString(R.string.checkin_alert_default_message) : checkinData.message();
    // A required update makes the dialog non-cancelable and passes null as the dismiss label, so
    // the user cannot close it without the positive action.
    boolean cancelable = !checkinData.appNeedsUpdate();
    AlertDialogOptions.Builder optionsBuilder = AlertDialogOptions.builder();
    optionsBuilder.setMessage(message);
    optionsBuilder.setNegativeButton(cancelable ? context.getString(R.string.checkin_alert_dismiss) : null);
    optionsBuilder.setCancelable(cancelable);
    // The positive button is set only when an update is required or a link is present. For
    // example, an update with no link gives the update label and the store URL built from the
    // package name. Otherwise neither the text nor the URL is set.
    if (checkinData.appNeedsUpdate() || hasLink) {
      // Without a link the positive button leads to the store page of this app
      optionsBuilder.setPositiveButtonUrl(
        hasLink ? linkUrl : ("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
      optionsBuilder.setPositiveButton(hasLink ? linkTitle : context.getString(R.string.checkin_alert_update));
    }
    AlertDialogOptions alertData = optionsBuilder.build();

    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

    builder.setMessage(alertData.getMessage());
    builder.setCancelable(alertData.isCancelable());
    builder.setNegativeButton(alertData.getNegativeButton(), null);
    // Mode 0 makes a tap open getPositiveButtonUrl() in a view intent, using the same context that
    // built the dialog.
    builder.setPositiveButton(alertData.getPositiveButton(),
      new AlertDialogClickListener(alertData, context, 0));

    builder.setOnDismissListener(onDismiss);

    return builder.create();
  }
}
