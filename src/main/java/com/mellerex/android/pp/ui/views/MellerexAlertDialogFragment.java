/*
 * Shows a styled alert. Its title, message, icon, button labels, link and cancel setting travel in
 * the fragment's argument Bundle, so they survive re-creation. newInstance or Builder.build packs
 * an AlertDialogOptions into that Bundle, and onCreateView reads it back after ButterKnife binds
 * the views. The binding class sends both button clicks to onDialogButtonClick. Results reach the
 * host only when the attached Context implements DialogListener, and every click ends by
 * dismissing the dialog. The Unbinder made in onCreateView is released in onDestroyView, so the
 * bound view fields are usable only between those two calls.
 */
package com.mellerex.android.pp.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.AlertDialogOptions;

import nz.co.meldavia.android.util.JSAIntentUtil;

public class MellerexAlertDialogFragment extends DialogFragment {

    /**
     * Icon value that means no image. With it, onCreateView leaves the icon view as laid out and
     * keeps the title's gravity.
     */
    public static final int NO_ICON = 0;
    @BindView(R.id.alert_title)
    public TextView title;
    @BindView(R.id.alert_message)
    public TextView message;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.dialog_negative_button)
    public Button negativeButton;
    @BindView(R.id.dialog_positive_button)
    public Button positiveButton;
    @BindView(R.id.buttonDivider)
    public Space buttonDivider;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Null unless the Context passed to onAttach implements DialogListener. The click handler
     * checks for null before each call.
     */
    public DialogListener listener;

    public static MellerexAlertDialogFragment newInstance(AlertDialogOptions options) {
        MellerexAlertDialogFragment dialog = new MellerexAlertDialogFragment();

        // A capacity of 9 matches the nine keys written below. onCreateView and
        // onDialogButtonClick must read the same key strings.
        Bundle args = new Bundle(9);
        args.putCharSequence("bundle_title", options.getTitle());
        args.putCharSequence("bundle_message", options.getMessage());
        args.putInt("bundle_icon", options.getIcon());
        args.putCharSequence("positive_button", options.getPositiveButton());
        args.putCharSequence("negative_button", options.getNegativeButton());
        args.putString("bundle_positive_button_url", options.getPositiveButtonUrl());
        args.putBoolean("bundle_cancelable", options.isCancelable());
        args.putInt("bundle_tint_color", options.getTintColor());
        args.putBundle("bundle_additional_arguments", options.getAdditionalArguments());

        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. For example, a null
     * message collapses the message row while the title stays.
     */
    public static void setTextOrHide(TextView view, @Nullable CharSequence value) {
        view.setText(value);
        view.setVisibility(value != null && value.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // With any other host type, listener stays null, and a click still opens the link and
        // dismisses the dialog.
        if (context instanceof DialogListener) {
            listener = (DialogListener) context;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside never cancel, even when bundle_cancelable is true, so the cancelable flag
        // set in onCreateView only governs the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation, so the setting is applied again after re-creation.
        setCancelable(getArguments().getBoolean("bundle_cancelable"));

        View view = inflater.inflate(R.layout.fragment_alert_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        int drawableRes;
        if ((drawableRes = getArguments().getInt("bundle_icon")) != NO_ICON) {
            icon.setImageResource(drawableRes);
            icon.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) title.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            // Runs only on first creation, so a restored dialog shows the icon at once without
            // replaying the animation. During the 400 ms delay the icon is INVISIBLE, so it still
            // takes its space and the layout does not shift when it appears.
            if (savedInstanceState == null && icon.getDrawable() instanceof Animatable) {
                Animatable animatable = (Animatable) icon.getDrawable();
                icon.setVisibility(View.INVISIBLE);
                final ImageView iconView = icon;
                // Reveal the icon and start its animation after a short delay
                iconView.postDelayed(() -> {
                    iconView.setVisibility(View.VISIBLE);
                    animatable.start();
                }, 400);
            }
        }

        final Bundle args = getArguments();

        setTextOrHide(title, args.getCharSequence("bundle_title"));
        setTextOrHide(message, args.getCharSequence("bundle_message"));

        CharSequence positiveButton = args.getCharSequence("positive_button");
        setTextOrHide(this.positiveButton, positiveButton);
        CharSequence negativeButton = args.getCharSequence("negative_button");
        setTextOrHide(this.negativeButton, negativeButton);
        // A value of 0 means no tint, and the positive button then keeps the theme's text color.
        int tintColor = args.getInt("bundle_tint_color");
        if (tintColor != 0) {
            this.positiveButton.setTextColor(tintColor);
        }

        // The divider is hidden only when there is a positive label and no negative label. With
        // both labels, or with none, it stays as laid out.
        if (positiveButton != null && negativeButton == null) {
            buttonDivider.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and click listeners and throws if called a second time,
        // so it pairs with the single bind in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_negative_button, R.id.dialog_positive_button})
    public void onDialogButtonClick(Button button) {
        // The button is compared by identity with the bound field, so this must run while the
        // bindings exist.
        if (button == positiveButton) {
            String url = getArguments().getString("bundle_positive_button_url");
            // With a URL, the intent from JSAIntentUtil.createUrlIntent is started before the
            // listener runs. The listener is told even when no URL is set.
            if (url != null) {
                Intent intent = JSAIntentUtil.createUrlIntent(url);
                getActivity().startActivity(intent);
            }
            if (listener != null) {
                listener.onPositiveClick(this);
            }
        } else {
            if (listener != null) {
                listener.onNegativeClick(this);
            }
        }

        // Reached for both buttons after any listener call, so the dialog closes whatever the
        // listener does.
        dismiss();
    }

    /**
     * Implemented by the Context that onAttach receives.
     */
    public interface DialogListener {
        void onNegativeClick(MellerexAlertDialogFragment dialog);

        void onPositiveClick(MellerexAlertDialogFragment dialog);
    }

    /**
     * Collects options on an AlertDialogOptions.Builder. String resources are resolved with the
     * stored context when they are set, so build needs no Context.
     */
    public static final class Builder {
        public final AlertDialogOptions.Builder params;
        public final Context context;

        public Builder(Context context) {
            params = AlertDialogOptions.builder();
            this.context = context;
        }

        public final MellerexAlertDialogFragment build() {
            return MellerexAlertDialogFragment.newInstance(params.build());
        }

        public final Builder setNegativeButton(@StringRes int negativeButtonResource) {
            params.setNegativeButton(context.getText(negativeButtonResource));
            return this;
        }
    }
}
