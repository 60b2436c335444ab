/*
 * Shows one recurring payment's merchant, schedule, amount and reference values, and lets the user
 * pause or edit it. A view model built in onAttach holds the state, the loaded details and three
 * async tasks. It calls back into this fragment through ViewModelListener (showLoading,
 * showProcessing, showDetails and the event methods), and most of those callbacks are passed on to
 * the hosting activity, which must implement FragmentListener. onResume starts the first load,
 * onDestroyView cancels any running task, and updateMenuItems keeps the options menu in line with
 * the view model state.
 */
package com.mellerex.android.pp.ui.recurring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.eo.model.PPReferenceValue;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import timber.log.Timber;

public class PPRecurringPaymentDetailsFragment
        extends PPTrackedFragment
        implements JSAOnEventListener<JSAPropertyChangeEvent>,
        PPRecurringPaymentDetailsViewModel.ViewModelListener {

    /**
     * Index into the details' Links list; onEditRequested opens the link at this index, so the
     * first link is the edit target.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created once in onAttach and kept across configuration changes because the fragment retains
     * its instance; on a later attach only its activity reference is replaced.
     */
    public PPRecurringPaymentDetailsViewModel.ViewModelImplementation viewModel;
    @BindView(R.id.state_image_view)
    public ImageView mStateImageView;
    @BindView(R.id.logo_image_view)
    public ImageView mLogoImageView;
    @BindView(R.id.name_text_view)
    public TextView mNameImageView;
    @BindView(R.id.address_text_view)
    public TextView mAddressTextView;
    @BindView(R.id.state_notice_text_view)
    public TextView mStateNoticeTextView;
    @BindView(R.id.details_layout)
    public LinearLayout mDetailsLayout;
    @BindView(R.id.pause_recurring_Switch)
    public SwitchCompat mPauseRecurringSwitch;
    /**
     * The hosting activity, cast from the context in onAttach; a host that does not implement
     * FragmentListener makes that cast throw ClassCastException.
     */
    public FragmentListener listener;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why updateMenuItems
     * checks each one before use.
     */
    public MenuItem pauseMenuItem;
    public MenuItem editMenuItem;

    @BindView(R.id.content)
    public LinearLayout mContentLayout;

    @BindView(R.id.loading_progress)
    public ProgressBar mLoadingProgressBar;

    @BindView(R.id.loading_scrim)
    public View mLoadingScrimView;

    @BindView(R.id.loading_text)
    public View mLoadingTextTextView;

    @BindView(R.id.edit_payment_button)
    public Button mEditButton;

    /**
     * Reacts to the pause switch being flipped. showDetails detaches this listener while it sets
     * the switch from the loaded data, so only user changes reach it.
     */
    public CompoundButton.OnCheckedChangeListener pauseSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Turning the switch on starts a pause request with the payment's token and version,
            // stored in the view model so onDestroyView can cancel it.
            if (isChecked) {
                PPRecurringPaymentDetails details = viewModel.paymentDetails;
                viewModel.pauseTask = viewModel.new PauseRecurringPaymentAsyncTask(
                        PPApplication.getInstance(), details.Token, details.Version);
                viewModel.pauseTask.execute(new Bundle[0]);
            } else {
                // Turning it off sends no request; it reports the current details again through
                // the view model listener.
                viewModel.listener.onDetailsLoaded(viewModel.paymentDetails);
            }
        }
    };
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.onEditPaymentClicked();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The edit button is bound in onCreateView, so its click listener is set here, after the
        // view exists.
        mEditButton.setOnClickListener(editClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach updates the host reference. The view model is built only on the first
        // attach, from the token passed in the arguments under "EXTRA_TOKEN", and later attaches
        // just point it at the new activity.
        listener = (FragmentListener) context;
        if (viewModel == null) {
            String paymentToken = getArguments().getString("EXTRA_TOKEN");
            viewModel = new PPRecurringPaymentDetailsViewModel.ViewModelImplementation(paymentToken, (Activity) context, this);
        } else {
            viewModel.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps viewModel, its state and its running tasks alive across
        // activity recreation, which is what lets onAttach reuse it.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pp_recurring_payment_details_fragment_menu, menu);
        pauseMenuItem = menu.findItem(R.id.pause_menu_item);
        editMenuItem = menu.findItem(R.id.edit_menu_item);
        // The menu may be created after the details have loaded, so visibility is applied here at
        // once rather than waiting for the next state callback.
        updateMenuItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pp_fragment_recurring_payment_details, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each of the view model's three tasks is cancelled only if it exists and is still
        // running, so no result arrives after the views it would touch are gone.
        if (viewModel.detailsTask != null && viewModel.detailsTask.getStatus() == AsyncTask.Status.RUNNING) {
            viewModel.detailsTask.cancel(true);
        }
        if (viewModel.pauseTask != null && viewModel.pauseTask.getStatus() == AsyncTask.Status.RUNNING) {
            viewModel.pauseTask.cancel(true);
        }
        if (viewModel.deleteTask != null && viewModel.deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
            viewModel.deleteTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pause_menu_item:
                // The pause item goes through the view model's listener, which is this fragment,
                // and ends in the host's pauseRecurringPayment.
                viewModel.listener.onPauseRequested();
                return true;
            case R.id.edit_menu_item:
                viewModel.onEditPaymentClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts only from UNINITIALIZED, so resuming a retained fragment whose details
        // are already loading or loaded does not fetch again.
        if (viewModel.state == PPRecurringPaymentDetailsViewModel.State.UNINITIALIZED) {
            viewModel.transitionTo(PPRecurringPaymentDetailsViewModel.State.LOADING_PAYMENT_DETAILS);
        }
    }

    @Override
    public void showDetails() {
        mContentLayout.setVisibility(View.VISIBLE);
        // Fills the header from the merchant and loads the largest of its logos with Picasso; the
        // state icon shows the pause drawable when paused and is cleared with resource 0
        // otherwise.
        mNameImageView.setText(viewModel.paymentDetails.Merchant.Name);
        mAddressTextView.setText(viewModel.paymentDetails.Merchant.Address);
        Picasso.with(getActivity())
                .load(LogoSizeUtil.getLargestHref(viewModel.paymentDetails.Merchant.getLogos()))
                .into(mLogoImageView, null);
        mStateImageView.setImageResource(viewModel.paymentDetails.IsPaused ? R.drawable.ic_action_pause : 0);
        mStateNoticeTextView.setText(viewModel.paymentDetails.ScheduleSummary);
        // Rows are rebuilt from scratch on each call: the amount row always comes first, then one
        // row per merchant reference definition, in definition order.
        mDetailsLayout.removeAllViews();
        addDetailRow(getString(R.string.pp_recurring_payment_amount_label), viewModel.paymentDetails.AmountScheduleSummary);

        PPRecurringPaymentDetails details = viewModel.paymentDetails;
        List<PPReferenceDefinition> definitions = details.Merchant.ReferenceDefinitions;
        List<PPReferenceValue> values = details.ReferenceValues;

        // For each definition, the matching value is the first one whose ReferenceDefinitionId
        // equals the definition's Id.
        if (definitions != null) {
            for (PPReferenceDefinition definition : definitions) {
                PPReferenceValue value = null;
                for (PPReferenceValue curValue : values) {
                    if (definition.Id.equals(curValue.ReferenceDefinitionId)) {
                        value = curValue;
                        break;
                    }
                }
                String label = definition.Label;
                String actualValue = null;


                // A missing or empty value shows the "none provided" text. For a multiple-choice
                // definition, the stored value is replaced by the label of the choice whose Value
                // equals it; for example, stored "2" with choices ("1","Weekly") and
                // ("2","Monthly") shows "Monthly". Any other value is shown as stored.
                if (value == null || PPTextUtils.isEmpty(value.Value)) {
                    actualValue = getString(R.string.pp_pay_base_none_provided);
                } else if (definition.ContainsMultipleChoices) {
                    boolean matched = false;
                    for (PPMultiChoiceData multiChoice : definition.MultipleChoiceValues) {
                        if (multiChoice.Value.equals(value.Value)) {
                            actualValue = multiChoice.Label;
                            matched = true;
                            break;
                        }
                    }
                    // When no choice matches, actualValue stays null, so the row's value text is
                    // empty and the mismatch is only logged.
                    if (!matched) {
                        Timber.d(new Exception("Unable to find matching multi-choice reference label for value ID: " + value.ReferenceDefinitionId + " value Value: " + value.Value + " on merchant: " + viewModel.paymentDetails.Merchant.Id), null);
                    }
                } else {
                    actualValue = value.Value;
                }
                addDetailRow(label, actualValue);
            }
        }
        // The listener is removed while the switch is set from IsPaused so that this programmatic
        // change does not start a pause request, then reattached for user input.
        mPauseRecurringSwitch.setOnCheckedChangeListener(null);
        mPauseRecurringSwitch.setChecked(viewModel.paymentDetails.IsPaused);
        mPauseRecurringSwitch.setOnCheckedChangeListener(pauseSwitchListener);

        // Shows the content and hides every loading view.
        updateMenuItems();
        mLoadingProgressBar.setVisibility(View.GONE);
        mLoadingScrimView.setVisibility(View.GONE);
        mLoadingTextTextView.setVisibility(View.GONE);
    }


    @Override
    public void onEditRequested() {
        // Opens the payment's first link through the host.
        listener.openLink(viewModel.paymentDetails.Links.get(DEFAULT_INDEX));
    }


    @Override
    public void onClose() {
        listener.dismissLoading();
    }

    @Override
    public String getTrackingName() {
        return "Recurring payment detail";
    }

    /**
     * Lets the host ask the view model to fetch the details again.
     */
    public void reload() {
        viewModel.loadPaymentDetails();
    }

    @SuppressLint("SetTextI18n")
    public void addDetailRow(String label, String value) {
        AppCompatTextView tv = new AppCompatTextView(getActivity(), null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the label gets a top margin, so each label and value pair is spaced from the
        // previous pair while the value sits directly under its label.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.pp_size_xs);

        tv.setLayoutParams(params);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(label + ":");
        tv.setTextAppearance(getActivity(), viewModel.paymentDetails.IsPaused ? R.style.Text_Secondary : R.style.Text);
        mDetailsLayout.addView(tv);

        tv = new AppCompatTextView(getActivity(), null);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(value);
        tv.setTextAppearance(getActivity(), viewModel.paymentDetails.IsPaused ? R.style.Text_Secondary_Bold : R.style.Text_Bold);
        mDetailsLayout.addView(tv);
    }

    @Override
    public void onPaymentDeleted() {
        listener.navigateBack();
    }

    @Override
    public void onDetailsLoaded(PPRecurringPaymentDetails details) {
        listener.onDetailsChanged(details);
    }

    @Override
    public void onServerError(int stringId) {
        listener.showMessage(stringId);
    }

    @Override
    public void onPaymentNotFound() {
        listener.onPaymentNotFound();
    }

    @Override
    public void onPauseRequested() {
        listener.pauseRecurringPayment();
    }

    @Override
    public void onPaymentPaused() {
        listener.onPaymentPaused();
    }

    @Override
    public void showLoading() {
        // Initial load: only the progress bar shows, and the content is hidden.
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mLoadingScrimView.setVisibility(View.GONE);
        mLoadingTextTextView.setVisibility(View.GONE);
        updateMenuItems();
    }

    @Override
    public void showProcessing() {
        // Processing leaves the content's visibility unchanged and shows the scrim, progress bar
        // and loading text over it.
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingScrimView.setVisibility(View.VISIBLE);
        mLoadingTextTextView.setVisibility(View.VISIBLE);
        updateMenuItems();
    }

    /**
     * Called from each state callback and from onCreateOptionsMenu, so menu visibility follows the
     * view model state.
     */
    public void updateMenuItems() {
        if (editMenuItem != null) {
            // menu items are only shown while the view model is in the state with ordinal 2
            boolean visible = viewModel.state.ordinal() == 2;
            editMenuItem.setVisible(visible);
            if (visible) {
                // Edit is enabled only when the details carry at least one link, since
                // onEditRequested opens the first.
                editMenuItem.setEnabled(viewModel.paymentDetails.Links != null && viewModel.paymentDetails.Links.size() > 0);
            }
        }
        if (pauseMenuItem != null) {
            // The pause item uses the same state test as the edit item but is never disabled.
            boolean visible = viewModel.state.ordinal() == 2;
            pauseMenuItem.setVisible(visible);
        }
    }

    @Override
    public PPMessagePresenter getPresenter() {
        return listener.getMessagePresenter();
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
    }

    /**
     * Implemented by the hosting activity; the fragment hands it navigation, messages, link
     * opening and pause handling instead of doing them itself.
     */
    public interface FragmentListener {
        void onPaymentNotFound();

        void showMessage(int resId);

        void dismissLoading();

        void openLink(PPLink link);

        void navigateBack();

        void onDetailsChanged(PPRecurringPaymentDetails updatedPaymentDetails);

        PPMessagePresenter getMessagePresenter();

        void pauseRecurringPayment();

        void onPaymentPaused();
    }
}
