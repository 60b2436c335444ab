package com.mellerex.android.pp.data.model.register;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.eo.model.PPDataResult;

/**
 * Result of starting a login for an already registered mobile number: a login token to confirm
 * with the code sent by SMS.
 */
public class BeginLoginResult extends BaseResult<BeginLoginResult.Data> {

    public BeginLoginResult(Status status, Data data) {
        super(status, data);
    }

    @Override
    public boolean success() {
        // ResultCode 0 is success, as in the other data results.
        return super.success() && data != null && data.ResultCode != null && data.ResultCode == 0;
    }

    public String getLoginToken() {
        return data == null ? null : data.LoginToken;
    }

    public String getErrorMessage() {
        return data == null ? null : data.getErrorMessage();
    }

    public static class Data extends PPDataResult {
        private static final long serialVersionUID = 1L;

        public String LoginToken;
    }
}
