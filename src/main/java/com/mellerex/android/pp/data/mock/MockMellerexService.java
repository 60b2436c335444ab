/*
 * Stands in for the real API: each call looks up which canned response, if any, is chosen for that
 * endpoint. When one is, the call returns it through Retrofit's mock BehaviorDelegate; otherwise
 * it falls back to the superclass, which is given a Retrofit-built MellerexService. Choices are
 * enum constants whose names are read from SharedPreferences, keyed by the enum's canonical class
 * name, and are cached per class in selectedResponses. Some enums serve two endpoints, such as
 * schedule and unschedule or enable and disable autopay. getTransactions also rewrites the canned
 * page so each requested page carries its own transaction ids.
 */
package com.mellerex.android.pp.data.mock;

import android.content.SharedPreferences;

import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.MellerexServiceDecorator;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.interactor.EnableAutopay;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSession;
import com.mellerex.android.pp.data.interactor.device.CheckinRequest;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceRequest;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PreferredMerchantResponse;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.PayBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;

import rx.Observable;

@Singleton
public class MockMellerexService extends MellerexServiceDecorator {

    /**
     * Mock proxy for MellerexService; returningResponse gives a service whose calls emit the given
     * body under the network behaviour configured on the MockRetrofit that created it.
     */
    public final BehaviorDelegate<MellerexService> delegate;
    public final SharedPreferences preferences;
    /**
     * Maps each enum class passed to loadSelection to its chosen constant, or to null when nothing
     * valid is stored. It uses raw types, so getSelectedResponse casts on the way out. A class
     * that was never loaded also yields null, which means the real service is used.
     */
    public final LinkedHashMap selectedResponses = new LinkedHashMap();

    @Inject
    public MockMellerexService(
            MockRetrofit mockRetrofit, Retrofit retrofit, SharedPreferences preferences) {
        // The decorator base receives the real Retrofit service; the super calls below are the
        // fallback taken whenever no mock is selected.
        super(retrofit.create(MellerexService.class));
        delegate = mockRetrofit.create(MellerexService.class);
        this.preferences = preferences;

        // every response class the settings screen offers is loaded
        loadSelection(MockCheckinResponse.class);
        loadSelection(MockPaymentMethodsResponse.class);
        loadSelection(MockBillResponse.class);
        loadSelection(MockMerchantResponse.class);
        loadSelection(MockPreferredMerchantResponse.class);
        loadSelection(MockPayBillResponse.class);
        loadSelection(MockScheduleBillResponse.class);
        loadSelection(MockDeviceUnlockResponse.class);
        loadSelection(MockAutopayResponse.class);
        loadSelection(MockTransactionsResponse.class);
        loadSelection(MockAuthenticateResponse.class);
        loadSelection(MockLogoutResponse.class);
    }

    @Override
    public final Observable<BaseResult<List<PPPaymentMethod>>> paymentMethods() {
        MockPaymentMethodsResponse response = getSelectedResponse(MockPaymentMethodsResponse.class);
        // Pattern shared by every override: a non-null selection is emitted as the canned body via
        // the delegate, with the arguments passed through unchanged, while null falls through to
        // the real call.
        return response != null ? delegate.returningResponse(response.response).paymentMethods() : super.paymentMethods();
    }

    @Override
    public final Observable<BaseResult<Bill>> getBill(long merchantId, String aptoken) {
        MockBillResponse response = getSelectedResponse(MockBillResponse.class);
        return response != null ? delegate.returningResponse(response.response).getBill(merchantId, aptoken) : super.getBill(merchantId, aptoken);
    }

    @Override
    public Observable<BaseResult<Merchant>> getMerchant(@Path("merchantId") String merchantid) {
        MockMerchantResponse response = getSelectedResponse(MockMerchantResponse.class);
        return response != null ? delegate.returningResponse(response.response).getMerchant(merchantid) : super.getMerchant(merchantid);
    }

    @Override
    public Observable<BaseResult<PreferredMerchantResponse>> getPreferredMerchants(@Query("Latitude") Double latitude, @Query("Longitude") Double longitude) {
        MockPreferredMerchantResponse response = getSelectedResponse(MockPreferredMerchantResponse.class);
        return response != null ? delegate.returningResponse(response.response).getPreferredMerchants(latitude, longitude) : super.getPreferredMerchants(latitude, longitude);
    }

    @Override
    public Observable<BaseResult<BillPaymentResult>> payBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken, @Body PayBillRequestBody body) {
        MockPayBillResponse response = getSelectedResponse(MockPayBillResponse.class);
        return response != null ? delegate.returningResponse(response.response).payBill(merchantId, aptoken, body) : super.payBill(merchantId, aptoken, body);
    }

    @Override
    public Observable<BaseResult<ScheduleBillResult>> scheduleBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken, @Body ScheduleBillRequestBody body) {
        MockScheduleBillResponse response = getSelectedResponse(MockScheduleBillResponse.class);
        return response != null ? delegate.returningResponse(response.response).scheduleBill(merchantId, aptoken, body) : super.scheduleBill(merchantId, aptoken, body);
    }

    @Override
    public Observable<BaseResult<ScheduleBillResult>> unscheduleBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken) {
        MockScheduleBillResponse response = getSelectedResponse(MockScheduleBillResponse.class);
        // Reads the same MockScheduleBillResponse choice as scheduleBill, so FAILURE makes both
        // calls fail.
        return response != null ? delegate.returningResponse(response.response).unscheduleBill(merchantId, aptoken) : super.unscheduleBill(merchantId, aptoken);
    }

    @Override
    public Observable<BaseResult<CheckinData>> checkin(@Body CheckinRequest checkinRequest) {
        MockCheckinResponse response = getSelectedResponse(MockCheckinResponse.class);
        return response != null ? delegate.returningResponse(response.response).checkin(checkinRequest) : super.checkin(checkinRequest);
    }

    @Override
    public Observable<BaseResult<DeviceUnlockData>> unlockDevice(@Body UnlockDeviceRequest body) {
        MockDeviceUnlockResponse response = getSelectedResponse(MockDeviceUnlockResponse.class);
        return response != null ? delegate.returningResponse(response.response).unlockDevice(body) : super.unlockDevice(body);
    }

    @Override
    public Observable<BaseResult<DeviceUnlockData>> setPasscode(@Body UnlockDeviceRequest body) {
        MockDeviceUnlockResponse response = getSelectedResponse(MockDeviceUnlockResponse.class);
        // Shares the device-unlock selection with unlockDevice.
        return response != null ? delegate.returningResponse(response.response).setPasscode(body) : super.setPasscode(body);
    }

    @Override
    public Observable<BaseResult<AuthenticateData>> authenticate(@Body AuthenticateSession.Body body) {
        MockAuthenticateResponse response = getSelectedResponse(MockAuthenticateResponse.class);
        return response != null ? delegate.returningResponse(response.response).authenticate(body) : super.authenticate(body);
    }

    @Override
    public Observable<BaseResult<Object>> logout(@Body LogoutUser.Body body) {
        MockLogoutResponse response = getSelectedResponse(MockLogoutResponse.class);
        return response != null ? delegate.returningResponse(response.response).logout(body) : super.logout(body);
    }

    @Override
    public Observable<BaseResult<AutopayData>> disableAutopay(@Path("merchantId") String merchantId, @Body DisableAutopay.Body body) {
        MockAutopayResponse response = getSelectedResponse(MockAutopayResponse.class);
        return response != null ? delegate.returningResponse(response.response).disableAutopay(merchantId, body) : super.disableAutopay(merchantId, body);
    }

    @Override
    public Observable<BaseResult<AutopayData>> enableAutopay(@Path("merchantId") String merchantId, @Body EnableAutopay.Body body) {
        MockAutopayResponse response = getSelectedResponse(MockAutopayResponse.class);
        // Shares the autopay selection with disableAutopay.
        return response != null ? delegate.returningResponse(response.response).enableAutopay(merchantId, body) : super.enableAutopay(merchantId, body);
    }

    @Override
    public Observable<BaseResult<TransactionsResponse>> getTransactions(@Query("PageIndex") int pageIndex) {
        MockTransactionsResponse response = getSelectedResponse(MockTransactionsResponse.class);
        if (response == null) return super.getTransactions(pageIndex);
        // This enum exposes its canned body as result, not response.
        BaseResult<TransactionsResponse> baseResult = response.result;
        TransactionsResponse data = baseResult.data;
        // A missing body, or page 0 or below, is returned unchanged, so page 0 of the paged list
        // keeps ids 1 to 6.
        if (data == null || pageIndex <= 0) return delegate.returningResponse(baseResult).getTransactions(pageIndex);
        // give each item a unique transactionId by offsetting it by the number of items on earlier pages
        List<Transaction> pagedItems = new ArrayList<>(data.transactions());
        ListIterator<Transaction> listIterator = pagedItems.listIterator();
        while (listIterator.hasNext()) {
            Transaction originalItem = listIterator.next();
            Transaction pagedItem = originalItem
                    .withTransactionId(originalItem.transactionId() + pagedItems.size() * pageIndex);
            listIterator.set(pagedItem);
        }

        // Only the page index and the items change; totalCount is kept, so WITH_PAGED_RESULTS
        // still reports 20 on every page.
        TransactionsResponse pagedData = TransactionsResponse
                .create(pageIndex, data.totalCount(), pagedItems);
        // Status is carried over from the canned result.
        BaseResult<TransactionsResponse> pagedResult = new BaseResult<>(baseResult.status,
                pagedData);
        return delegate.returningResponse(pagedResult).getTransactions(pageIndex);
    }

    /**
     * Reads the stored constant name for enumClass and records the match. A missing key or an
     * unknown name records null, so that endpoint uses the real service. Calling it again replaces
     * the earlier entry.
     */
    public final <T extends Enum<T>> void loadSelection(Class<T> enumClass) {
        String name = preferences.getString(enumClass.getCanonicalName(), null);
        Enum value = null;
        if (name != null) {
            try {
                // Matches the exact constant name, not the toString label.
                value = Enum.valueOf(enumClass, name);
            } catch (@SuppressWarnings("unused") IllegalArgumentException e) {
                // unknown stored name: no mock response is selected
            }
        }
        selectedResponses.put(enumClass, value);
    }

    public final <T extends Enum<T>> T getSelectedResponse(Class<T> enumClass) {
        // Class.cast turns the stored raw value back into T; a null entry passes through as null.
        return enumClass.cast(selectedResponses.get(enumClass));
    }
}
