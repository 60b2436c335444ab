/*
 * Edits a stored credit-card payment method, hosting a card-details fragment and, in ALL_DATA
 * mode, a nickname fragment in one holder. The payment method comes from the launch intent in
 * onCreate, but the mode is read and the fragments are created or reused in onCreateOptionsMenu,
 * so most behaviour depends on the menu having been built. The fragments report back through
 * callbacks that set the two validity flags and toggle menu items. Menu actions send save, delete
 * and favourite requests to the details fragment. A successful save returns RESULT_OK with the
 * step and finishes.
 */
package com.mellerex.android.pp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCDetailsUpdateFragment;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

public class PPPaymentCCEditFragmentActivity extends PPPaymentCCBaseActivity {

	/**
	 * Receives save, delete, favourite, scan and validation calls; it stays null until it is found
	 * by tag or created in onCreateOptionsMenu.
	 */
	public PPPaymentCCDetailsUpdateFragment detailsFragment;

	/**
	 * Read from the intent in onCreateOptionsMenu, not onCreate; until then it is null, and
	 * getNickname returns null.
	 */
	public State state;
	public PPPaymentMethod paymentMethod;
	/**
	 * Set by onDirtyChanged, while cardDetailsValid is set by onFormChanged; together they decide
	 * whether save_changes is shown and which path saveChanges takes.
	 */
	public boolean nicknameValid;
	public boolean cardDetailsValid;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The whole payment method object is stored under this key by launchForResult; it is
		// dereferenced without null checks throughout, so the intent must carry it.
		paymentMethod = (PPPaymentMethod) getIntent().getSerializableExtra("payment_method_id");

		activityContainer.setContentView(this, R.layout.pp_container);

		progressContainer = (FrameLayout) findViewById(R.id.progress_container);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.activity_title_pp_payment_cc_edit);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation these lookups return the fragments the manager restored; on a first
		// launch both are null and creation waits for onCreateOptionsMenu.
		detailsFragment = (PPPaymentCCDetailsUpdateFragment) fragmentManager.findFragmentByTag("CC_DETAILS_FRAGMENT_TAG");
		nicknameFragment = (PPPaymentCCNicknameFragment) fragmentManager.findFragmentByTag("NICKNAME_FRAGMENT_TAG");
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Kept so later callbacks can change item visibility and icons; onFormChanged and
		// onDirtyChanged guard against it being null.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.pp_payment_method, this.menu);
		MenuItem favoriteItem = this.menu.findItem(R.id.favorite);
		favoriteItem.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_TAB)));
		// Only the preferred case changes the icon; otherwise the inflated default stays.
		if (paymentMethod.IsPreferred())
			favoriteItem.setIcon(R.drawable.ic_action_favourite);

		state = (State) getIntent().getSerializableExtra("state");
		// ALL_DATA edits card details and nickname, otherwise only card details
		if (state == State.ALL_DATA) {
			FragmentManager fm = getSupportFragmentManager();
			boolean isModified = false;
			// Looks up by tag again in case the fragment was attached after onCreate ran; a new
			// fragment is built only when both lookups miss.
			if (detailsFragment == null) {
				detailsFragment = (PPPaymentCCDetailsUpdateFragment) fm.findFragmentByTag("CC_DETAILS_FRAGMENT_TAG");
				if (detailsFragment == null) {
					PPPaymentCCDetailsUpdateFragment fragment = new PPPaymentCCDetailsUpdateFragment();
					Bundle arguments = new Bundle();
					arguments.putSerializable("payment_method", paymentMethod);
					fragment.setArguments(arguments);
					detailsFragment = fragment;
					isModified = true;
				}
			}
			if (nicknameFragment == null) {
				nicknameFragment = (PPPaymentCCNicknameFragment) fm.findFragmentByTag("NICKNAME_FRAGMENT_TAG");
				if (nicknameFragment == null) {
					PPPaymentCCNicknameFragment fragment = new PPPaymentCCNicknameFragment();
					Bundle arguments = new Bundle();
					arguments.putSerializable("payment_method_id", paymentMethod);
					arguments.putBoolean("show_nick_name_hint", false);
					fragment.setArguments(arguments);
					nicknameFragment = fragment;
					isModified = true;
				}
			}
			// Both fragments go in one transaction under their tags, so later tag lookups,
			// including after recreation, find them.
			if (isModified) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.pp_fragment_holder, detailsFragment, "CC_DETAILS_FRAGMENT_TAG");
				ft.add(R.id.pp_fragment_holder, nicknameFragment, "NICKNAME_FRAGMENT_TAG");
				ft.commit();
			}

			// Save stays hidden here until a fragment reports a change through onFormChanged or
			// onDirtyChanged.
			this.menu.findItem(R.id.favorite).setVisible(true);
			this.menu.findItem(R.id.delete).setVisible(true);
			this.menu.findItem(R.id.save_changes).setVisible(false);

			state = State.ALL_DATA;
		} else {
			// Card-details-only mode: only the details fragment is created and added.
			if (detailsFragment == null) {
				detailsFragment = (PPPaymentCCDetailsUpdateFragment) getSupportFragmentManager().findFragmentByTag("CC_DETAILS_FRAGMENT_TAG");
				if (detailsFragment == null) {
					PPPaymentCCDetailsUpdateFragment fragment = new PPPaymentCCDetailsUpdateFragment();
					Bundle arguments = new Bundle();
					arguments.putSerializable("payment_method", paymentMethod);
					fragment.setArguments(arguments);
					detailsFragment = fragment;
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.add(R.id.pp_fragment_holder, detailsFragment, "CC_DETAILS_FRAGMENT_TAG");
					ft.commit();
				}
			}

			this.menu.findItem(R.id.favorite).setVisible(false);
			this.menu.findItem(R.id.delete).setVisible(false);
			this.menu.findItem(R.id.save_changes).setVisible(true);

			// Any incoming value other than ALL_DATA, including null, ends up as CC_DATA.
			state = State.CC_DATA;
		}
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Always returns true, so every item, including unknown ones, counts as handled.
		switch (item.getItemId()) {
		case R.id.save_changes:
			saveChanges();
			break;
		case R.id.delete: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.title_dialog_pp_payment_method_delete));
			builder.setMessage(getResources().getString(R.string.message_delete_this_payment_method));
			builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The card is deleted only after the user confirms; the cancel button has no
					// listener and just closes the dialog.
					detailsFragment.deleteCard();
				}
			});
			builder.setNegativeButton(getResources().getString(android.R.string.cancel), null);

			builder.show();
			break;
		}
		case R.id.favorite:
			// Sends the negation of the current flag; the local flag changes only later, in
			// onPreferredUpdated.
			detailsFragment.updateMetadata(null, !paymentMethod.IsPreferred());
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * With both flags true, the nickname must validate before saving; card details alone save
	 * directly; nickname alone must validate first; with neither flag set nothing happens.
	 * Example: cardDetailsValid true, nicknameValid false, so save() runs with no nickname check.
	 */
	public final void saveChanges() {
		if (cardDetailsValid && nicknameValid) {
			if (nicknameValid && nicknameFragment.validateNickname())
				detailsFragment.save();
		} else if (cardDetailsValid) {
			detailsFragment.save();
		} else if (nicknameValid) {
			if (nicknameFragment.validateNickname())
				detailsFragment.save();
		}
	}

	@Override
	public final boolean isPreferred() {
		return paymentMethod.IsPreferred();
	}

	@Override
	public final String getTrackingName() {
		return "Update credit card payment method";
	}

	@Override
	public final String getNickname() {
		// The nickname text is returned only in ALL_DATA mode and after the nickname fragment
		// reported a change; otherwise null.
		if (state == State.ALL_DATA && nicknameValid) {
			return nicknameFragment.mNickname.getText().toString();
		}
		return null;
	}

	@Override
	public final Long getMerchantId() {
		// Can be null: the list screen passes its getMerchantId, which is null when it has no
		// recipient.
		return (Long) getIntent().getSerializableExtra("extra_merchant_id");
	}

	@Override
	public final ArrayList<String> getSupportedLogos() {
		// The raw List cast lets the generic result pass as ArrayList<String>; the cast succeeds
		// only if the runtime object is an ArrayList.
		return (ArrayList) (List) PPApplication.getAppModel().getSupportedLogoUrls();
	}

	@Override
	public final void showNotSupported(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(getString(R.string.title_dialog_pp_payment_method_delete));
		builder.setMessage(message);
		// "Enter anyway" shows progress and continues the details fragment's save as if validation
		// passed; cancel clears the card fields.
		builder.setPositiveButton(R.string.button_enter_anyway, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgress();
				detailsFragment.onValidationSucceeded();
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				detailsFragment.clearCardFields();
				dialog.dismiss();
			}
		});
		builder.show();

	}

	@Override
	public final void onPreferredUpdated(boolean enabled) {
		// Sets RESULT_OK so the caller reloads even if the user leaves without saving.
		setResult(RESULT_OK);
		MenuItem item = menu.findItem(R.id.favorite);
		// The icon is picked from the flag's value before the assignment below.
		if (!paymentMethod.IsPreferred())
			item.setIcon(R.drawable.ic_action_favourite);
		else {
			item.setIcon(R.drawable.ic_action_favourite_on);
		}
		paymentMethod.IsPreferred = enabled;

	}

	@Override
	public final void onFormChanged(boolean full) {
		cardDetailsValid = full;
		// Callbacks can arrive before onCreateOptionsMenu has stored the menu, hence the null
		// check.
		if (menu != null) {
			menu.findItem(R.id.save_changes).setVisible(nicknameValid || cardDetailsValid);
		}
	}

	@Override
	public final void onDirtyChanged(boolean dirty) {
		nicknameValid = dirty;
		if (menu != null) {
			menu.findItem(R.id.save_changes).setVisible(nicknameValid || cardDetailsValid);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Card scan result
		if (requestCode == 6) {
			// A null intent or missing scan extra counts as cancelled; success and cancellation
			// are tracked under different categories.
			if (data != null && data.hasExtra("io.card.payment.scanResult")) {
				Tracker tracker = PPApplication.getTracker();
				HitBuilders.EventBuilder trackEventBuilder = new HitBuilders.EventBuilder();
				trackEventBuilder.setCategory("Payment");
				trackEventBuilder.setAction("Scan complete");
				tracker.send(trackEventBuilder.build());
				CreditCard scanResult = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
				detailsFragment.fillFromScan(scanResult);
			} else {
				Tracker tracker = PPApplication.getTracker();
				HitBuilders.EventBuilder trackEventBuilder = new HitBuilders.EventBuilder();
				trackEventBuilder.setCategory("PaymentMethod");
				trackEventBuilder.setAction("Scan cancelled");
				tracker.send(trackEventBuilder.build());
			}
		}
	}

	@Override
	public final void showPreferredProgress() {
		// Replaces the favourite item with a spinner while the preference update runs;
		// hidePreferredProgress restores it. Unlike the form callbacks, this does not check the
		// menu for null.
		menu.findItem(R.id.favorite).setActionView(R.layout.pp_pager_progress);
	}

	@Override
	public final void hidePreferredProgress() {
		menu.findItem(R.id.favorite).setActionView(null);

	}

	@Override
	public final void showProgress() {
		// Hides the soft keyboard so it does not sit over the progress overlay.
		progressContainer.setVisibility(View.VISIBLE);
		PPUtils.hideKeyboard(this);
	}

	@Override
	public final void hideProgress() {
		progressContainer.setVisibility(View.GONE);
	}

	@Override
	public final void showInfoMessage(String title, String message) {
		showDialog(title, message, 1);
	}

	@Override
	public final void onEnterPressed() {
		saveChanges();
	}

	@Override
	public final void onPaymentMethodSaved(int step) {
		// The second setResult replaces this one, so the caller receives RESULT_OK with the step
		// under "paymentMethodID".
		setResult(RESULT_OK);
		Intent intent = new Intent();
		intent.putExtra("paymentMethodID", step);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Starts the editor with request code 3, which the list screen's onActivityResult treats as an
	 * edit; the returned intent has already been used to launch.
	 */
	public static Intent launchForResult(final Activity activity, final PPPaymentMethod paymentMethod, State state, Long merchantIndex) {
		final Intent intent = new Intent(activity, PPPaymentCCEditFragmentActivity.class);
		intent.putExtra("state", state);
		intent.putExtra("payment_method_id", paymentMethod);
		intent.putExtra("extra_merchant_id", merchantIndex);
		activity.startActivityForResult(intent, 3);
		return intent;
	}

	public enum State {
		ALL_DATA, CC_DATA
	}

}
