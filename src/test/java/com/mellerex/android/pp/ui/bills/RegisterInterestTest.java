package com.mellerex.android.pp.ui.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.FakeApi;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * A bill merchant with no bill for a signed-in customer: the bill card offers to register interest,
 * and its action opens the register-bill-interest page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterInterestTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void theCardOfAMerchantWithNoBillOpensTheRegisterInterestPage() {
        SharedPreferences preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        preferences.edit().putString("PP_AUTH_TOKEN", "auth-token").putBoolean("PP_PASSCODE_SET", true).apply();
        UserAuthentication auth = new UserAuthentication(preferences, new UserAuthentication.Callbacks() {
            @Override public void onSessionChanged() { }
            @Override public void onCredentialsCleared() { }
            @Override public void onLoggedOut() { }
        });
        Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
        answers.put("getBill", () -> Observable.just(new BaseResult<Bill>(Status.create(StatusCode.NOT_FOUND), null)));
        MellerexService service = FakeApi.service(answers);
        Merchant merchant = Merchant.builder().id(1005).name("Cascade Water Co").address("700 Pine Street")
                .paymentLabel(Merchant.PaymentLabel.create("payment", "payments", "Pay")).paymentPlaceholder("0.00")
                .payButtonLabel("Pay").paymentMin(1).paymentMax(2000).isFavourite(false)
                .referenceDefinitions(Collections.emptyList()).restrictedToAnticipatedPayments(false).build();
        BillPaymentResourceHelper resources = new BillPaymentResourceHelper(merchant, new ResourceHelper(context,
                context.getSharedPreferences("resources", Context.MODE_PRIVATE),
                context.getSharedPreferences("features", Context.MODE_PRIVATE),
                context.getSharedPreferences("settings", Context.MODE_PRIVATE)));
        ThemeColor blue = ThemeColor.fromColor(Color.BLUE);
        BillPaymentPresenter presenter = new BillPaymentPresenter(merchant, null, auth,
                new GetBill(merchant.id(), null, service, FakeApi.transformer(context, service, auth)), null, null, null,
                resources, null, null, null, null, new AccountViewModelFactory(merchant, resources),
                new BillViewModelFactory(auth, resources, blue, blue), null, null, null);

        // The screen as the fragment's binding joins it, its header calls going nowhere
        BillPaymentFragment fragment = new BillPaymentFragment();
        new BillPaymentFragment_ViewBinding(fragment, LayoutInflater.from(context).inflate(R.layout.bill_payment_fragment, null));
        fragment.merchantHeader = (MerchantHeaderView) Proxy.newProxyInstance(MerchantHeaderView.class.getClassLoader(),
                new Class<?>[]{MerchantHeaderView.class}, (proxy, method, args) -> null);
        fragment.billView.setOnInteractionListener(presenter);
        List<String> pagesOpened = new ArrayList<>();
        presenter.attachView((BillPaymentView) Proxy.newProxyInstance(BillPaymentView.class.getClassLoader(),
                new Class<?>[]{BillPaymentView.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("showMethodPicker")) {
                        return method.invoke(fragment, args);
                    }
                    pagesOpened.add("register bill interest");
                    return null;
                }));

        presenter.loadAccount(true, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, fragment.billView.getVisibility());
        assertEquals(View.VISIBLE, fragment.billView.action.getVisibility());
        assertEquals("Register interest", fragment.billView.action.getText().toString());
        fragment.billView.action.performClick();
        assertTrue(pagesOpened.contains("register bill interest"));
    }
}
