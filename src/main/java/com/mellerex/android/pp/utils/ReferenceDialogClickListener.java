/*
 * Opens a single-choice dialog when its view is clicked. The dialog is titled with the reference's
 * label and lists the adapter's PPMultiChoiceData items. The context, reference, adapter and edit
 * text are fixed at construction. The adapter and edit text are handed to an
 * AlertDialogClickListener, which receives the user's pick.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.ui.login.AlertDialogClickListener;
import com.mellerex.android.pp.ui.merchant.ViewReferenceDefinition;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public final class ReferenceDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final ViewReferenceDefinition reference;
    public final ArrayAdapter<PPMultiChoiceData> adapter;
    public final ValidationEditText editText;

    public ReferenceDialogClickListener(Context context,
                                        ViewReferenceDefinition reference,
                                        ArrayAdapter<PPMultiChoiceData> adapter,
                                        ValidationEditText editText) {
        this.context = context;
        this.reference = reference;
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click. Index 0 is passed as the checked item, so the
        // first entry shows as preselected.
        new AlertDialog.Builder(context)
                .setTitle(reference.label)
                .setSingleChoiceItems(adapter, 0, new AlertDialogClickListener(editText, adapter, 1))
                .show();
    }
}
