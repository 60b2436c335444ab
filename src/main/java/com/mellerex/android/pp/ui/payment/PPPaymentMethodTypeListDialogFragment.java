/*
 * Shows a dialog that lists payment method types and reports the chosen one, with the recipient's
 * Id, to the host activity through FragmentListener. If no list was passed in the arguments, the
 * dialog fetches the types from the server with GetSupportedPaymentMethodTypesAsyncTask. When the
 * fetch leaves exactly one supported type, that type is selected without asking; otherwise this
 * dialog dismisses itself and adds a new instance that carries the fetched list. onCreate reads
 * the arguments and onCreateDialog looks up the views, and both must run before onActivityCreated
 * uses those fields. Unsupported types appear as disabled rows with greyed-out logos.
 */
package com.mellerex.android.pp.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.server.job.paymentmethods.PPFetchSupportedPaymentMethodTypesJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.views.FlowLayout;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

/**
 * The host activity must implement FragmentListener, because onActivityCreated casts the activity
 * to that type and throws ClassCastException if it does not.
 */
public class PPPaymentMethodTypeListDialogFragment extends DialogFragment implements JSAOnEventListener<JSAPropertyChangeEvent>,
        AdapterView.OnItemClickListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * When this is null, a null merchant id goes to the server task and to
     * onPaymentMethodSelected.
     */
    @Nullable
    public PPRecipient recipient;
    /**
     * A null list puts the dialog in fetch mode, with a progress view and no title. A non-null
     * list puts it in display mode, with a title and the list filled.
     */
    public List<PPPaymentMethodType> paymentMethodTypes;
    /**
     * A non-null value here takes priority over the recipient's rejected-types note.
     */
    public String message;
    public FragmentListener listener;
    public ListView listView;
    public TextView messageView;
    public View progressView;
    public View messageContainerView;

    /**
     * Holds at most one fetch at a time, because cancelRunningTask clears it before a new task is
     * created.
     */
    public GetSupportedPaymentMethodTypesAsyncTask supportedTypesTask;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList, or the cast fails at runtime. Passing a null list gives a dialog that fetches its
     * own types.
     */
    public static PPPaymentMethodTypeListDialogFragment newInstance(PPRecipient recipient, List<PPPaymentMethodType> paymentMethodTypes, String message) {
        PPPaymentMethodTypeListDialogFragment f = new PPPaymentMethodTypeListDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("extra_recipient", recipient);
        args.putSerializable("extra_payment_method_types", (Serializable) paymentMethodTypes);
        args.putString("extra_message", message);
        f.setArguments(args);
        return f;
    }

    /**
     * merchantId may be null, and the null is stored under the key as it is.
     */
    private static Bundle createTaskArguments(Long merchantId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_merchant_id", merchantId);
        return arguments;
    }

    /**
     * Only a task in RUNNING status is cancelled; a pending or finished task is simply dropped.
     * The field is cleared in every case.
     */
    public final void cancelRunningTask() {
        if (supportedTypesTask != null && supportedTypesTask.getStatus() == AsyncTask.Status.RUNNING) {
            supportedTypesTask.cancel(true);
        }
        supportedTypesTask = null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained fragment is not destroyed across configuration changes, so the running task
        // and the fetched fields survive a rotation.
        this.setRetainInstance(true);
        this.listener = (FragmentListener) this.getActivity();
        this.listView.setOnItemClickListener(this);

        // Fetch mode: the task shows the progress view and later replaces this dialog, or selects
        // a type directly.
        if (paymentMethodTypes == null) {
            cancelRunningTask();
            supportedTypesTask = new GetSupportedPaymentMethodTypesAsyncTask(
                    PPApplication.getContext(), recipient != null ? recipient.Id : null);
            supportedTypesTask.execute();
        } else {
            PPPaymentMethodListAdapter adapter = new PPPaymentMethodListAdapter(
                    this.getActivity(), paymentMethodTypes);
            this.listView.setAdapter(adapter);
            this.listView.setFastScrollEnabled(true);

            // Picks the note to show. For example, a recipient note "A" with message "B" shows
            // "B"; with no message, it shows "A"; if both are null, the message views are hidden.
            String message = null;
            if (recipient != null && recipient.getRejectedPaymentMethodTypesNote() != null) {
                message = recipient.getRejectedPaymentMethodTypesNote();
            }
            if (this.message != null) {
                message = this.message;
            }

            if (!PPTextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
                messageContainerView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
                messageContainerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. The list cast is unchecked.
        this.recipient = (PPRecipient) this.getArguments().getSerializable("extra_recipient");
        this.paymentMethodTypes = (List<PPPaymentMethodType>) this.getArguments().getSerializable("extra_payment_method_types");
        this.message = this.getArguments().getString("extra_message");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View customDialogView = this.getActivity().getLayoutInflater().inflate(R.layout.pp_dialog_payment_method_type_list, null);

        listView = customDialogView.findViewById(android.R.id.list);
        messageView = customDialogView.findViewById(R.id.textview_pp_dialog_payment_method_type_list_message);
        progressView = customDialogView.findViewById(R.id.progress_view);
        messageContainerView = customDialogView.findViewById(R.id.layout_dialog_payment_method_type_list_message_container);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setView(customDialogView);
        // The title is set only in display mode, because in fetch mode this instance is replaced
        // once the result arrives.
        if (this.paymentMethodTypes != null) {
            String title = this.getString(R.string.pp_payment_choose_selectOption);
            builder.setTitle(title);
        }
        return builder.create();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Because the instance is retained, onDestroy runs only when the fragment is really
        // removed, and that is when a running fetch gets cancelled.
        cancelRunningTask();
    }

    @Override
    public final void onDestroyView() {
        // Paired with addListener in onResume, so the app model does not hold this fragment after
        // its view is gone.
        PPApplication.getAppModel().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows for supported types reach this method, because the adapter's isEnabled returns
        // false for the rest.
        PPPaymentMethodType item = (PPPaymentMethodType) parent.getItemAtPosition(position);
        Long merchantId = recipient != null ? recipient.Id : null;
        this.listener.onPaymentMethodSelected(item, merchantId);
        this.getDialog().dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {

    }

    /**
     * Implemented by the host activity. The last two methods receive the messages forwarded by
     * messagePresenter.
     */
    public interface FragmentListener {
        void onPaymentMethodSelected(PPPaymentMethodType paymentMethodType, Long paymentContextId);

        void showMessage(String title, String message);

        void showErrorMessage(String message, String title, String humanReadableErrorMessage, String exceptionDetails);
    }

    /**
     * Binds each PPPaymentMethodType to a row: a label, plus a flow of logo images loaded by URL.
     */
    public static class PPPaymentMethodListAdapter extends JSACustomArrayAdapter {

        public PPPaymentMethodListAdapter(Context context, List<PPPaymentMethodType> paymentMethodTypes) {
            super(RowWrapper.class, context, R.layout.pp_payment_method_type_list_row, paymentMethodTypes);
        }

        @Override
        public final void bindRow(JSACustomRowWrapper rowWrapper, Object item) {
            RowWrapper wrapper = (RowWrapper) rowWrapper;
            PPPaymentMethodType paymentMethodType = (PPPaymentMethodType) item;
            // An unsupported type gets disabled label text, which matches isEnabled below.
            wrapper.mPaymentMethodTypeTextView.setEnabled(paymentMethodType.isSupported());
            wrapper.mPaymentMethodTypeTextView.setText(paymentMethodType.getLabel());

            // Clears the logos from any earlier bind of this row, so that icons do not pile up.
            wrapper.mPaymentMethodIconsFlowLayout.removeAllViews();

            if (paymentMethodType.getLogoUrls() != null) {
                // Copying the list before reversing leaves the model's list unchanged. Logos show
                // in reverse order: [a, b, c] is shown as c, b, a.
                ArrayList<String> logoUrls = new ArrayList<>(paymentMethodType.getLogoUrls());
                Collections.reverse(logoUrls);
                for (String url : logoUrls) {
                    ImageView paymentMethodIconImageView = new ImageView(getContext());
                    int logoSizeInPx = (int) getContext().getResources().getDimension(R.dimen.payment_method_logo_size);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(logoSizeInPx, logoSizeInPx);
                    paymentMethodIconImageView.setLayoutParams(lp);


                    if (!paymentMethodType.isSupported()) {
                        //image is grayed out if not supported
                        float greyscaleAddition = 32;
                        float oneThird = 0.333333F;
                        ColorMatrix cm = new ColorMatrix(new float[]
                                {
                                        oneThird, oneThird, oneThird, 0, greyscaleAddition,
                                        oneThird, oneThird, oneThird, 0, greyscaleAddition,
                                        oneThird, oneThird, oneThird, 0, greyscaleAddition,
                                        0, 0, 0, 1, 0
                                });

                        paymentMethodIconImageView.setColorFilter(new ColorMatrixColorFilter(cm));
                    }

                    wrapper.mPaymentMethodIconsFlowLayout.addView(paymentMethodIconImageView);
                    Picasso picasso = Picasso.with(PPApplication.getContext());
                    RequestCreator requestCreator = picasso.load(url);

                    // Picasso loads the logo asynchronously into the view, and no callback is
                    // passed.
                    requestCreator.into(paymentMethodIconImageView, null);
                }
            }
        }

        @Override
        public final boolean isEnabled(int position) {
            PPPaymentMethodType type = (PPPaymentMethodType) getItem(position);
            return type.isSupported();
        }

    }

    /**
     * Caches the two views of a row, which bindRow then fills.
     */
    public static class RowWrapper extends JSACustomRowWrapper {
        private FlowLayout mPaymentMethodIconsFlowLayout;
        private TextView mPaymentMethodTypeTextView;

        public RowWrapper(View row) {
            super(row);
            mPaymentMethodIconsFlowLayout = row.findViewById(R.id.flowlayout_payment_method_icons);
            mPaymentMethodTypeTextView = row.findViewById(R.id.textview_payment_method_type);
        }
    }

    /**
     * As an inner class, it reads and writes the outer fragment's fields. It passes the fragment's
     * messagePresenter, which is set by a field initializer before any task exists.
     */
    public class GetSupportedPaymentMethodTypesAsyncTask extends PPServerRequestAsyncTask<PPFetchSupportedPaymentMethodTypesJob.PPPaymentMethodTypesResult> {

        public GetSupportedPaymentMethodTypesAsyncTask(Context context, Long merchantId) {
            super(new PPFetchSupportedPaymentMethodTypesJob(), context, createTaskArguments(merchantId), PPPaymentMethodTypeListDialogFragment.this.messagePresenter);
        }

        @Override
        public final void onPostExecute(PPFetchSupportedPaymentMethodTypesJob.PPPaymentMethodTypesResult result) {
            super.onPostExecute(result);

            if (result.wasServerRequestSuccessful()) {
                if (result.wasApiRequestSuccessful()) {
                    paymentMethodTypes = new ArrayList<>();

                    PPPaymentMethodType creditCardType = result.getCreditCardType();
                    if (creditCardType != null && creditCardType.isAvailable()) {
                        paymentMethodTypes.add(creditCardType);
                    }

                    PPPaymentMethodType bankNZType = result.getBankNZType();
                    if (bankNZType != null && bankNZType.isAvailable()) {
                        paymentMethodTypes.add(bankNZType);
                    }

                    PPPaymentMethodType bankAchType = result.getBankAchType();
                    if (bankAchType != null && bankAchType.isAvailable()) {
                        paymentMethodTypes.add(bankAchType);
                    }

                    // For example, if only the credit card type is available and supported, it is
                    // selected at once. If no type is available, if there are two or more, or if
                    // the single type is unsupported, a new display-mode dialog is shown instead.
                    if (paymentMethodTypes.size() == 1 && paymentMethodTypes.get(0).isSupported()) {
                        listener.onPaymentMethodSelected(paymentMethodTypes.get(0), recipient == null ? null : recipient.Id);
                        dismissAllowingStateLoss();
                    } else {
                        dismissAllowingStateLoss();
                        message = result.getUserMessage();
                        PPPaymentMethodTypeListDialogFragment newFragment = PPPaymentMethodTypeListDialogFragment.newInstance(
                                recipient, paymentMethodTypes, message);
                        // The state-loss variants are used because the result can arrive after the
                        // activity has saved its state. getActivity() is assumed to be non-null
                        // here.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(newFragment, "payment_method_type_list_dialog_tag");
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                dismissAllowingStateLoss();
            }
            // This runs on every path. It includes the case where the server request succeeded but
            // the API request did not, which leaves the dialog open.
            progressView.setVisibility(View.GONE);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards messages to the host's FragmentListener, but only while the activity is not
     * finishing.
     */
    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public final void showErrorWithDetails(String message, String title, String humanReadableErrorMessage, String exceptionDetails) {
            if (!(getActivity().isFinishing())) {
                listener.showErrorMessage(message, title, humanReadableErrorMessage, exceptionDetails);
            }
        }

        @Override
        public final void showMessage(String title, String message) {
            if (!getActivity().isFinishing()) {
                listener.showMessage(title, message);
            }


        }
    };
}
