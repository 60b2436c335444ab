/*
 * Resolves Moshi JSON adapters for the app's value types. Moshi calls create with a requested type
 * and its qualifier annotations, and the method returns the adapter for the first branch whose
 * class equals that type, or null so Moshi moves on to its other factories. Model types from this
 * package and from the bills, device, register and merchant-search packages are served through
 * their static jsonAdapter(Moshi). The interactor request and result bodies instead get their
 * nested MoshiJsonAdapter constructed directly. Each adapter receives the same Moshi instance so
 * it can look up adapters for its own field types.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.data.interactor.AutoValue_DisableAutopay_Body;
import com.mellerex.android.pp.data.interactor.AutoValue_EnableAutopay_Body;
import com.mellerex.android.pp.data.interactor.AutoValue_SetFavourite_Body;
import com.mellerex.android.pp.data.interactor.AutoValue_SetFavourite_Result;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.interactor.EnableAutopay;
import com.mellerex.android.pp.data.interactor.SetFavourite;
import com.mellerex.android.pp.data.interactor.device.AutoValue_CheckinRequest;
import com.mellerex.android.pp.data.interactor.device.AutoValue_UnlockDeviceRequest;
import com.mellerex.android.pp.data.interactor.device.CheckinRequest;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceRequest;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.PayBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillRequestBody;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.data.model.register.LoginData;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AutoValueMoshi_MoshiAdapterFactory extends MoshiAdapterFactory {
  /**
   * Matching uses Class equality only, so a parameterized type such as List<Bill> never matches a
   * branch here. Moshi's built-in collection support then asks again for Bill.class, which does
   * reach a branch. A new adapter is built on each call, and Moshi caches what factories return.
   */
  @Override public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
      Moshi moshi) {
    // Any qualifier annotation on the requested type makes this factory decline. That leaves the
    // qualified value to whatever adapter handles that qualifier.
    if (!annotations.isEmpty()) return null;
    // Checks run top to bottom and the first equal class wins, so a class listed twice would only
    // ever use its first branch.
    if (type.equals(PPMerchantSearchResult.class))
      return PPMerchantSearchResult.jsonAdapter(moshi);
    if (type.equals(TransactionsResponse.class))
      return TransactionsResponse.jsonAdapter(moshi);
    if (type.equals(AuthenticateData.class))
      return AuthenticateData.jsonAdapter(moshi);
    if (type.equals(Status.class))
      return Status.jsonAdapter(moshi);
    if (type.equals(Autopay.class))
      return Autopay.jsonAdapter(moshi);
    if (type.equals(PreferredMerchantResponse.class))
      return PreferredMerchantResponse.jsonAdapter(moshi);
    if (type.equals(ResourcesData.class))
      return ResourcesData.jsonAdapter(moshi);
    // Nested classes are distinct Type values, so each one needs its own entry to be handled by
    // this factory.
    if (type.equals(ResourcesData.Resource.class))
      return ResourcesData.Resource.jsonAdapter(moshi);
    if (type.equals(ResourcesData.Feature.class))
      return ResourcesData.Feature.jsonAdapter(moshi);
    if (type.equals(FetchUrlResult.class))
      return FetchUrlResult.jsonAdapter(moshi);
    if (type.equals(PreferredMerchantData.class))
      return PreferredMerchantData.jsonAdapter(moshi);
    if (type.equals(LoginData.class))
      return LoginData.jsonAdapter(moshi);
    if (type.equals(ScheduleBillRequestBody.class))
      return ScheduleBillRequestBody.jsonAdapter(moshi);
    if (type.equals(PayBillRequestBody.class))
      return PayBillRequestBody.jsonAdapter(moshi);
    if (type.equals(ScheduleBillResult.class))
      return ScheduleBillResult.jsonAdapter(moshi);
    if (type.equals(BillPaymentResult.class))
      return BillPaymentResult.jsonAdapter(moshi);
    if (type.equals(Bill.class))
      return Bill.jsonAdapter(moshi);
    if (type.equals(AutopayData.class))
      return AutopayData.jsonAdapter(moshi);
    if (type.equals(Merchant.class))
      return Merchant.jsonAdapter(moshi);
    if (type.equals(Merchant.PaymentLabel.class))
      return Merchant.PaymentLabel.jsonAdapter(moshi);
    if (type.equals(CheckinData.class))
      return CheckinData.jsonAdapter(moshi);
    if (type.equals(DeviceUnlockData.class))
      return DeviceUnlockData.jsonAdapter(moshi);
    if (type.equals(TransactionField.class))
      return TransactionField.jsonAdapter(moshi);
    if (type.equals(Transaction.class))
      return Transaction.jsonAdapter(moshi);
    // From here on each adapter is built from the nested MoshiJsonAdapter of the implementing
    // value class, not from a static jsonAdapter method on the declared type.
    if (type.equals(SetFavourite.Body.class))
      return new AutoValue_SetFavourite_Body.MoshiJsonAdapter(moshi);
    if (type.equals(SetFavourite.Result.class))
      return new AutoValue_SetFavourite_Result.MoshiJsonAdapter(moshi);
    if (type.equals(DisableAutopay.Body.class))
      return new AutoValue_DisableAutopay_Body.MoshiJsonAdapter(moshi);
    if (type.equals(EnableAutopay.Body.class))
      return new AutoValue_EnableAutopay_Body.MoshiJsonAdapter(moshi);
    if (type.equals(CheckinRequest.class))
      return new AutoValue_CheckinRequest.MoshiJsonAdapter(moshi);
    if (type.equals(UnlockDeviceRequest.class))
      return new AutoValue_UnlockDeviceRequest.MoshiJsonAdapter(moshi);
    // Returning null tells Moshi this factory has no adapter for the type, so lookup continues
    // with the next registered factory or a built-in adapter.
    return null;
  }
}
