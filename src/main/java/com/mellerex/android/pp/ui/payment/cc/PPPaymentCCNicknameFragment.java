/*
 * Shows and edits the nickname of a payment method. onCreateView inflates and binds the layout
 * and, when arguments are present, loads the PPPaymentMethod and puts its nickname into the field.
 * onActivityCreated then injects the resource helper, casts the hosting activity to
 * FragmentListener and sets the hint text, so listener and resourceHelper are usable only from
 * that point on. Each edit is compared with the stored nickname to report a dirty state, and Enter
 * key presses are forwarded to the listener. validateNickname checks for an empty value on demand.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.UIUtils;

import javax.inject.Inject;

public class PPPaymentCCNicknameFragment extends PPBaseFragment implements View.OnKeyListener {
    @Inject
    public ResourceHelper resourceHelper;
    @BindView(R.id.fragment_cc_nickname)
    public ValidationEditText mNickname;
    @BindView(R.id.fragment_cc_nickname_container)
    public TextInputLayout mNicknameContainer;
    @BindView(R.id.payment_nn_hint)
    public TextView mNicknameHint;
    /**
     * Read from "show_nick_name_hint". When false, the container's hint is replaced with the
     * payment_default_new_account string.
     */
    public boolean showNicknameHint;

    /**
     * Assigned in onActivityCreated by casting the activity, so the activity must implement
     * FragmentListener or a ClassCastException is thrown.
     */
    public FragmentListener listener;
    public PPPaymentMethod paymentMethod;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_cc_nickname, container, false);
        ButterKnife.bind(this, v);
        // When arguments are present, they must hold a non-null payment method under
        // "payment_method_id", because its Nickname is read immediately. The watcher is attached
        // only in this branch, so without arguments no dirty state is reported.
        if (getArguments() != null) {
            paymentMethod =
                    (PPPaymentMethod) getArguments().getSerializable("payment_method_id");
            showNicknameHint = getArguments().getBoolean("show_nick_name_hint");
            mNickname.setText(paymentMethod.Nickname);
            mNickname.addTextChangedListener(nicknameWatcher);
            if (!showNicknameHint) {
                mNicknameContainer.setHint(getString(R.string.payment_default_new_account));
            }
        } else {
            paymentMethod = null;
        }
        mNickname.setOnKeyListener(this);
        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance is retained, so its fields survive configuration changes of the activity.
        super.setRetainInstance(true);
        getComponent(ActivityComponent.class).injectPaymentCCNicknameFragment(this);

        listener = (FragmentListener) getActivity();
        mNicknameHint.setText(MarkdownFormatter.format(
                resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_METHOD_NAME)));
    }

    /**
     * Each edit clears any validation error, then reports dirty as true exactly when the text
     * differs from the stored nickname. For example, with a stored "Home", typing "Home2" reports
     * true and deleting the "2" reports false again.
     */
    public TextWatcher nicknameWatcher = new PPBaseTextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            UIUtils.setValidationError(null, mNickname, mNicknameContainer);
            if (!s.toString().equals(paymentMethod.Nickname)) {
                listener.onDirtyChanged(true);
            } else {
                listener.onDirtyChanged(false);
            }
        }
    };

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter calls onEnterPressed, so the key-up of the same press is
        // ignored. Returning false leaves the event to the view's default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                listener.onEnterPressed();
            }
        }
        return false;
    }

    /**
     * Validate the nickname input field.
     *
     * @return True if the nickname is not empty.
     */
    public final boolean validateNickname() {
        String nickname = mNickname.getText().toString();
        // An empty value puts the invalid-nickname error on both the field and its container; the
        // watcher clears it on the next edit.
        if (PPTextUtils.isEmpty(nickname)) {
            UIUtils.setValidationError(getResources().getString(R.string.cc_error_invalid_nickname),
                    mNickname, mNicknameContainer);
            return false;
        }
        return true;
    }

    public interface FragmentListener {
        void onDirtyChanged(boolean dirty);

        void onEnterPressed();
    }
}
