/*
 * Reports errors to Raygun and keeps Raygun's user record in step with the login state.
 * sendException attaches a user-agent header built from the app context and the device identifier.
 * setUser switches between a login-id identity and an anonymous one, and in the anonymous case
 * records the unconfirmed mobile number in Raygun's custom data.
 */
package com.mellerex.android.pp.utils;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.server.utils.MellerexHeadersUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.java.com.mindscapehq.android.raygun4android.RaygunClient;
import main.java.com.mindscapehq.android.raygun4android.messages.RaygunUserInfo;

public class PPRaygunUtil {

    public static void sendException(final Throwable throwable, final List<String> tags) {
        final Map<String, String> headerMap = new HashMap<>(1);
        headerMap.put("user-Agent", MellerexHeadersUtil.buildUserAgent(PPApplication.getContext(),
                PPApplication.getAppModel().getDeviceIdentifier()));

        RaygunClient.Send(throwable, tags, headerMap);
    }

    public static void setUnconfirmedMobileNumber(String mobileNumber) {
        Map<String, Object> userCustomData = RaygunClient.GetUserCustomData();
        // Raygun may hold no custom data yet, so a fresh map is started; SetUserCustomData then
        // stores it.
        if (userCustomData == null) {
            userCustomData = new HashMap<>();
        }
        // A null or empty number removes the key, which is how setUser clears it once a passcode
        // is set.
        if (!PPTextUtils.isEmpty(mobileNumber)) {
            userCustomData.put("unconfirmed mobile number", mobileNumber);
        } else {
            userCustomData.remove("unconfirmed mobile number");
        }
        RaygunClient.SetUserCustomData(userCustomData);
    }

    public static void setUser(UserAuthentication userAuthentication) {
        if (userAuthentication.isPasscodeSet()) {
            String loginUserId = userAuthentication.getLoginUserId();
            RaygunClient.SetUser(new RaygunUserInfo(loginUserId, null, null, null, null,
                    false));
            setUnconfirmedMobileNumber(null);
        } else {
            RaygunClient.SetUser(new RaygunUserInfo());
            // A stored unconfirmed number takes precedence; the account's mobile number is used
            // only when that preference is missing.
            setUnconfirmedMobileNumber(userAuthentication.preferences
                    .getString("unconfirmed_mobile_number",
                            userAuthentication.getMobileNumber()));
        }
    }

}
