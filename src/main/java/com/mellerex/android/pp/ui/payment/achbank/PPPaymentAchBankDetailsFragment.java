/*
 * Manages the ACH bank account details screen: it looks up the bank name for a routing number,
 * validates the entered details with the server, then registers a new account or updates an
 * existing one, and also deletes accounts and changes the nickname or favourite flag. Each request
 * is an AsyncTask kept in a field, and that field is cancelled before a new task replaces it and
 * again in onDestroy. Results arrive in onPostExecute on the main thread, which clears loading
 * indicators and reports through listener. paymentMethodAction chooses between the register and
 * update paths, preferred holds the favourite flag, and metadataState tells the metadata result
 * handler which change was sent. A save runs saveNickname, then validateBankDetails, then
 * ValidateTask, then saveBank, then RegisterBankTask or UpdateBankTask, then handleBankResult.
 */
package com.mellerex.android.pp.ui.payment.achbank;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPConstants.PaymentMethodAction;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.server.job.achbank.PPRegisterAchBankJob;
import com.mellerex.android.pp.server.job.achbank.PPUpdateAchBankJob;
import com.mellerex.android.pp.server.job.achbank.PPValidateAchBankJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPDeletePaymentMethodJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPUpdatePaymentMethodJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.UIUtils;

import java.util.List;

import nz.co.meldavia.android.background.JSABackgroundJobAsyncTask;

/**
 * Fragment for entering ACH bank account details
 */
public class PPPaymentAchBankDetailsFragment extends PPPaymentAchBankBaseFragment
{
	public enum ValidateRequestType
	{
		VALIDATE, LOGO
	}

	public enum UpdateMetadataState
	{
		NONE, NICKNAME, FAVOURITE
	};

	/**
	 * Set just after a metadata task starts and read by UpdateMetadataTask.onPostExecute to choose
	 * between flipping preferred and calling onDone, or calling onCancel; onActivityCreated sets
	 * it to NONE when it is null.
	 */
	public UpdateMetadataState metadataState;

	/**
	 * Holds either a BankNameTask or a ValidateTask, so a bank-name lookup and a full validation
	 * never have their own slots: starting a validation cancels a running lookup, and a running
	 * validation blocks a new lookup.
	 */
	public JSABackgroundJobAsyncTask<PPValidateAchBankJob.PPBankResult> validationTask;
	public UpdateMetadataTask metadataTask;

	public DeleteBankTask deleteTask;
	public RegisterBankTask registerTask;
	public UpdateBankTask updateTask;

	/**
	 * Passed to every PPServerRequestAsyncTask, and drops errors and messages once the activity is
	 * finishing, so no dialog is raised on a screen that is closing.
	 */
	public PPMessagePresenter messagePresenter = new PPMessagePresenter()
	{
		@Override
		public void showErrorWithDetails(String title, String message, String details, String code)
		{
			if (!getActivity().isFinishing())
			{
				listener.showError(title, message, details, code);
			}
		}

		@Override
		public void showMessage(String title, String message)
		{
			if (!getActivity().isFinishing())
			{
				listener.showDialog(title, message, 0);
			}
		}
	};

	@Override
	public void onRoutingNumberEntered()
	{
		// A lookup is skipped while another task in validationTask is running, so repeated entries
		// are ignored rather than queued; a new instance is made each time because an AsyncTask
		// can execute only once.
		if (validationTask == null || validationTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			validationTask =
					new BankNameTask(PPApplication.getContext(), getRoutingNumber(), getAccountNumber(), getBankName(),
							getAccountType(), getNickname(), this.paymentMethodId);

			validationTask.execute();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The arguments are read before super.onActivityCreated, so these fields are already set
		// when the base class's version runs.
		if (getArguments() != null)
		{
			this.paymentMethodAction = (PaymentMethodAction) getArguments().getSerializable("state");
			this.paymentMethod = (PPPaymentMethod) getArguments().getSerializable("extra_payment_method");
			// The "extra_merchant_id" argument becomes paymentMethodId, which later goes to every
			// job as merchantId; it is null when that argument is absent.
			this.paymentMethodId = (Long) getArguments().getSerializable("extra_merchant_id");
		}

		super.onActivityCreated(savedInstanceState);
		// The retained instance keeps its task fields, preferred and metadataState across
		// configuration changes, which is why metadataState is only defaulted when null.
		setRetainInstance(true);
		// A retained update task still running keeps its state.
		if (this.metadataState == null)
			this.metadataState = UpdateMetadataState.NONE;
		// In update mode the lookup runs at once, so the bank name for the saved routing number
		// shows without the user typing.
		if (this.paymentMethodAction == PaymentMethodAction.UPDATE)
			onRoutingNumberEntered();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Because the instance is retained, onDestroy runs only on final teardown, so every
		// outstanding request is cancelled and dropped here.
		cancelTask(validationTask);
		validationTask = null;

		cancelTask(metadataTask);
		metadataTask = null;

		cancelTask(deleteTask);
		deleteTask = null;

		cancelTask(registerTask);
		registerTask = null;

		cancelTask(updateTask);
		updateTask = null;
	}

	/**
	 * Only RUNNING tasks are cancelled; PENDING and FINISHED ones are left alone. cancel(true)
	 * also interrupts the worker thread, and a cancelled AsyncTask gets onCancelled instead of
	 * onPostExecute, so the loading resets in onPostExecute do not run.
	 */
	public void cancelTask(AsyncTask task)
	{
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
		{
			task.cancel(true);
		}
	}

	// sends network request to delete a bank, handles result
	public void deleteBank()
	{
		cancelTask(deleteTask);
		// Needs paymentMethod to be set from the "extra_payment_method" argument; its Index
		// identifies the account on the server.
		deleteTask = new DeleteBankTask(PPApplication.getContext(), this.paymentMethod.Index);
		deleteTask.execute();
	}

	public void showResultError(PPDataResult result, String defaultMessage)
	{
		// The server's own error text is preferred, and defaultMessage is used only when the
		// result carries none.
		String errorMessage = result.hasErrorMessage() ? result.getErrorMessage() : defaultMessage;
		String title = getString(R.string.pp_pay_EditCCError_Title);
		listener.showDialog(title, errorMessage, 0);
	}

	public void saveBank()
	{
		cancelTask(updateTask);

		// dispatch the correct task based on the action state
		if (this.paymentMethodAction == PaymentMethodAction.REGISTER)
			registerTask =
					new RegisterBankTask(PPApplication.getContext(), getRoutingNumber(), getAccountNumber(),
							getBankName(), getAccountType(), getNickname(), preferred, paymentMethodId);
		else
			updateTask =
					new UpdateBankTask(PPApplication.getContext(), getIndex(), getRoutingNumber(), getAccountNumber(),
							getBankName(), getAccountType(), getNickname(), preferred, paymentMethodId);

		// perform task in background
		if (this.paymentMethodAction == PaymentMethodAction.REGISTER)
			registerTask.execute();
		else
			updateTask.execute();
	}

	// switches the payment method or on register the preferred state, will send
	// metadata update task to save on server if needed
	public void toggleFavourite()
	{
		// When registering there is nothing on the server to change yet, so only the local flag
		// flips and RegisterBankTask sends it later. Otherwise the request carries !preferred, and
		// preferred itself flips only once the server answers ResultCode 1.
		if (this.paymentMethodAction == PaymentMethodAction.REGISTER)
		{
			preferred = !preferred;
			listener.onDone();
		}
		else
		{
			cancelTask(metadataTask);
			// A cancelled task never reaches onPostExecute, so its indicator is turned off here;
			// the new task's constructor turns its own indicator on.
			if (metadataTask != null && metadataTask.isCancelled())
				listener.setLoading(metadataTask.loadingComponent, false);
			metadataTask = new UpdateMetadataTask(PPApplication.getContext(), this.paymentMethod.Index, null, !preferred);
			metadataTask.execute();
			// Set after execute, but onPostExecute runs later on the main thread, so the state is
			// in place before the result is handled.
			metadataState = UpdateMetadataState.FAVOURITE;
		}
	}

	// on register or when the bank details changed, the full details are
	// validated before saving; otherwise only the nickname is checked and updated
	public void saveNickname()
	{
		// if we are registering, always verify
		if (this.paymentMethodAction == PaymentMethodAction.REGISTER)
		{
			validateBankDetails();
		}
		else if (detailsChanged)
		{
			validateBankDetails();
		} // edit state
		else
		{
			boolean valid = true;
			if (this.paymentMethodAction != PaymentMethodAction.REGISTER)
			{

				int nicknameError = 0;
				// An empty nickname gets a field error and sends no request.
				if (PPTextUtils.isEmpty(mNicknameEditText.getText().toString()))
				{
					UIUtils.setValidationError(getString(R.string.pp_pay_bankNicknameEnterNickname), mNicknameEditText,
							mNicknameContainer);
					nicknameError++;
				}

				valid = valid && (nicknameError == 0);
			}

			if (valid)
			{
				// send off overlay to edit nickname
				cancelTask(metadataTask);
				if (metadataTask != null && metadataTask.isCancelled())
					listener.setLoading(metadataTask.loadingComponent, false);
				// A null preferred leaves the favourite flag out of the change, and a non-null
				// nickname makes the task use the DETAILS indicator.
				metadataTask = new UpdateMetadataTask(PPApplication.getContext(), this.paymentMethod.Index, getNickname(), null);
				metadataTask.execute();
				metadataState = UpdateMetadataState.NICKNAME;
			}
		}
	}

	// validates bank details, shows errors on every invalid field
	// used by saveNickname
	public void validateBankDetails()
	{
		boolean valid = true;

		// validateText is called before "&& valid", so every field is still checked and marked
		// after an earlier one fails; with an empty routing number and an empty account number,
		// both show errors.
		valid = validateText(mRoutingNumber) && valid;
		valid = validateText(mAccountNumber) && valid;
		valid = validateText(mAccountType) && valid;

		if (valid)
		{
			// send off validation request
			cancelTask(validationTask);
			// Cancels any running bank-name lookup or earlier validation that shares this field
			// before the new validation starts.
			validationTask =
					new ValidateTask(PPApplication.getContext(), getRoutingNumber(), getAccountNumber(), getBankName(),
							getAccountType(), getNickname(), paymentMethodId);
			validationTask.execute();
		}
	}

	public class ValidateTask extends PPServerRequestAsyncTask<PPValidateAchBankJob.PPBankResult>
	{
		public ValidateTask(Context context, String routingNumber, String accountNumber, String bankName,
				String accountType, String nickname, Long merchantId)
		{
			super(new PPValidateAchBankJob(), context,
					PPValidateAchBankJob.buildValidationBundle(routingNumber, accountNumber, bankName, accountType,
							nickname, merchantId), PPPaymentAchBankDetailsFragment.this.messagePresenter);
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}

		@Override
		public void onPostExecute(PPValidateAchBankJob.PPBankResult result)
		{
			super.onPostExecute(result);

			// When the server or the API request fails, no branch runs here and only the loading
			// indicator is cleared.
			boolean ok = result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful();

			if (ok)
			{
				// The branches are tried in order: validation errors, an info message, an
				// unsupported method, and only then the save.
				if (result.hasValidationErrors())
				{
					List<PPBaseResult.PropertyError> validationErrors = result.Data.Errors;
					if (validationErrors != null && validationErrors.size() != 0)
					{
						// Only RoutingNumber and AccountNumber errors are tied to fields; the
						// dialog shows just the first error's message, whichever property it
						// names.
						for (PPBaseResult.PropertyError error : validationErrors)
						{
							if (error.Property.equals("RoutingNumber"))
							{
								UIUtils.setValidationError(error.ErrorMessage, mRoutingNumber, mRoutingNumberContainer);
							}

							if (error.Property.equals("AccountNumber"))
							{
								UIUtils.setValidationError(error.ErrorMessage, mAccountNumber, mAccountNumberContainer);
							}
						}

						String title = getString(R.string.pp_pay_EditCCError_Title);
						String message = validationErrors.get(0).ErrorMessage;
						listener.showLockedReason(title, message);
					}
				}
				else if (result.hasInfoMessage())
				{
					listener.showAlert(result.Data.InfoMessageTitle, result.Data.InfoMessageBody);
				}
				else if (!result.getIsSupported())
				{
					listener.showMessage(result.getNotSupportedReason());
				}
				else
				{
					// dispatch a register or edit task here

					// interface is locked until the task changes state
					saveBank();
				}
			}

			listener.setLoading(LoadingComponent.DETAILS, false);
		}

		/**
		 * Uses the same success test as onPostExecute.
		 */
		@Override
		public boolean isResultValid(PPValidateAchBankJob.PPBankResult result)
		{
			return result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful();
		}
	}

	public class DeleteBankTask extends PPServerRequestAsyncTask<PPDeletePaymentMethodJob.PPDeleteResult>
	{
		public DeleteBankTask(Context context, int paymentMethodIndex)
		{
			super(new PPDeletePaymentMethodJob(), context,
					PPDeletePaymentMethodJob.createDeleteArgs(paymentMethodIndex), PPPaymentAchBankDetailsFragment.this.messagePresenter);
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}

		@Override
		public void onPostExecute(PPDeletePaymentMethodJob.PPDeleteResult result)
		{
			super.onPostExecute(result);
			if (result.wasServerRequestSuccessful())
			{
				int resultCode = result.Data.ResultCode;
				// ResultCode 1 means deleted and leaves the screen; 2 and 3 have their own default
				// texts, and any other code gets the generic error text.
				switch (resultCode)
				{
					case 1:
						listener.onBack();
						break;
					case 2:
						showResultError(result.Data, getString(R.string.pp_pay_paymentMethodInUse));
						break;
					case 3:
						showResultError(result.Data, getString(R.string.pp_pay_paymentMethodDbDeleteError));
						break;
					default:
						showResultError(result.Data, getString(R.string.dialog_error_message));
						break;
				}
			}
			listener.setLoading(LoadingComponent.DETAILS, false);
		}
	}

	// handles metadata update requests (fav status or nickname)
	public class UpdateMetadataTask extends PPServerRequestAsyncTask<PPUpdatePaymentMethodJob.PPUpdateResult>
	{
		/**
		 * Chosen from the arguments: DETAILS for a nickname change, FAVOURITE otherwise. It is
		 * kept in a field so a caller can clear the indicator of a task it cancelled.
		 */
		public LoadingComponent loadingComponent;

		public UpdateMetadataTask(Context context, int paymentMethodIndex, String nickname, Boolean preferred)
		{
			super(new PPUpdatePaymentMethodJob(), context,
					PPUpdatePaymentMethodJob.createUpdateArgs(paymentMethodIndex, nickname, preferred), PPPaymentAchBankDetailsFragment.this.messagePresenter);

			if (nickname != null)
				loadingComponent = LoadingComponent.DETAILS;
			else loadingComponent = LoadingComponent.FAVOURITE;

			// The indicator turns on when the task is created, not in onPreExecute.
			listener.setLoading(loadingComponent, true);
		}

		@Override
		public void onPostExecute(PPUpdatePaymentMethodJob.PPUpdateResult result)
		{
			super.onPostExecute(result);

			// Cleared before the result is read, so the indicator goes off even when the server
			// request failed.
			listener.setLoading(loadingComponent, false);

			if (result.wasServerRequestSuccessful())
			{
				int resultCode = result.Data.ResultCode;
				switch (resultCode)
				{
					case 1:

						// For a favourite change, success flips preferred to match the !preferred
						// value that was sent; a nickname change closes the edit through onCancel.
						if (metadataState == UpdateMetadataState.FAVOURITE)
						{
							preferred = !preferred;
							listener.onDone();
						}
						else
						{
							listener.onCancel();
						}

						break;
					case 2:
						showResultError(result.Data, getString(R.string.pp_pay_BadNickname));
						break;
					default:
						showResultError(result.Data, getString(R.string.pp_pay_paymentMethodUpdateError));
						break;
				}
			}
		}
	}

	// handles full updates and full registers for bank accounts
	public static void handleBankResult(PPPaymentAchBankDetailsFragment fragment, PPBaseResult result, PPDataResult data)
	{
		// Shared by RegisterBankTask and UpdateBankTask. The cast on success follows
		// paymentMethodAction, so the result type must match the action. Case 15 disables editing
		// and then falls through to the default error dialog.
		switch (data.ResultCode)
		{
			case 1:
				int index;
				if (fragment.paymentMethodAction == PaymentMethodAction.REGISTER)
				{
					PPRegisterAchBankJob.PPBankResult bankResult = (PPRegisterAchBankJob.PPBankResult) result;
					// The payment index from the result is passed to showResourceMessage.
					index = bankResult.getPaymentIndex();
				}
				else
				{
					PPUpdateAchBankJob.PPBankResult bankResult = (PPUpdateAchBankJob.PPBankResult) result;
					index = bankResult.getPaymentIndex();
				}

				fragment.listener.showResourceMessage(index);
				break;
			case 15:
				fragment.disableEditing();
			default:
				fragment.showResultError(data, fragment.getResources().getString(R.string.pp_pay_bankRegisterGenericError));
				break;
		}
	}

	public class RegisterBankTask extends PPServerRequestAsyncTask<PPRegisterAchBankJob.PPBankResult>
	{
		public RegisterBankTask(Context context, String routingNumber, String accountNumber, String bankName,
				String accountType, String nickname, Boolean preferred, Long merchantId)
		{
			super(new PPRegisterAchBankJob(), context,
					createRegisterBankArgs(routingNumber, accountNumber, bankName, accountType, nickname, preferred,
							merchantId), PPPaymentAchBankDetailsFragment.this.messagePresenter);
		}

		private static Bundle createRegisterBankArgs(String routingNumber, String accountNumber, String bankName,
				String accountType, String nickname, Boolean preferred, Long merchantId)
		{
			Bundle args = new Bundle();
			args.putString("extra_account_name", "Test");
			args.putString("extra_routing_number", routingNumber);
			args.putString("extra_account_number", accountNumber);
			args.putString("extra_bank_name", bankName);
			args.putString("extra_account_type_name", accountType);
			args.putString("extra_nickname", nickname);
			args.putSerializable("extra_is_favourite", preferred);

			args.putSerializable("extra_merchant_id", merchantId);
			return args;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}

		@Override
		public void onPostExecute(PPRegisterAchBankJob.PPBankResult result)
		{
			super.onPostExecute(result);

			if (result.wasServerRequestSuccessful())
			{
				handleBankResult(PPPaymentAchBankDetailsFragment.this, result, result.Data);
			}

			listener.setLoading(LoadingComponent.DETAILS, false);
		}
	}

	/* Task to updated existing bank account at specified index. */
	public class UpdateBankTask extends PPServerRequestAsyncTask<PPUpdateAchBankJob.PPBankResult>
	{
		public UpdateBankTask(Context context, int index, String routingNumber, String accountNumber,
				String bankName, String accountType, String nickname, Boolean preferred, Long merchantId)
		{
			super(new PPUpdateAchBankJob(), context,
					createUpdateBankArgs(index, routingNumber, accountNumber, bankName, accountType, nickname,
							preferred, merchantId), PPPaymentAchBankDetailsFragment.this.messagePresenter);
		}

		/**
		 * Same keys as the register bundle, plus "extra_id" for the account being changed.
		 */
		private static Bundle createUpdateBankArgs(int index, String routingNumber,
				String accountNumber, String bankName, String accountType, String nickname, Boolean preferred,
				Long merchantId)
		{
			Bundle args = new Bundle();
			// The int index is widened to a long.
			args.putLong("extra_id", index);
			args.putString("extra_account_name", "Test");
			args.putString("extra_routing_number", routingNumber);
			args.putString("extra_account_number", accountNumber);
			args.putString("extra_bank_name", bankName);
			args.putString("extra_account_type_name", accountType);
			args.putString("extra_nickname", nickname);
			args.putSerializable("extra_is_favourite", preferred);

			args.putSerializable("extra_merchant_id", merchantId);
			return args;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			listener.setLoading(LoadingComponent.DETAILS, true);
		}

		@Override
		public void onPostExecute(PPUpdateAchBankJob.PPBankResult result)
		{
			super.onPostExecute(result);

			if (result.wasServerRequestSuccessful())
			{
				handleBankResult(PPPaymentAchBankDetailsFragment.this, result, result.Data);
			}

			listener.setLoading(LoadingComponent.DETAILS, false);
		}
	}

	/**
	 * Unlike the other tasks, it extends JSABackgroundJobAsyncTask directly, takes no message
	 * presenter and sets no loading indicator; it runs the validation job only to fill in the bank
	 * name title.
	 */
	public class BankNameTask extends JSABackgroundJobAsyncTask<PPValidateAchBankJob.PPBankResult>
	{
		public BankNameTask(Context context, String routingNumber, String accountNumber, String bankName,
				String accountType, String nickname, Long merchantId)
		{
			super(new PPValidateAchBankJob(), context,
					PPValidateAchBankJob.buildValidationBundle(routingNumber, accountNumber, bankName, accountType,
							nickname, merchantId));
		}

		@Override
		public void onPostExecute(PPValidateAchBankJob.PPBankResult result)
		{
			super.onPostExecute(result);

			if (result.wasServerRequestSuccessful())
			{

				// A returned bank name is shown, otherwise the title is hidden and cleared; when
				// the request fails the title stays as it was.
				if (result.Data != null && result.getBankName() != null)
				{
					mBankNameTitle.setText(result.getBankName());
					mBankNameTitle.setVisibility(View.VISIBLE);
				}
				else
				{
					mBankNameTitle.setVisibility(View.GONE);
					mBankNameTitle.setText(null);
				}
			}
		}
	}
}
