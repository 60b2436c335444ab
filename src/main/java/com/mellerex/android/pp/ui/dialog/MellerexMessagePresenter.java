/*
 * Presents errors and plain messages as MellerexAlertDialogFragment dialogs marked non-cancelable.
 * Both methods fill the builder's params and tint them with the color fixed at construction. Each
 * then builds the fragment and adds it to the held FragmentManager under fragmentTag.
 */
package com.mellerex.android.pp.ui.dialog;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;

public class MellerexMessagePresenter implements PresentingErrorHandler.ErrorMessagePresenter {

    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * Both methods add their dialog under this one tag. A second dialog shown before the first is
     * dismissed is added alongside it with the same tag; it does not replace the first.
     */
    public final String fragmentTag = "fragment_tag_error_presenter";
    @ColorInt
    public final int color;

    public MellerexMessagePresenter(final FragmentManager fragmentManager, final Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        // With no color given, 0 is what reaches setTintColor.
        color = 0;
    }

    /**
     * Constructor for callers that want the dialogs tinted with a given color int.
     */
    public MellerexMessagePresenter(final FragmentManager fragmentManager, @ColorInt final int color, final Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.color = color;
    }

    @Override
    public final void showErrorWithDetails(final String title, final String message, final String dismissPromptLabel, final String subMessage) {

        // Error dialog: the caller's label on a button that opens subMessage (the link), plus an
        // OK confirm button.
        MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(context);
        builder.params.setTitle(title);
        builder.params.setMessage(message);
        builder.params.setPositiveButton(dismissPromptLabel);
        builder.params.setPositiveButtonUrl(subMessage);
        builder.params.setTintColor(color);
        builder.setNegativeButton(android.R.string.ok);
        builder.params.setCancelable(false);
        MellerexAlertDialogFragment magicAlert = builder.build();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(magicAlert, fragmentTag);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
        // host has saved its state. In that case the added dialog may not be restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void showMessage(final String title, final String message) {

        MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(context);
        builder.params.setTitle(title);
        builder.params.setMessage(message);
        // This dialog has only a positive OK button, labeled through the builder's context rather
        // than with a caller-supplied label.
        builder.params.setPositiveButton(builder.context.getText(android.R.string.ok));
        builder.params.setTintColor(color);
        builder.params.setCancelable(false);
        MellerexAlertDialogFragment magicAlert = builder.build();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(magicAlert, fragmentTag);
        ft.commitAllowingStateLoss();
    }
}
