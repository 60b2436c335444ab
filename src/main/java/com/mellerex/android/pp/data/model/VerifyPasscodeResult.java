/*
 * Passcode verification result that succeeds only when the base status succeeds and the returned
 * result code is 0.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.eo.model.PPDataResult;

public class VerifyPasscodeResult extends BaseResult<PPDataResult> {
    public VerifyPasscodeResult(Status status, PPDataResult ppDataResult) {
        super(status, ppDataResult);
    }

    @Override
    public boolean success() {
        // The && means data is read only after super.success() is true, and a successful status
        // with a non-zero code, such as 3, still fails.
        return super.success() && data.ResultCode == 0;
    }
}
