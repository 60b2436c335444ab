/*
 * Displays the shared model's payment methods in a list and tells the host activity which method
 * the user picked, or that they want to add one. On activity creation it reads an optional
 * recipient from the arguments and binds its views. It then does one of three things: shows a
 * spinner while a fetch is already running, fills the list from cached methods, or enqueues a new
 * fetch. Progress and results arrive as model events once onResume registers the fragment as a
 * listener, and onDestroyView unregisters it. When the recipient lists available method indexes,
 * rows are sorted for it, and methods outside that set are greyed out and cannot be clicked. Fetch
 * failures raise at most one non-cancelable dialog at a time.
 */
package com.mellerex.android.pp.ui.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.ui.tracked.PPTrackedListFragment;
import com.mellerex.android.pp.ui.views.EmptyView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;
import com.mellerex.android.pp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAIntentUtil;
import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

/**
 * Shows a list of a user's payment methods.
 */
public class PPPaymentMethodListFragment extends PPTrackedListFragment implements JSAOnEventListener<JSAPropertyChangeEvent> {

    /**
     * Filled by the members injector during the injectPaymentMethodListFragment call in
     * onActivityCreated; populateList reads it, so that call must come before any list population.
     */
    @Inject
    public ResourceHelper resourceHelper;

    /**
     * Rebuilt on every successful populateList and null until the first one, which is why
     * reloadPaymentMethods checks it before clearing.
     */
    public PPPaymentMethodListAdapter adapter;

    public EmptyView emptyView;
    public TextView acceptedTypesNote;
    /**
     * Null when the arguments carry no recipient; then every method counts as available, no
     * sorting happens and no accepted-types note is shown.
     */
    public PPRecipient recipient;
    public ListView listView;
    public FrameLayout progressContainer;
    public LinearLayout acceptedTypesNoteContainer;

    /**
     * Set only after every view is bound in onActivityCreated; populateList does nothing until
     * then because it touches listView and emptyView.
     */
    public boolean ready;
    /**
     * The host activity itself, cast in onActivityCreated, so the host must implement
     * FragmentListener or that cast throws ClassCastException.
     */
    public FragmentListener listener;
    /**
     * Holds the error dialog currently shown; while non-null, no second dialog is built, and the
     * retry, link and OK buttons set it back to null so a later failure can show a new one.
     */
    public AlertDialog dialog;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps recipient, adapter and dialog across configuration changes
        // instead of rebuilding them.
        setRetainInstance(true);
        findComponent(ActivityComponent.class).injectPaymentMethodListFragment(this);
        Bundle extras = getArguments();
        // Note: Could be null
        recipient = (PPRecipient) extras.getSerializable("extra_recipient");
        listener = (FragmentListener) getActivity();
        listView = (ListView)getView().findViewById(android.R.id.list);
        progressContainer = (FrameLayout)getView().findViewById(R.id.progress_container);
        emptyView = (EmptyView) getView().findViewById(android.R.id.empty);
        acceptedTypesNoteContainer = (LinearLayout) getView().findViewById(R.id.accepted_types_container);
        acceptedTypesNote = (TextView) getView().findViewById(R.id.accepted_types_note);
        emptyView.setButtonOnClick(addPaymentMethodClickListener);
        ready = true;
        // If a fetch is in flight, only the spinner is shown and the fetched event fills the list
        // later; cached methods are shown at once without network; with neither, a fetch is
        // started.
        if (PPApplication.getModel().isFetchingPaymentMethods()) {
            // Currently being fetched
            setLoading(true);
        } else if(PPApplication.getModel().getPaymentMethods() != null) {
            populateList();
        } else {
            // The result comes back through onEventPaymentMethodsFetched, which reaches this
            // fragment only once onResume has added it as a model listener.
            PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(getActivity());
            setLoading(true);
        }

        // The note container keeps its layout visibility unless the recipient supplies a note.
        if (recipient != null && recipient.getAcceptedPaymentMethodTypesNote() != null) {
            acceptedTypesNoteContainer.setVisibility(View.VISIBLE);
            acceptedTypesNote.setText(recipient.getAcceptedPaymentMethodTypesNote());
        }
    }

    /**
     * The empty view's button asks the host to add a payment method rather than
     * re-fetching.
     */
    public View.OnClickListener addPaymentMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Adding is left to the host; this list changes only after a later fetch or a call to
            // reloadPaymentMethods.
            listener.onAddPaymentMethodRequested();
        }
    };

    /**
     * Stops listening for data events
     */
    @Override
    public final void onDestroyView() {
        // Pairs with addListener in onResume so the model stops delivering events to a fragment
        // whose views are gone.
        PPApplication.getModel().removeListener(this);
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getTrackingName() {
        // Fixed name this screen reports through the tracked base class.
        return "Payment methods";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_payment_method_list, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Events fired before this point are not delivered here; onActivityCreated covers that gap
        // by reading the model's fetching flag and cached methods directly.
        PPApplication.getModel().addListener(this);
    }

    /**
     * Reloads the fragment's list of payment methods
     */
    public final void reloadPaymentMethods() {
        // Reset the list if needed
        if (adapter != null) {
            // Empties the visible rows at once so old methods are not shown while the new fetch
            // runs.
            adapter.clear();
        }
        // Set the data to not be active so we reload the stuff
        PPApplication.getModel().clearPaymentMethods();
        // Reload the methods
        PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(getActivity());
        // Show that we're loading
        setLoading(true);
    }

    /**
     * Switches between the list and the progress container; INVISIBLE keeps the hidden view's
     * layout space. The boxed parameter takes the value cast from the fetching event directly.
     */
    public final void setLoading(Boolean isLoading) {
        if (!(isLoading)) {
            // Showing normal content instead of loading UI
            listView.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.INVISIBLE);
        } else {
            // Showing loading UI instead of normal content
            listView.setVisibility(View.INVISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorDialog(String title, String message)
    {
        // Shows only when no dialog is up, the fragment is attached, so getActivity is non-null,
        // and the app is in the foreground; otherwise the error produces no UI at all.
        if ((this.dialog == null) && (isAdded()) && (PPApplication.getModel().isAppInForeground()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            // Not cancelable, so the dialog can only close through one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the field before enqueuing lets a failed retry raise a fresh
                    // dialog.
                    PPPaymentMethodListFragment.this.dialog.dismiss();
                    PPPaymentMethodListFragment.this.dialog = null;
                    PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(getActivity());
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel finishes the host activity rather than leaving an empty list on
                    // screen.
                    PPPaymentMethodListFragment.this.getActivity().finish();
                }
            });
            this.dialog = builder.show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // getItemAtPosition reads from the adapter, so the position maps onto the sorted copy when
        // recipient sorting applied; ListView does not deliver clicks for rows whose isEnabled is
        // false.
        PPPaymentMethod item = (PPPaymentMethod) l.getItemAtPosition(position);
        listener.onPaymentMethodSelected(item);
    }

    /**
     * Handles what happens when the payment methods data is updated
     * @param p The updated data
     */
    @JSAModel.EventMethod("paymentMethodsFetched")
    public void onEventPaymentMethodsFetched(JSAPropertyChangeEvent p) {
        // A null list after the fetch means failure, and the model's stored result then carries
        // the status code that picks the response.
        if (PPApplication.getModel().getPaymentMethods() != null) {
            // Success, populate list
            populateList();
        } else {
            // Determine error
            PPBaseResult error = PPApplication.getModel().getPaymentMethodResult();
            switch (error.getStatusCode()) {
                // Codes 4 and 5 end handling with no dialog and no change to the visible state.
                case 4:
                case 5:
                    break;
                case 6:
                    // API unavailable needs a different handler
                    PPApiUnavailableUtils.PPApiUnavailableMessage apiUnavailableMessage = PPApiUnavailableUtils.fromResult(error);
                    final String title = apiUnavailableMessage.title;
                    final String message = apiUnavailableMessage.message;
                    final String actionText = apiUnavailableMessage.linkTitle;
                    final String url = apiUnavailableMessage.link;

                    // Same guard as showErrorDialog, but this dialog offers a link and an OK
                    // button instead of retry and cancel, so nothing here queues a new fetch.
                    if ((this.dialog == null) && (isAdded()) && (PPApplication.getModel().isAppInForeground()))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setPositiveButton(actionText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons clear the field and reveal the list area; this one
                                // also opens the message's link through a view intent built from
                                // its URL.
                                PPPaymentMethodListFragment.this.dialog = null;
                                setLoading(false);
                                Intent intent = JSAIntentUtil.createViewIntent(url);
                                getActivity().startActivity(intent);
                                setLoading(false);
                            }
                        });
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PPPaymentMethodListFragment.this.dialog = null;
                                setLoading(false);
                            }
                        });
                        this.dialog = builder.show();
                    }
                    break;
                case 1000:
                    // Codes 1000 and 1002 and every other code go through showErrorDialog, whose
                    // retry button enqueues another fetch.
                    showErrorDialog(getString(R.string.internet_unavailable_title), getString(R.string.internet_unavailable_message));
                    break;
                case 1002:
                    showErrorDialog(getString(R.string.maintenance_title), getString(R.string.maintenance_message));
                    break;
                default:
                    showErrorDialog(getString(R.string.payment_methods_error_title), getString(R.string.payment_methods_error_message));
            }
        }
    }

    /**
     * Handles what happens when the data is loading
     * @param p The loading data
     */
    @JSAModel.EventMethod("fetchingPaymentMethods")
    public void onEventFetchingPaymentMethods(JSAPropertyChangeEvent p) {
        // The event value carries the new fetching flag, so true shows the spinner and false shows
        // the list.
        setLoading((Boolean) p.value);
    }

    /**
     * Populate the list
     */
    public final void populateList() {
        // Make sure we have all the bits
        if (isAdded() && ready) {
            // The ArrayList constructor copies the model's methods, so sorting for a recipient
            // never reorders the model's own list.
            List<PPPaymentMethod> unsortedPaymentMethods = new ArrayList<PPPaymentMethod>(PPApplication.getModel().getPaymentMethods());
            List<PPPaymentMethod> paymentMethods = unsortedPaymentMethods;
            if (recipient != null && recipient.getAvailablePaymentMethodIndexes() != null) {
                // Sort a copy for this recipient
                List<Integer> availableIndexes = recipient.getAvailablePaymentMethodIndexes();
                paymentMethods = new ArrayList<PPPaymentMethod>(unsortedPaymentMethods);
                // Ordering comes from a comparator built on the recipient's available indexes;
                // without those indexes the model's order is kept.
                Collections.sort(paymentMethods, new PaymentMethodOrderComparator(availableIndexes));
            }
            // A new adapter each time replaces any rows from an earlier population; the empty view
            // text comes from resource strings run through the markdown formatter.
            adapter = new PPPaymentMethodListAdapter(getActivity(), paymentMethods);
            listView.setAdapter(adapter);
            listView.setFastScrollEnabled(true);
            emptyView.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_PAYMENT_METHODS_DESCRIPTION)));
            emptyView.setButtonText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_PAYMENT_METHODS_BUTTON)));
            // Hiding the spinner last means the list appears only after its adapter and empty-view
            // text are in place.
            setLoading(false);
        }
    }

    /* Interfaces */
    public interface FragmentListener {
        /**
         * Implemented by the host activity; selections and add requests are passed up through it.
         */
        void onPaymentMethodSelected(PPPaymentMethod paymentMethod);
        void onAddPaymentMethodRequested();
    }

    /* Modal events */

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEvent(JSAPropertyChangeEvent p) {
    }

    /**
     * View rows
     */
    public static class RowWrapper extends JSACustomRowWrapper {
        private ImageView mImage;
        private ImageView mFavouriteImage;
        private TextView mNickname;
        private TextView mSubText;
        private FrameLayout mLayout;

        /**
         * Looks up the row's child views once at construction so bindRow can set them without
         * searching the row's hierarchy each time.
         */
        public RowWrapper(View convertView) {
            super(convertView);
            this.mLayout = (FrameLayout)convertView.findViewById(R.id.payment_method_layout);
            this.mImage = (ImageView)convertView.findViewById(R.id.image);
            this.mFavouriteImage = (ImageView)convertView.findViewById(R.id.payment_method_preferred_icon);
            this.mNickname = (TextView)convertView.findViewById(R.id.nickname);
            this.mSubText = (TextView)convertView.findViewById(R.id.sub_text);
        }
    }

    /**
     * Not static because it reads recipient from the enclosing fragment to decide availability.
     */
    public class PPPaymentMethodListAdapter extends JSACustomArrayAdapter {
        public PPPaymentMethodListAdapter(final Context context, List<PPPaymentMethod> list) {
            super( RowWrapper.class, context, R.layout.row_payment_method, list);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void bindRow(final JSACustomRowWrapper wrapper, final Object object) {
            final RowWrapper row = (RowWrapper) wrapper;
            final PPPaymentMethod method = (PPPaymentMethod) object;
            // Picasso loads the icon into the image view asynchronously, with no completion
            // callback.
            Picasso.with(PPApplication.getContext())
                    .load(method.Icon)
                    .into(row.mImage, null);
            row.mNickname.setText(method.Nickname);
            String subText = method.MaskedReference;
            PPPaymentMethodType.Type methodType = method.getPaymentMethodType();
            // Only credit cards get an expiry suffix: a masked reference R and expiry E become
            // "R", the localized expires text, then "E", separated by spaces.
            if (methodType == PPPaymentMethodType.Type.CREDIT_CARD) {
                subText += " " + PPApplication.instance.getResources().getString(R.string.payment_method_expires) + " " + method.Expiry;
            }
            row.mSubText.setText(subText);
            // Each branch sets the visibility, so a reused row never keeps another method's star.
            if (method.IsPreferred()) {
                row.mFavouriteImage.setImageResource(R.drawable.ic_preferred_star);
                row.mFavouriteImage.setVisibility(View.VISIBLE);
            } else {
                row.mFavouriteImage.setVisibility(View.GONE);
            }

            // If supported, set enabled status and apply visual enhancements
            final boolean isAvailable = isAvailable(method.Index);
            row.mLayout.setEnabled(isAvailable);
            row.mImage.setEnabled(isAvailable);
            row.mFavouriteImage.setEnabled(isAvailable);
            row.mNickname.setEnabled(isAvailable);
            row.mSubText.setEnabled(isAvailable);

            if (isAvailable) {
                // A null filter restores full colour on a row that earlier showed an unavailable
                // method.
                row.mImage.setColorFilter(null);
                row.mFavouriteImage.setColorFilter(null);
            } else {
                // Each colour channel becomes the mean of red, green and blue plus 32, with alpha
                // unchanged: a pixel (90, 150, 60) becomes (132, 132, 132), a lightened grey.
                ColorMatrix matrix = new ColorMatrix(new float[] {
                        0.333333f, 0.333333f, 0.333333f, 0, 32,
                        0.333333f, 0.333333f, 0.333333f, 0, 32,
                        0.333333f, 0.333333f, 0.333333f, 0, 32,
                        0, 0, 0, 1, 0,
                });
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                row.mImage.setColorFilter(filter);
                row.mFavouriteImage.setColorFilter(filter);
            }

        }

        /**
         * Linear scan over the recipient's index list; with no recipient or no list, every method
         * is available.
         */
        public final boolean isAvailable(int index) {
            if (recipient == null || recipient.getAvailablePaymentMethodIndexes() == null) {
                return true;
            }
            for (int availableMethodIndex : recipient.getAvailablePaymentMethodIndexes()) {
                if (index == availableMethodIndex) {
                    return true;
                }
            }
            return false;
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public final boolean isEnabled(final int position) {
            // getItem indexes the adapter's own list, which is the sorted copy when recipient
            // sorting applied.
            PPPaymentMethod method = (PPPaymentMethod) getItem(position);
            return isAvailable(method.Index);
        }
    }
}
