package com.mellerex.android.pp.ui.payment.nzbank;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.server.job.nzbank.PPFetchNzBankTermsJob;
import com.mellerex.android.pp.server.job.nzbank.PPRegisterNzBankJob;
import com.mellerex.android.pp.server.job.nzbank.PPUpdateNzBankJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

/**
 * Fragment responsible for displaying the NZ Bank terms and conditions and
 * submitting the bank details to the server
 */
public class PPPaymentNZBankTCFragment extends PPTrackedFragment {
	public static final int initialValue = 0;

	/**
	 * START means no terms are loaded. Calling setState(START) while termsTask is null begins a
	 * download.
	 */
	public static enum State {
		START,

		// Terms page
		LOADING,
		LOADED,

		// Submitting form data to server
		SUBMITTING,
		SUBMITTED
	}

	public static enum SubmitType {
		REGISTER,
		UPDATE
	}

	@Override
	public final String getTrackingName() {
		return "NZ payment method terms";
	}

	/**
	 * Interface to be implemented by the containing {@link android.app.Activity}
	 */
	public interface FragmentListener {

		/**
		 * Is executed when the fragments state changes
		 * @param newState
		 *            - The new state of the fragment
		 */
		public void onStateChanged(State newState);

		/**
		 * Is executed when the payment method is saved
		 */
		public void onPaymentSaved(int paymentId);

		/**
		 * Is executed when the payment is registered
		 */
		public void onPaymentRegistered(int paymentId);

		/**
		 * Returns the merchant id
		 */
		public Long getMerchantId();

		/**
		 * Returns the payment index
		 */
		public int getPaymentId();

		/**
		 * Returns the bank number
		 */
		public String getBankNumber();

		/**
		 * Returns the branch number
		 */
		public String getBranchNumber();

		/**
		 * Returns the unique number
		 */
		public String getUniqueNumber();

		/**
		 * Returns the suffix number
		 */
		public String getSuffixNumber();

		/**
		 * Returns the account name
		 */
		public String getAccountName();

		/**
		 * Returns the nick name
		 */
		public String getNickname();

		/**
		 * Returns the favourites status of the payment
		 */
		public Boolean isFavourite();

		/**
		 * Shows a message dialog
		 */
		public void showMessage(String title, String message, boolean isError);

		/**
		 * Shows an alert dialog
		 */
		public void showAlert(String error);

		/**
		 * Shows a dialog
		 */
		public void showDialog(String message, String errorTitle, String buttonText, String secondButtonText);
	}

	// State
	public State state;

	public FragmentListener listener;

	public WebView webView;

	private String termsHtml;

	/**
	 * Read from the arguments in onCreate. Anything other than REGISTER is submitted as an update.
	 */
	public SubmitType submitType;

	// Async tasks
	public GetTermsAndConditionsTask termsTask;
	public RegisterBankTask registerTask;
	public UpdateBankTask updateTask;

	/**
	 * Message presenter for alerts, dialogs etc.
	 */
	public PPMessagePresenter presenter = new PPMessagePresenter() {
		@Override
		public final void showErrorWithDetails(String title, String message, String buttonText, String secondButtonText) {
			// Messages are dropped once the activity is finishing, because a task can complete
			// after the user has left the screen.
			if (!getActivity().isFinishing()) {
				listener.showDialog(title, message, buttonText, secondButtonText);
			}
		}

		@Override
		public final void showMessage(String title, String message) {
			if (!getActivity().isFinishing()) {
				listener.showMessage(title, message, false);
			}
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because the instance is retained, onCreate runs once per fragment, so this reset does
		// not undo progress on rotation.
		state = State.START;
		// getArguments() must be non-null here.
		submitType = (SubmitType) getArguments().getSerializable("extra_submit_type");
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		super.setRetainInstance(true);
		// The containing activity must implement FragmentListener. The listener is read again on
		// each activity creation so callbacks reach the current activity.
		listener = (FragmentListener) getActivity();

		// Reference web view
		webView = (WebView) getView().findViewById(R.id.payment_nz_terms_webview);
		webView.setVisibility(View.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		if (termsHtml != null) {
			webView.loadDataWithBaseURL("", termsHtml, "text/html", "UTF-8", "");
		}

		// Re-announces the current state to the listener. A download starts only in START with no
		// terms task.
		setState(state);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// With a retained instance this runs only when the fragment is really removed.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}

		// Cancel async task
		cancelTask(termsTask);
		termsTask = null;
		cancelTask(registerTask);
		registerTask = null;
		cancelTask(updateTask);
		updateTask = null;
	}

	/**
	 * Cancels the task if it is running
	 */
	public final void cancelTask(AsyncTask task) {
		// Only a RUNNING task is cancelled, and PENDING or FINISHED tasks are left alone.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_nz_payment_tc, container, false);
	}

	// Public methods

	/**
	 * Submit the form data to the server
	 */
	public final void submit() {
		// Submit to the service
		if (submitType == SubmitType.REGISTER) {
			// The task constructor already switches the state to SUBMITTING before execute.
			cancelTask(registerTask);
			registerTask = new RegisterBankTask(
					PPApplication.getContext(), listener.getBankNumber(), listener.getBranchNumber(),
					listener.getUniqueNumber(), listener.getSuffixNumber(), listener.getAccountName(),
					listener.getNickname(), listener.isFavourite(), listener.getMerchantId());
			registerTask.execute();
		} else {
			cancelTask(updateTask);
			updateTask = new UpdateBankTask(PPApplication.getContext(),
					listener.getPaymentId(), listener.getBankNumber(), listener.getBranchNumber(), listener.getUniqueNumber(),
					listener.getSuffixNumber(), listener.getAccountName(), listener.getNickname(), listener.isFavourite(), listener.getMerchantId());
			updateTask.execute();
		}
	}

	public final void setState(State state) {
		this.state = state;

		// Download the terms and conditions if they are not being downloaded yet
		if (state == State.START && termsTask == null) {
			// termsTask stays set while loading and after success. It is cleared only when a
			// download fails.
			termsTask = new GetTermsAndConditionsTask(PPApplication.getContext());
			termsTask.execute();
		}

		// Let the listener know that the state has changed
		listener.onStateChanged(this.state);
	}

	/**
	 * Boolean and Long go through putSerializable, so null values can be stored.
	 */
	private static Bundle createRegisterArgs(String bankNumber, String branchNumber, String UniqueNumber,
											String suffixNumber, String accountName, String nickname,
											 Boolean isFavourite, Long merchantId) {
		final Bundle args = new Bundle();
		args.putString("extra_bank_number", bankNumber);
		args.putString("extra_branch_number", branchNumber);
		args.putString("extra_unique_number", UniqueNumber);
		args.putString("extra_suffix_number", suffixNumber);
		args.putString("extra_account_name", accountName);
		args.putString("extra_nickname", nickname);
		args.putSerializable("extra_is_favourite", isFavourite);
		args.putSerializable("extra_merchant_id", merchantId);
		return args;
	}

	private static Bundle createUpdateArgs(int id, String bankNumber, String branchNumber, String UniqueNumber,
										String suffixNumber, String accountName, String nickname,
											Boolean isFavourite, Long merchantId) {
		final Bundle args = new Bundle();
		// The int id is widened and stored as a long.
		args.putLong("extra_id", id);
		args.putString("extra_bank_number", bankNumber);
		args.putString("extra_branch_number", branchNumber);
		args.putString("extra_unique_number", UniqueNumber);
		args.putString("extra_suffix_number", suffixNumber);
		args.putString("extra_account_name", accountName);
		args.putString("extra_nickname", nickname);
		args.putSerializable("extra_is_favourite", isFavourite);
		args.putSerializable("extra_merchant_id", merchantId);
		return args;
	}

	/**
	 * Async task to get terms and conditions for NZ bank payment methods from the Mellerex server
	 */
	public class GetTermsAndConditionsTask extends PPServerRequestAsyncTask<PPFetchNzBankTermsJob.PPNzBankTermsResult> {

		public GetTermsAndConditionsTask(Context context) {
			super(new PPFetchNzBankTermsJob(), context, presenter);
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			// Announces LOADING before the request starts.
			setState(State.LOADING);
		}

		@Override
		public final void onPostExecute(PPFetchNzBankTermsJob.PPNzBankTermsResult termsResult) {
			super.onPostExecute(termsResult);
			if (termsResult.wasServerRequestSuccessful()) {
				if (termsResult.wasApiRequestSuccessful()) {
					// Load the terms and conditions into the web view
					termsHtml = termsResult.getTermsHtml();
					webView.loadDataWithBaseURL("", termsHtml, "text/html", "UTF-8", "");
					setState(State.LOADED);
				} else {
					// API request failed so show a generic error message
					listener.showMessage(getString(R.string.payment_update_failed),
							getResources().getString(R.string.payment_fetch_terms_unavailable_generic), false);
					// termsTask is cleared after setState(START), so a later setState(START)
					// starts a fresh download.
					setState(State.START);
					termsTask = null;
				}
			} else {
				// Something went wrong during the download so wipe out the async
				// task so it can be retried later
				setState(State.START);
				termsTask = null;
			}
		}
	}

	/**
	 * Async task for registering new NZ bank payment methods on the server
	 */
	public class RegisterBankTask extends PPServerRequestAsyncTask<PPRegisterNzBankJob.PPBankResult> {

		public RegisterBankTask(
				Context context, String bankNumber, String branchNumber, String uniqueNumber,
				String suffixNumber, String accountName, String nickname, Boolean isFavourite, Long merchantId) {
			super(new PPRegisterNzBankJob(), context,
					createRegisterArgs(bankNumber, branchNumber, uniqueNumber,
							suffixNumber, accountName, nickname, isFavourite, merchantId), presenter);
			// The state becomes SUBMITTING as soon as the task is constructed, before execute.
			setState(State.SUBMITTING);
		}

		@Override
		public final void onPostExecute(PPRegisterNzBankJob.PPBankResult bankResult) {
			super.onPostExecute(bankResult);
			if (bankResult.wasServerRequestSuccessful()) {
				handleSubmitResult(PPPaymentNZBankTCFragment.this, bankResult, bankResult.Data);
			} else {
				// On a failed request the terms stay shown as LOADED, so the form can be submitted
				// again.
				setState(State.LOADED);
			}
		}
	}

	/**
	 * Async task for updating a bank that is registered on the Mellerex server
	 */
	public class UpdateBankTask extends PPServerRequestAsyncTask<PPUpdateNzBankJob.PPBankResult> {

		public UpdateBankTask(Context context, int id, String bankNumber, String branchNumber, String uniqueNumber,
							  String suffixNumber, String accountName, String nickname,
							  Boolean isFavourite, Long merchantId) {
			super(new PPUpdateNzBankJob(), context,
					createUpdateArgs(id, bankNumber, branchNumber, uniqueNumber, suffixNumber, accountName, nickname, isFavourite, merchantId),
					presenter);

			setState(State.SUBMITTING);
		}

		@Override
		public final void onPostExecute(PPUpdateNzBankJob.PPBankResult bankResult) {
			super.onPostExecute(bankResult);
			if (bankResult.wasServerRequestSuccessful()) {
				handleSubmitResult(PPPaymentNZBankTCFragment.this, bankResult, bankResult.Data);
			} else {
				setState(State.LOADED);
			}
		}
	}

	/**
	 * Shared by both submit tasks. The listener is told the outcome before the state changes.
	 */
	public static void handleSubmitResult(PPPaymentNZBankTCFragment fragment, PPBaseResult baseResult, PPDataResult data) {
		State resetState = State.LOADED;
		State endState = State.SUBMITTED;

		// Code 1 means saved and 14 means registered, and both end in SUBMITTED. Code 15 and any
		// other code return to LOADED so the form can be resubmitted.
		switch (data.ResultCode) {
			case 1:
				// Successful update so let the activity know
				int paymentIndex;

				// The result type follows submitType: a register result for REGISTER, otherwise an
				// update result.
				if (fragment.submitType == SubmitType.REGISTER) {
					paymentIndex = ((PPRegisterNzBankJob.PPBankResult) baseResult).getPaymentIndex();
				} else {
					paymentIndex = ((PPUpdateNzBankJob.PPBankResult) baseResult).getPaymentIndex();
				}

				fragment.listener.onPaymentSaved(paymentIndex);
				fragment.setState(endState);
				break;
			// Code 14 reads the index from a register result and reports through
			// onPaymentRegistered instead of onPaymentSaved.
			case 14:
				// Successful as far as server is concerned
				fragment.listener.onPaymentRegistered(((PPRegisterNzBankJob.PPBankResult) baseResult).getPaymentIndex());
				fragment.setState(endState);
				break;
			case 15:
				fragment.listener.showAlert(data.getErrorMessage());
				fragment.setState(resetState);
				break;
			// Falls back to the communication error text when the server sent no message.
			default:
				// Reset the state of the fragment
				String error = data.hasErrorMessage() ? data.getErrorMessage() : fragment.getResources().getString(R.string.communication_error);

				// Show the error to the user
				fragment.listener.showMessage(fragment.getString(R.string.payment_update_failed), error, true);

				fragment.setState(resetState);
				break;
		}
	}
}
