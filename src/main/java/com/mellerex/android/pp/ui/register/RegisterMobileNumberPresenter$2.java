package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.data.model.register.BeginLoginResult;
import com.mellerex.android.pp.data.model.register.CreateCustomerResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chains a begin-login request only when the number is already registered.
 */
class RegisterMobileNumberPresenter$2 implements Func1<CreateCustomerResult, Observable<BeginLoginResult>> {
    public final RegisterMobileNumberPresenter this$0;

    RegisterMobileNumberPresenter$2(final RegisterMobileNumberPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Observable<BeginLoginResult> call(final CreateCustomerResult createCustomerResult) {
        Observable<BeginLoginResult> just;
        if (createCustomerResult.getResultCode() == CreateCustomerResult.ResultCode.MOBILE_NUMBER_ALREADY_REGISTERED) {
            // Login uses the server-normalised number, not the number as typed.
            this.this$0.beginLogin.mobileNumber = createCustomerResult.getNormalisedMobileNumber();
            just = this.this$0.beginLogin.execute();
        }
        else {
            // Emits a single null so the chain still completes. The subscriber ignores a null
            // result.
            just = Observable.just((BeginLoginResult)null);
        }
        return just;
    }
}
