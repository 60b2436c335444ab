/*
 * Builds a BillPaymentPresenter by hand around a fake service whose getBill answer is fixed. It
 * then inflates the real bill payment layout and binds it into a BillPaymentFragment that has no
 * host activity. The presenter gets a proxy view that records each method name and forwards the
 * call to the fragment. After the account loads, the tests inspect the bill card, drive it with
 * synthetic touches sent to the card itself, and check which view methods the presenter called.
 */
package com.mellerex.android.pp.ui.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.FakeApi;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
import com.mellerex.android.pp.data.mock.MockBills;
import com.mellerex.android.pp.data.mock.MockMerchants;
import com.mellerex.android.pp.data.mock.MockPaymentMethods;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.ui.bills.model.AccountViewModelFactory;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * The bill card's action: for a bill merchant with no bill for a signed-in customer it registers
 * interest; once a payment method is chosen for a bill it asks to pay, reached by a finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillCardTest {

    /**
     * The wrapper makes the layout's theme attributes resolve against AppTheme when inflated.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * This one preferences file is shared by UserAuthentication and the app model, so both see the
     * keys that open writes.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    private final PPApplicationModel appModel = new PPApplicationModel(context, preferences);
    /**
     * The fragment is never added to an activity. Its view fields are filled by the binding in
     * open, and its presenter and header are assigned there directly.
     */
    private final BillPaymentFragment fragment = new BillPaymentFragment();
    /** The presenter's calls on its view. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Assigned in open, so each test gets a presenter built for its own merchant and bill.
     */
    private BillPaymentPresenter presenter;

    /** The screen as the fragment's binding joins it, for a merchant whose getBill answers with the given result. */
    private void open(Merchant merchant, BaseResult<Bill> bill) {
        // apply updates the in-memory preferences at once, so the UserAuthentication built on the
        // next line already sees a signed-in customer with a passcode.
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        UserAuthentication auth = new UserAuthentication(preferences, new UserAuthentication.Callbacks() {
            @Override public void onSessionChanged() { }
            @Override public void onCredentialsCleared() { }
            @Override public void onLoggedOut() { }
        });
        Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
        // The answers are keyed by service method name, and only getBill is given one. The
        // supplier creates a new Observable on every call.
        answers.put("getBill", () -> Observable.just(bill));
        MellerexService service = FakeApi.service(answers);
        BillPaymentResourceHelper resources = new BillPaymentResourceHelper(merchant, new ResourceHelper(context,
                context.getSharedPreferences("resources", Context.MODE_PRIVATE),
                context.getSharedPreferences("features", Context.MODE_PRIVATE),
                context.getSharedPreferences("settings", Context.MODE_PRIVATE)));
        // The same theme colour is passed for both colour arguments of BillViewModelFactory.
        ThemeColor blue = ThemeColor.fromColor(Color.BLUE);
        // GetBill fetches the merchant's id through the fake service, and its transformer is built
        // over the same service and auth. The best-payment-method factory reads payment methods
        // from appModel, so a card set there before open is visible to it.
        presenter = new BillPaymentPresenter(merchant, null, auth,
                new GetBill(merchant.id(), null, service, FakeApi.transformer(context, service, auth)),
                new GetBestPaymentMethodFactory(() -> appModel, () -> null, () -> merchant), null, null,
                resources, null, null, null, null, new AccountViewModelFactory(merchant, resources),
                new BillViewModelFactory(auth, resources, blue, blue), null, null, null);

        View root = LayoutInflater.from(context).inflate(R.layout.bill_payment_fragment, null);
        // The binding fills the fragment's view fields, billView included, from root.
        new BillPaymentFragment_ViewBinding(fragment, root);
        // Attached to a window, so that a touch's click runs
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        // MerchantHeaderView is replaced by a proxy that returns null for every call, so the
        // presenter's header updates have no effect.
        fragment.merchantHeader = (MerchantHeaderView) Proxy.newProxyInstance(MerchantHeaderView.class.getClassLoader(),
                new Class<?>[]{MerchantHeaderView.class}, (proxy, method, args) -> null);
        fragment.presenter = presenter;
        // The card reports its interactions to the presenter directly, which is the path the taps
        // below go through.
        fragment.billView.setOnInteractionListener(presenter);
        presenter.attachView((BillPaymentView) Proxy.newProxyInstance(BillPaymentView.class.getClassLoader(),
                new Class<?>[]{BillPaymentView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // The register-interest page opens outside the fragment, which has no host here
                    return method.getName().equals("showRegisterBillInterest") ? null : method.invoke(fragment, args);
                }));

        // Starts the bill fetch. Running the main looper afterwards delivers the posted result, so
        // the card is already updated when open returns.
        presenter.loadAccount(true, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the middle of the view, given to the bill card it lies in. */
    private void tap(View view) {
        // Coordinates are made relative to the card, because the events are dispatched to the card
        // itself. For example, with the card at (0, 200) in the window and a 200×48 action at (40,
        // 560), the tap lands at x = 40 + 100 = 140 and y = 360 + 24 = 384.
        int[] card = new int[2];
        int[] target = new int[2];
        fragment.billView.getLocationInWindow(card);
        view.getLocationInWindow(target);
        float x = target[0] - card[0] + view.getWidth() / 2f;
        float y = target[1] - card[1] + view.getHeight() / 2f;
        // Both events share one down time, and the up comes 50 ms later, well under the long-press
        // timeout, so the gesture counts as a click.
        long now = SystemClock.uptimeMillis();
        fragment.billView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        fragment.billView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the up event posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCardOfAMerchantWithNoBillOpensTheRegisterInterestPage() {
        // A NOT_FOUND status from getBill stands for "no bill" for this merchant.
        open(Merchant.builder().id(1005).name("Cascade Water Co").address("700 Pine Street")
                .paymentLabel(Merchant.PaymentLabel.create("payment", "payments", "Pay")).paymentPlaceholder("0.00")
                .payButtonLabel("Pay").paymentMin(1).paymentMax(2000).isFavourite(false)
                .referenceDefinitions(Collections.emptyList()).restrictedToAnticipatedPayments(false).build(),
                new BaseResult<>(Status.create(StatusCode.NOT_FOUND), null));

        assertEquals(View.VISIBLE, fragment.billView.getVisibility());
        assertEquals(View.VISIBLE, fragment.billView.action.getVisibility());
        assertEquals("Register interest", fragment.billView.action.getText().toString());
        // Tapping goes through the card's touch handling rather than calling performClick on the
        // button, so the real touch path is exercised.
        tap(fragment.billView.action);
        assertTrue(calls.contains("showRegisterBillInterest"));
    }

    @Test
    public void afterAPaymentMethodIsChosenTheBillsActionTakesATap() {
        // The app's own mock merchant, bill and card: the merchant takes the card, its best one
        appModel.setPaymentMethods(Collections.singletonList(MockPaymentMethods.visaPaymentMethod()));
        // open runs after setPaymentMethods, so the best-payment-method lookup made while the
        // account loads finds the card.
        open(MockMerchants.genericEnergyMerchant, new BaseResult<>(Status.create(StatusCode.REQUEST_SUCCESS), MockBills.unpaidBill));

        // The payment method list answers with the chosen card, as after one is added from the bill
        fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("paymentMethodID", 0));
        // Lets the presenter's reaction to the chosen method land before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        tap(fragment.billView.action);
        // The pay request shows up as a showInfoDialog call on the view, and that call is also
        // forwarded to the fragment.
        assertTrue(calls.contains("showInfoDialog"));
    }
}
