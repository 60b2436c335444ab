/*
 * Handles a dialog button or list click in one of two ways, chosen by mode. With mode 0 it reads
 * the positive-button URL from an AlertDialogOptions and opens it with an ACTION_VIEW intent
 * started from a Context. With any other mode it copies the Label of the clicked adapter item into
 * a ValidationEditText and dismisses the dialog. The two Object fields are cast to match the mode,
 * so callers must pass objects of those types in that order.
 */
package com.mellerex.android.pp.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;

import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.AlertDialogOptions;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final Object first;
  public final Object second;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        AlertDialogOptions options = (AlertDialogOptions) first;
        ((Context) second).startActivity(new Intent(
          Intent.ACTION_VIEW, Uri.parse(options.getPositiveButtonUrl())));
        break;
      default:
        ((ValidationEditText) first).setText(((PPMultiChoiceData)
          ((ArrayAdapter) second).getItem(which)).Label);
        dialog.dismiss();
    }
  }

  public AlertDialogClickListener(Object o1, Object o2, int mode) {
    this.mode = mode;
    this.first = o1;
    this.second = o2;
  }
}
