package functions;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.model.register.LoginData;
import com.mellerex.android.pp.ui.login.LoginConfirmationPresenter;
import com.mellerex.android.pp.utils.PPPasscodeUtils;

import rx.functions.Action1;

/**
 * Action chosen by kind: 9 stores the credentials of a successful login (the auth token, a salt
 * that differs from the stored one, the device id) on the presenter's application model, the way
 * registration stores them.
 */
public final class IndexedFunction implements Action1 {

    public final int kind;
    public final Object target;

    public IndexedFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object obj) {
        switch (kind) {
            case 9: {
                LoginData data = (LoginData) obj;
                // Salt and device id are applied only when an auth token came back.
                if (data != null && data.success() && data.authToken() != null) {
                    PPApplicationModel appModel = ((LoginConfirmationPresenter) target).applicationModel;
                    appModel.setAuthToken(data.authToken());
                    if (PPPasscodeUtils.isPasscodeMismatch(appModel, data.salt())) {
                        appModel.setPasscodeSalt(data.salt());
                    }
                    // A null device id leaves the stored one unchanged.
                    if (data.deviceId() != null) {
                        appModel.setDeviceId(data.deviceId());
                    }
                }
                break;
            }
        }
    }
}
