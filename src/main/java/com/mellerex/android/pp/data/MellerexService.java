/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation and turns each method into a request whose path, query and body come from the
 * annotated parameters. Every method returns an RxJava 1 Observable, and Retrofit's RxJava adapter
 * sends a new request for each subscription. Some calls return a BaseResult wrapper, which
 * ApiUseCase unwraps after applying ApiCallTransformer; others declare their own result types.
 */
package com.mellerex.android.pp.data;

import androidx.annotation.Nullable;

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
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface MellerexService {

    @GET("customer/profile")
    Observable<ProfileResult> clientProfile();

    @PATCH("autopay/{merchantId}/enable")
    Observable<BaseResult<AutopayData>> enableAutopay(@Path("merchantId") String merchantId, @Body EnableAutopay.Body body);

    @PATCH("autopay/{merchantId}/disable")
    Observable<BaseResult<AutopayData>> disableAutopay(@Path("merchantId") String merchantId, @Body DisableAutopay.Body body);

    @POST("auth/logout")
    Observable<BaseResult<Object>> logout(@Body LogoutUser.Body body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL, so
     * any path prefix in the base URL is dropped; merchantId is a long here but a String in
     * getMerchant.
     */
    @POST("/merchant/{merchantId}/favourite")
    Observable<BaseResult<SetFavourite.Result>> setFavourite(@Path("merchantId") long merchantId, @Body SetFavourite.Body body);

    @POST("auth/verifypin")
    Observable<VerifyPasscodeResult> verifyPasscode(@Body VerifyPasscode.Body body);

    @POST("auth/device/unlock")
    Observable<BaseResult<DeviceUnlockData>> unlockDevice(@Body UnlockDeviceRequest request);

    @POST("auth/device/setpasscode")
    Observable<BaseResult<DeviceUnlockData>> setPasscode(@Body UnlockDeviceRequest request);

    @POST("auth/device/authenticate")
    Observable<BaseResult<AuthenticateData>> authenticate(@Body AuthenticateSession.Body body);

    /**
     * The version string fills one path segment, and Retrofit URL-encodes it unless the path is
     * marked as encoded.
     */
    @GET("resource/{version}")
    Observable<BaseResult<ResourcesData>> resources(@Path("version") String version);

    @POST("customer/confirmmobile")
    Observable<ConfirmMobileResult> confirmMobile(@Body ConfirmMobile.Body body);

    @GET("customer/registrationhint/{registrationToken}")
    Observable<RegistrationHintResult> registrationHint(@Path("registrationToken") String registrationToken);

    /**
     * Latitude and Longitude are sent as strings and PageIndex as a decimal int, so page 0 adds
     * PageIndex=0; the query names are sent exactly as written here.
     */
    @GET("merchant/pagedsearch")
    Observable<SearchResult> search(
            @Query("Latitude") String latitude,
            @Query("Longitude") String longitude,
            @Query("Name") String query,
            @Query("PageIndex") int pageIndex
    );

    /**
     * The merchant id and bill token both go into the path, and the request body is serialized by
     * the converter Retrofit was built with.
     */
    @POST("merchant/{merchantId}/bill/{aptoken}/pay")
    Observable<BaseResult<BillPaymentResult>> payBill(
        @Path("merchantId") long merchantId,
        @Path("aptoken") String token,
        @Body PayBillRequestBody body
    );

    @POST("merchant/{merchantId}/bill/{aptoken}/schedule")
    Observable<BaseResult<ScheduleBillResult>> scheduleBill(
        @Path("merchantId") long merchantId,
        @Path("aptoken") String token,
        @Body ScheduleBillRequestBody body
    );

    /**
     * Unlike schedule, this call declares no request body; the bill is picked only by merchantId
     * and token in the path.
     */
    @POST("merchant/{merchantId}/bill/{aptoken}/unschedule")
    Observable<BaseResult<ScheduleBillResult>> unscheduleBill(
        @Path("merchantId") long merchantId,
        @Path("aptoken") String token
    );

    /**
     * These tester commands take their bodies from DebugExpireAuthToken and DebugExpireSession and
     * return a BaseResult holding a String.
     */
    @POST("testercommands/auth/expireauth")
    Observable<BaseResult<String>> debugExpireAuth(@Body DebugExpireAuthToken.Body body);

    @POST("testercommands/auth/expiresession")
    Observable<BaseResult<String>> debugExpireSession(@Body DebugExpireSession.Body body);

    @POST("auth/mobile/login")
    Observable<BaseResult<LoginData>> login(@Body Login.Body body);

    @POST("auth/mobile/beginlogin")
    Observable<BeginLoginResult> beginLogin(@Body BeginLogin.Body body);

    @POST("customer/create")
    Observable<CreateCustomerResult> createCustomer(@Body CreateCustomer.Body body);

    @POST("auth/device/checkin")
    Observable<BaseResult<CheckinData>> checkin(@Body CheckinRequest request);

    /**
     * This path also starts with a slash, so it resolves from the host root; pages are chosen by
     * PageIndex as in search.
     */
    @GET("/transactions")
    Observable<BaseResult<TransactionsResponse>> getTransactions(@Query("PageIndex") int pageIndex);

    /**
     * Both coordinates may be null, and Retrofit leaves out a query parameter whose value is null,
     * so a call with no location sends neither Latitude nor Longitude.
     */
    @GET("merchant/recommended")
    Observable<BaseResult<PreferredMerchantResponse>> getPreferredMerchants(
            @Query("Latitude")  @Nullable Double latitude,
            @Query("Longitude") @Nullable Double longitude
    );


    /**
     * getMerchant and getLegacyMerchant request the same URL; only the type the response is
     * converted into differs, Merchant here and PPRecipient below.
     */
    @GET("merchant/{merchantId}")
    Observable<BaseResult<Merchant>> getMerchant(@Path("merchantId") String merchantId);

    @GET("merchant/{merchantId}")
    Observable<BaseResult<PPRecipient>> getLegacyMerchant(@Path("merchantId") String merchantId);

    @GET
    Observable<BaseResult<FetchUrlResult>> fetchUrl(@Url String url);

    @GET("paymentmethod")
    Observable<BaseResult<List<PPPaymentMethod>>> paymentMethods();

    /**
     * Reads one bill by the same merchant id and token pair that payBill, scheduleBill and
     * unscheduleBill use, though the placeholder here is spelled apToken.
     */
    @GET("merchant/{merchantId}/bill/{apToken}")
    Observable<BaseResult<Bill>> getBill(@Path("merchantId") long merchantId, @Path("apToken") String token);
}
