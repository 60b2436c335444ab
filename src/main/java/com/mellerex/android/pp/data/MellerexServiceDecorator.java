/*
 * Wraps a MellerexService so that a subclass can change selected API calls while every other call
 * still reaches the wrapped instance. Each override calls the matching method on the held service
 * and returns its Observable without adding operators. Subscription timing, threading and errors
 * are therefore exactly those of the wrapped service. Since forwarding goes through the field,
 * decorators can be stacked: an outer override runs first, then the inner one, then the real
 * service.
 */
package com.mellerex.android.pp.data;

import com.mellerex.android.pp.data.interactor.DebugExpireAuthToken;
import com.mellerex.android.pp.data.interactor.DebugExpireSession;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.interactor.EnableAutopay;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.SetFavourite;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSession;
import com.mellerex.android.pp.data.interactor.device.CheckinRequest;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceRequest;
import com.mellerex.android.pp.data.interactor.register.BeginLogin;
import com.mellerex.android.pp.data.interactor.register.ConfirmMobile;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer;
import com.mellerex.android.pp.data.interactor.register.Login;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.data.model.FetchUrlResult;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PreferredMerchantResponse;
import com.mellerex.android.pp.data.model.ProfileResult;
import com.mellerex.android.pp.data.model.RegistrationHintResult;
import com.mellerex.android.pp.data.model.ResourcesData;
import com.mellerex.android.pp.data.model.SearchResult;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.VerifyPasscodeResult;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.PayBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.data.model.register.BeginLoginResult;
import com.mellerex.android.pp.data.model.register.ConfirmMobileResult;
import com.mellerex.android.pp.data.model.register.CreateCustomerResult;
import com.mellerex.android.pp.data.model.register.LoginData;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Base for wrappers around MellerexService. Every method passes its arguments unchanged to the
 * wrapped service and returns that service's Observable as is, so a subclass overrides only the
 * calls it needs to change.
 */
public abstract class MellerexServiceDecorator implements MellerexService {

    /**
     * Set once by the constructor, and readable by subclasses and by any code that needs the
     * undecorated service. The constructor does not check it for null, so a null here only shows
     * up as a NullPointerException on the first forwarded call.
     */
    public final MellerexService service;

    public MellerexServiceDecorator(MellerexService service) {
        this.service = service;
    }

    /**
     * Bill calls take the merchant id as a long. The autopay, legacy-merchant and merchant lookups
     * below take it as a String, so a caller holding one form must convert it before calling.
     */
    @Override
    public Observable<BaseResult<BillPaymentResult>> payBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken, @Body PayBillRequestBody body) {
        return service.payBill(merchantId, aptoken, body);
    }

    /**
     * Unlike scheduleBill, this passes on no request body; only the merchant id and aptoken are
     * forwarded.
     */
    @Override
    public Observable<BaseResult<ScheduleBillResult>> unscheduleBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken) {
        return service.unscheduleBill(merchantId, aptoken);
    }

    @Override
    public Observable<BaseResult<ScheduleBillResult>> scheduleBill(@Path("merchantId") long merchantId, @Path("aptoken") String aptoken, @Body ScheduleBillRequestBody body) {
        return service.scheduleBill(merchantId, aptoken, body);
    }


    /**
     * Enabling and disabling autopay use different body types but the same result type, so a
     * subclass that inspects AutopayData can treat both responses alike.
     */
    @Override
    public Observable<BaseResult<AutopayData>> disableAutopay(@Path("merchantId") String merchantId, @Body DisableAutopay.Body body) {
        return service.disableAutopay(merchantId, body);
    }

    @Override
    public Observable<BaseResult<AutopayData>> enableAutopay(@Path("merchantId") String merchantId, @Body EnableAutopay.Body body) {
        return service.enableAutopay(merchantId, body);
    }

    @Override
    public Observable<BaseResult<List<PPPaymentMethod>>> paymentMethods() {
        return service.paymentMethods();
    }


    /**
     * Declared final, as is clientProfile below. No subclass can change how resources or the
     * client profile are fetched, and both always go straight to the wrapped service.
     */
    @Override
    public final Observable<BaseResult<ResourcesData>> resources(String languageCode) {
        return service.resources(languageCode);
    }

    @Override
    public final Observable<ProfileResult> clientProfile() {
        return service.clientProfile();
    }


    /**
     * Registration and login calls from here down each receive a request body object and forward
     * it; the decorator neither reads nor replaces it.
     */
    @Override
    public Observable<BeginLoginResult> beginLogin(@Body BeginLogin.Body body) {
        return service.beginLogin(body);
    }

    @Override
    public Observable<BaseResult<Object>> logout(@Body LogoutUser.Body body) {
        return service.logout(body);
    }

    @Override
    public Observable<VerifyPasscodeResult> verifyPasscode(@Body VerifyPasscode.Body body) {
        return service.verifyPasscode(body);
    }

    @Override
    public Observable<BaseResult<AuthenticateData>> authenticate(@Body AuthenticateSession.Body body) {
        return service.authenticate(body);
    }

    @Override
    public Observable<BaseResult<String>> debugExpireAuth(@Body DebugExpireAuthToken.Body body) {
        return service.debugExpireAuth(body);
    }

    @Override
    public Observable<BaseResult<String>> debugExpireSession(@Body DebugExpireSession.Body body) {
        return service.debugExpireSession(body);
    }

    /**
     * The registration token is handed on as a single path value exactly as given; no encoding or
     * validation happens here.
     */
    @Override
    public Observable<RegistrationHintResult> registrationHint(@Path("registrationToken") String registrationToken) {
        return service.registrationHint(registrationToken);
    }

    @Override
    public Observable<CreateCustomerResult> createCustomer(@Body CreateCustomer.Body body) {
        return service.createCustomer(body);
    }

    @Override
    public Observable<ConfirmMobileResult> confirmMobile(@Body ConfirmMobile.Body body) {
        return service.confirmMobile(body);
    }

    @Override
    public Observable<BaseResult<SetFavourite.Result>> setFavourite(@Path("merchantId") long merchantId, @Body SetFavourite.Body body) {
        return service.setFavourite(merchantId, body);
    }

    /**
     * Unlike its neighbours, this override repeats no Retrofit parameter annotations. Forwarding
     * does not depend on them either way, since it calls the wrapped service's own method.
     */
    @Override
    public Observable<BaseResult<Bill>> getBill(long merchantId, String aptoken) {
        return service.getBill(merchantId, aptoken);
    }


    /**
     * Coordinates go out as Strings here but as boxed Doubles in getPreferredMerchants. If the
     * wrapped service is a Retrofit proxy, a null query value is left out of the request, so a
     * null latitude or longitude is simply omitted.
     */
    @Override
    public Observable<SearchResult> search(@Query("Latitude") String latitude, @Query("Longitude") String longitude, @Query("Name") String name, @Query("PageIndex") int pageIndex) {
        return service.search(latitude, longitude, name, pageIndex);
    }

    @Override
    public Observable<BaseResult<PreferredMerchantResponse>> getPreferredMerchants(@Query("Latitude") Double latitude, @Query("Longitude") Double longitude) {
        return service.getPreferredMerchants(latitude, longitude);
    }

    @Override
    public Observable<BaseResult<FetchUrlResult>> fetchUrl(@Url String url) {
        return service.fetchUrl(url);
    }

    /**
     * setPasscode and unlockDevice share one request type and one result type; they differ only in
     * which service method receives the request.
     */
    @Override
    public Observable<BaseResult<DeviceUnlockData>> setPasscode(@Body UnlockDeviceRequest unlockDeviceRequest) {
        return service.setPasscode(unlockDeviceRequest);
    }

    @Override
    public Observable<BaseResult<DeviceUnlockData>> unlockDevice(@Body UnlockDeviceRequest unlockDeviceRequest) {
        return service.unlockDevice(unlockDeviceRequest);
    }


    @Override
    public Observable<BaseResult<PPRecipient>> getLegacyMerchant(@Path("merchantId") String merchantId) {
        return service.getLegacyMerchant(merchantId);
    }

    @Override
    public Observable<BaseResult<TransactionsResponse>> getTransactions(@Query("PageIndex") int pageIndex) {
        return service.getTransactions(pageIndex);
    }

    @Override
    public Observable<BaseResult<Merchant>> getMerchant(@Path("merchantId") String merchantId) {
        return service.getMerchant(merchantId);
    }

    @Override
    public Observable<BaseResult<CheckinData>> checkin(@Body CheckinRequest checkinRequest) {
        return service.checkin(checkinRequest);
    }

    /**
     * This is the last forward of the interface. Any method added to MellerexService needs a
     * matching override here, or every concrete subclass must supply one before it compiles.
     */
    @Override
    public Observable<BaseResult<LoginData>> login(@Body Login.Body body) {
        return service.login(body);
    }
}
