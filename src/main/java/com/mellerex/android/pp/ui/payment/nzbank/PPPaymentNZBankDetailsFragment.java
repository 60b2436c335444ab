package com.mellerex.android.pp.ui.payment.nzbank;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.server.job.nzbank.PPValidateNzBankJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPDeletePaymentMethodJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPUpdatePaymentMethodJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import nz.co.meldavia.android.background.JSABackgroundJobAsyncTask;

/**
 * Fragment for NZ bank payment method details. Used on payment method
 * registration and update pages.
 */
public class PPPaymentNZBankDetailsFragment extends PPPaymentNZBankBaseFragment {

	// Async tasks
	public JSABackgroundJobAsyncTask<PPValidateNzBankJob.PPBankResult> validateTask;
	public JSABackgroundJobAsyncTask<PPValidateNzBankJob.PPBankResult> logoTask;
	public UpdateMetadataTask updateMetadataTask;
	public DeleteBankTask deleteBankTask;

	public enum UpdateMetadataState {
		NONE, NICKNAME, FAVOURITE
	}

	public UpdateMetadataState updateMetadataState;

	/**
	 * Message presenter for dialogs and messages of the server requests
	 */
	public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
		// Messages are dropped once the activity is finishing, because a task can complete after
		// the user has left the screen.
		@Override
		public final void showErrorWithDetails(String title, String message, String buttonText, String secondButtonText) {
			if (!getActivity().isFinishing()) {
				listener.showActionDialog(title, message, buttonText, secondButtonText);
			}
		}

		@Override
		public final void showMessage(String title, String message) {
			if (!getActivity().isFinishing()) {
				listener.showErrorMessage(title, message, 0);
			}
		}
	};

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Arguments are optional. Without them, state, paymentMethod and paymentMethodId keep
		// their current values. paymentMethodId holds the merchant ID read from extra_merchant_id.
		if (getArguments() != null) {
			state = (State) getArguments().getSerializable("state");
			paymentMethod = (PPPaymentMethod) getArguments().getSerializable("extra_payment_method");
			// Extract merchant ID
			paymentMethodId = (Long) getArguments().getSerializable("extra_merchant_id");
		}
		super.onActivityCreated(savedInstanceState);
		// Retaining the instance keeps running tasks and field values across configuration
		// changes.
		super.setRetainInstance(true);

		// No state, unless a retained update task is still running
		if (updateMetadataState == null) {
			updateMetadataState = UpdateMetadataState.NONE;
		}

		// Is this an existing payment method?
		if (state == PPPaymentNZBankBaseFragment.State.UPDATE) {
			// An existing account already has its numbers filled in, so its bank logo is fetched
			// straight away.
			onNumberFieldFilled();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Cancel async tasks
		cancelTask(validateTask);
		validateTask = null;
		cancelTask(logoTask);
		logoTask = null;
		cancelTask(updateMetadataTask);
		updateMetadataTask = null;
		cancelTask(deleteBankTask);
		deleteBankTask = null;
	}

	/**
	 * Cancels the task if it is running
	 */
	public final void cancelTask(AsyncTask task) {
		// Only a RUNNING task is cancelled, and PENDING or FINISHED tasks are left alone.
		// cancel(true) also interrupts the worker, and onPostExecute is not called for a cancelled
		// task.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onNumberFieldFilled() {
		// Cancelling first means only the latest field values decide which logo is shown.
		cancelTask(logoTask);
		logoTask = new LogoTask(PPApplication.getContext(),
				getNumberField1Value(), getNumberField2Value(),
				getNumberField3Value(), getNumberField4Value(),
				getAccountNameValue(), getNicknameValue(), paymentMethodId);
		logoTask.execute();
	}

	// Public methods

	/**
	 * Deletes the stored payment method from the server
	 */
	public final void deleteBank() {
		cancelTask(deleteBankTask);
		deleteBankTask = new DeleteBankTask(PPApplication.getContext(),
				paymentMethod.Index);
		deleteBankTask.execute();
	}

	/**
	 * Shows result error if available on the result data, otherwise shows the
	 * defaultMessage.
	 */
	public final void showResultError(PPDataResult data, String defaultMessage) {
		// The server's text takes priority, and defaultMessage is used only when the result has no
		// error message.
		String message = data.hasErrorMessage() ? data.getErrorMessage()
				: defaultMessage;
		listener.showErrorMessage(getString(R.string.payment_update_failed),
				message, 0);
	}

	/**
	 * Toggles the favourite state, saving it on the server for an existing
	 * payment method
	 */
	public final void toggleFavourite() {
		// A method being registered has nothing stored on the server yet, so the flag is only
		// flipped locally.
		if (state == PPPaymentNZBankBaseFragment.State.REGISTER) {
			preferred = !preferred;
			listener.onDone();
		} else {
			cancelTask(updateMetadataTask);
			if (updateMetadataTask != null && updateMetadataTask.isCancelled()) {
				listener.setLoading(updateMetadataTask.loadingComponent, false);
			}
			// This sends the inverse of preferred. The local flag changes only when the server
			// answers with result code 1. A null nickname makes the task show loading on the
			// favourite.
			updateMetadataTask = new UpdateMetadataTask(
					PPApplication.getContext(), paymentMethod.Index, null, !preferred);
			updateMetadataTask.execute();
			// UpdateMetadataTask.onPostExecute reads this to decide between flipping preferred and
			// dismissing, so it must be set whenever an update task starts.
			updateMetadataState = UpdateMetadataState.FAVOURITE;
		}
	}

	/**
	 * Prepares to save the nickname
	 */
	public final void saveNickname() {
		// Check if the bank fields are valid
		if (state == PPPaymentNZBankBaseFragment.State.REGISTER) {
			validateBankDetails();
		} else {
			// If the bank details have changed then they must be validated again
			if (detailsChanged) {
				validateBankDetails();
			} else {
				// Check that the nickname is not blank
				boolean valid = true;
				if (state == PPPaymentNZBankBaseFragment.State.UPDATE) {
					String nicknameValue = mNicknameEditText.getText()
							.toString();
					// A blank nickname blocks the request and marks the nickname field instead.
					if (PPTextUtils.isEmpty(nicknameValue)) {
						valid = false;
						String error = getString(R.string.payment_no_nickname_error);
						UIUtils.setValidationError(error, mNicknameEditText,
								mNickanemContainer);
					}
				}
				// Send the update request
				if (valid) {
					cancelTask(updateMetadataTask);
					if (updateMetadataTask != null && updateMetadataTask.isCancelled()) {
						listener.setLoading(updateMetadataTask.loadingComponent, false);
					}
					updateMetadataTask = new UpdateMetadataTask(
							PPApplication.getContext(), paymentMethod.Index,
							getNicknameValue(), null);
					updateMetadataTask.execute();
					updateMetadataState = UpdateMetadataState.NICKNAME;
				}
			}
		}
	}

	/**
	 * Validate the bank details that have been entered into the form. If
	 * account name is missing or bank details are insufficient then show error
	 * messages and do not send a request to the server to check if the payment
	 * method is supported or not.
	 */
	public final void validateBankDetails() {
		// Check the validity of the fields
		boolean ok = true;
		// validateField returns null for an invalid field. The || stops at the first failure, so
		// later number fields are not checked in that pass. The account name is checked only after
		// all four number fields pass.
		if (validateField(mNumberField1, true) == null
				|| validateField(mNumberField2, true) == null
				|| validateField(mNumberField3, true) == null
				|| validateField(mNumberField4, true) == null) {
			ok = false;
		} else if (mAccountNameEditText.getText().toString().isEmpty()) {
			ok = false;
			showFieldError(R.string.payment_no_account_name_error,
					R.string.payment_no_account_name_body,
					mAccountNameEditText, mAccountNameContainer, true);
		}

		// Validate the data with the payment service
		if (ok) {
			// This replaces any validation still running, so an older result cannot arrive after
			// the newer one.
			cancelTask(validateTask);
			validateTask = new ValidateTask(PPApplication.getContext(),
					getNumberField1Value(), getNumberField2Value(),
					getNumberField3Value(), getNumberField4Value(),
					getAccountNameValue(), getNicknameValue(), paymentMethodId);
			validateTask.execute();
		}
	}

	/**
	 * Async task to validate bank details with the Mellerex server
	 */
	public class ValidateTask extends
			PPServerRequestAsyncTask<PPValidateNzBankJob.PPBankResult> {

		public ValidateTask(Context context, String bankNumber,
				String branchNumber, String uniqueNumber, String suffixNumber,
				String accountName, String nickname, Long merchantId) {
			super(new PPValidateNzBankJob(), context, PPValidateNzBankJob
					.createValidateArgs(bankNumber, branchNumber, uniqueNumber,
							suffixNumber, accountName, nickname, merchantId),
					PPPaymentNZBankDetailsFragment.this.messagePresenter);
		}

		@Override
		public final boolean isResultValid(PPValidateNzBankJob.PPBankResult result) {
			PPValidateNzBankJob.PPBankResult bankResult = (PPValidateNzBankJob.PPBankResult) result;
			// Both the transport and the API call must succeed for the result to count as valid.
			return bankResult.wasServerRequestSuccessful()
					&& bankResult.wasApiRequestSuccessful();
		}

		@Override
		public final void onPostExecute(PPValidateNzBankJob.PPBankResult bankResult) {
			super.onPostExecute(bankResult);
			boolean validServerRequest = bankResult
					.wasServerRequestSuccessful()
					&& bankResult.wasApiRequestSuccessful();
			if (validServerRequest) {
				// Has the API request failed because one or more bank details
				// were invalid?
				if (bankResult.hasValidationErrors()) {
					// Errors are matched to fields by server property name, and unknown names are
					// skipped. The first error in the list is also shown as a locked message.
					List<PPBaseResult.PropertyError> errors = bankResult.Data.Errors;
					if (errors != null && errors.size() != 0) {
						// Show each error on its field
						for (PPBaseResult.PropertyError error : errors) {
							switch (error.Property) {
							case "BankNo":
								updateValidationState(error.ErrorMessage,
										mNumberField1);
								break;
							case "BranchNo":
								updateValidationState(error.ErrorMessage,
										mNumberField2);
								break;
							case "UniqueNo":
								updateValidationState(error.ErrorMessage,
										mNumberField3);
								break;
							case "Suffix":
								updateValidationState(error.ErrorMessage,
										mNumberField4);
								break;
							case "AccountName":
								UIUtils.setValidationError(error.ErrorMessage, mAccountNameEditText, mAccountNameContainer);
								break;
							case "NickName":
								UIUtils.setValidationError(error.ErrorMessage, mNicknameEditText, mNickanemContainer);
								break;
							default:
								break;
							}
						}

						// Show the first error message
						listener.showLockedMessage(
								getString(R.string.payment_update_failed),
								errors.get(0).ErrorMessage);
					}
				} else if (bankResult.hasInfoMessage()) {
					// Show the info message from the server
					listener.showDialog(bankResult.Data.InfoMessageTitle,
							bankResult.Data.InfoMessageBody);
				} else {
					// Only a supported bank with no validation errors and no info message moves
					// the flow on.
					if (!bankResult.getIsSupported()) {
						// Is the bank payment method not supported?
						listener.showMessage(bankResult.getNotSupportedReason());
					} else {
						listener.onBankDetailsValidated();
					}
				}
			}
			// Hide the "loading..." from the bank detail fields
			listener.setLoading(LoadingComponent.DETAILS, false);
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}
	}

	/**
	 * Async task for updating metadata such as nickname or favourite status of
	 * an existing bank
	 */
	public class UpdateMetadataTask extends
			PPServerRequestAsyncTask<PPUpdatePaymentMethodJob.PPUpdateResult> {

		public LoadingComponent loadingComponent;

		public UpdateMetadataTask(Context context, int id, String nickName,
				Boolean preferred) {
			super(new PPUpdatePaymentMethodJob(), context,
					PPUpdatePaymentMethodJob.createUpdateArgs(id, nickName,
							preferred), PPPaymentNZBankDetailsFragment.this.messagePresenter);
			// Show loading on the details for a nickname update, otherwise on
			// the favourite
			if (nickName != null) {
				loadingComponent = LoadingComponent.DETAILS;
			} else {
				loadingComponent = LoadingComponent.FAVOURITE;
			}
			// Loading starts in the constructor rather than onPreExecute, so it shows as soon as
			// the task is created.
			listener.setLoading(loadingComponent, true);
		}

		@Override
		public final void onPostExecute(PPUpdatePaymentMethodJob.PPUpdateResult result) {
			super.onPostExecute(result);
			// This is cleared before the success check, so loading stops even when the request
			// failed.
			listener.setLoading(loadingComponent, false);
			if (result.wasServerRequestSuccessful()) {
				// Code 1 is success and code 2 means another update is in progress. Any other code
				// shows the server's message or the generic text.
				switch (result.Data.ResultCode) {
				case 1:
					// preferred is flipped only here, after the server has confirmed the value it
					// was sent.
					if (updateMetadataState == UpdateMetadataState.FAVOURITE) {
						// Update the favourite state
						preferred = !preferred;
						listener.onDone();
					} else {
						listener.onDismiss();
					}
					break;
				case 2:
					showResultError(result.Data,
							getString(R.string.payment_update_in_progress_error));
					break;
				default:
					showResultError(result.Data,
							getString(R.string.payment_update_generic_error));
					break;
				}
			}
		}
	}

	/**
	 * Async task to delete payment method on the server
	 */
	public class DeleteBankTask extends
			PPServerRequestAsyncTask<PPDeletePaymentMethodJob.PPDeleteResult> {

		public DeleteBankTask(Context context, int index) {
			super(new PPDeletePaymentMethodJob(), context,
					PPDeletePaymentMethodJob.createDeleteArgs(index),
					PPPaymentNZBankDetailsFragment.this.messagePresenter);
		}

		@Override
		public final void onPostExecute(PPDeletePaymentMethodJob.PPDeleteResult result) {
			super.onPostExecute(result);
			if (result.wasServerRequestSuccessful()) {
				switch (result.Data.ResultCode) {
				// Code 1 means deleted, 2 a change still in progress, and 3 the method is already
				// missing. Other codes fall back to the generic failure text.
				case 1:
					// Successfully deleted
					listener.onRetry();
					break;
				case 2:
					showResultError(result.Data,
							getString(R.string.payment_delete_in_progress_error));
					break;
				case 3:
					showResultError(result.Data,
							getString(R.string.payment_delete_missing_error));
					break;
				default:
					showResultError(result.Data,
							getString(R.string.payment_delete_generic_failed));
					break;
				}
			}

			// This runs whether or not the request succeeded.
			listener.setLoading(LoadingComponent.DETAILS, false);
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}
	}

	/**
	 * Used to get the bank (logo) type, using the account number String passed
	 * into the constructor. Retrieves the bank logo from url using picasso.
	 */
	public class LogoTask extends
			JSABackgroundJobAsyncTask<PPValidateNzBankJob.PPBankResult> {

		/**
		 * This task uses the validate job only for its logo URL. It is a plain background task
		 * with no message presenter, so failures produce no message.
		 */
		public LogoTask(Context context, String bankNumber, String branchNumber,
				String uniqueNumber, String suffixNumber, String accountName,
				String nickname, Long merchantId) {
			super(new PPValidateNzBankJob(), context,
					PPValidateNzBankJob.createValidateArgs(bankNumber,
							branchNumber, uniqueNumber, suffixNumber,
							accountName, nickname, merchantId));
		}

		@Override
		public final void onPostExecute(PPValidateNzBankJob.PPBankResult bankResult) {
			super.onPostExecute(bankResult);
			// On a failed request the current logo stays. A successful reply without data or a URL
			// clears it.
			if (bankResult.wasServerRequestSuccessful()) {
				if (bankResult.Data != null && bankResult.getLogoUrl() != null) {
					Picasso.with(PPApplication.getContext())
							.load(bankResult.getLogoUrl()).into(mBankType, null);
				} else {
					mBankType.setImageBitmap(null);
				}
			}
		}
	}

}
