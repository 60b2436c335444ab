// Stand-in for the app's API servers: customers, registration by mobile number and SMS code,
// login on a new device, passcodes, device unlock, sessions, check-in and resources.
package stubs.server;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Auth;
import static stubs.server.StubServer.Call;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.ok;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        AccountApi api = new AccountApi(store);
        server.route("GET", "customer/countries", Auth.NONE, api::countries);
        server.route("POST", "customer/create", Auth.NONE, api::createCustomer);
        server.route("POST", "customer/confirmmobile", Auth.NONE, api::confirmMobile);
        server.route("GET", "customer/registrationhint/{token}", Auth.NONE, api::registrationHint);
        server.route("POST", "customer/checkemailaddress", Auth.NONE, api::checkEmail);
        server.route("POST", "customer/registerinfo", Auth.NONE, api::registerInfo);
        server.route("GET", "customer/profile", Auth.SESSION, api::profile);
        server.route("POST", "auth/mobile/beginlogin", Auth.NONE, api::beginLogin);
        server.route("POST", "auth/mobile/login", Auth.NONE, api::login);
        server.route("POST", "auth/device/checkin", Auth.NONE, api::checkin);
        server.route("GET", "resource/{version}", Auth.NONE, api::resources);
        server.route("POST", "auth/device/setpasscode", Auth.NONE, c -> api.passcode(c, true));
        server.route("POST", "auth/device/unlock", Auth.NONE, c -> api.passcode(c, false));
        server.route("POST", "auth/device/authenticate", Auth.NONE, api::authenticate);
        server.route("POST", "auth/verifypin", Auth.SESSION, api::verifyPin);
        server.route("POST", "auth/logout", Auth.NONE, api::logout);
        server.route("POST", "testercommands/auth/expireauth", Auth.SESSION, api::expireAuth);
        server.route("POST", "testercommands/auth/expiresession", Auth.SESSION, api::expireSession);
    }

    private Object countries(Call c) {
        List<Object> list = new ArrayList<>();
        for (Store.Country country : store.countries.values()) {
            list.add(obj("Code", country.code, "Name", Store.str(country.seed, "Name"),
                    "InternationalDiallingCode", "+" + country.dial,
                    "MobileNumberMask", Store.str(country.seed, "MobileNumberMask"),
                    "FlagHref", c.root + "images/flag/" + country.code + ".png"));
        }
        return ok(obj("DefaultCountryCode", Store.str(store.seed, "DefaultCountryCode"), "SupportedCountries", list));
    }

    private Object createCustomer(Call c) {
        Store.Country country = c.s("CountryCode") == null ? null : store.countries.get(c.s("CountryCode").toUpperCase());
        if (country == null) return ok(obj("ResultCode", "CountryNotSupported", "ErrorMessage", "That country is not supported yet."));
        String mobile = country.normalise(c.s("MobileNumber"));
        if (mobile == null) return ok(obj("ResultCode", "MobileNumberInvalid", "ErrorMessage", "That is not a mobile number."));
        if (store.customers.containsKey(mobile)) {
            return ok(obj("ResultCode", "MobileNumberAlreadyRegistered", "NormalisedMobileNumber", mobile));
        }
        Store.Registration r = new Store.Registration();
        r.token = store.token();
        r.mobile = mobile;
        r.country = country.code;
        r.deviceName = c.s("DeviceName");
        r.code = store.smsCode();
        r.expires = store.clock.instant().plus(1, ChronoUnit.DAYS);
        store.registrations.put(r.token, r);
        store.sendSms(mobile, r.code);
        return ok(obj("ResultCode", "Success", "NormalisedMobileNumber", mobile, "RegistrationToken", r.token));
    }

    private Store.Registration registration(String token) {
        Store.Registration r = token == null ? null : store.registrations.get(token);
        return r == null || r.expires.isBefore(store.clock.instant()) ? null : r;
    }

    private Object confirmMobile(Call c) {
        Store.Registration r = registration(c.s("RegistrationToken"));
        if (r == null) return ok(obj("ResultCode", "InvalidToken"));
        if (store.customers.containsKey(r.mobile) && !r.completed) return ok(obj("ResultCode", "MobileNumberInUse"));
        if (!r.code.equals(c.s("Code"))) {
            if (++r.attempts >= store.maxCodeAttempts) {
                r.attempts = 0;
                r.code = store.smsCode();
                store.sendSms(r.mobile, r.code);
                return ok(obj("ResultCode", "SentAgain"));
            }
            return ok(obj("ResultCode", "Failed"));
        }
        r.confirmed = true;
        return ok(obj("ResultCode", "Success"));
    }

    private Object registrationHint(Call c) {
        Store.Registration r = registration(c.var("token"));
        if (r == null || r.completed) throw new ApiError(9, "No registration is waiting for that token.");
        return ok(obj("RegistrationToken", r.token, "FirstName", r.firstName, "LastName", r.lastName, "Email", r.email,
                "Description", "Finish setting up your account for " + r.mobile + "."));
    }

    /** Null when the address is usable, else why not. */
    private String emailProblem(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) return "Enter a valid email address.";
        for (Store.Customer other : store.customers.values()) {
            if (email.equalsIgnoreCase(other.email)) return "That email address is already in use.";
        }
        return null;
    }

    private Object checkEmail(Call c) {
        String email = c.s("emailaddress");
        String problem = emailProblem(email);
        String suggestion = null;
        if (problem == null) {
            String domain = email.substring(email.indexOf('@') + 1).toLowerCase();
            String fix = Store.str(Store.map(store.seed.get("EmailDomainFixes")), domain);
            if (fix != null) {
                suggestion = email.substring(0, email.indexOf('@') + 1) + fix;
                // The app shows "Explanation. SuggestedCorrection".
                problem = "The domain " + domain + " looks misspelt";
            }
        }
        return ok(obj("ResultCode", problem == null ? 0 : 1, "Explanation", problem, "SuggestedCorrection", suggestion));
    }

    private Object registerInfo(Call c) {
        Store.Registration r = registration(c.s("RegistrationToken"));
        if (r == null) return ok(obj("ResultCode", 3, "Message", "This registration has expired. Please start again."));
        if (r.completed || store.customers.containsKey(r.mobile)) {
            return ok(obj("ResultCode", 4, "Message", "This mobile number has already been validated."));
        }
        r.firstName = c.s("FirstName");
        r.lastName = c.s("LastName");
        r.email = c.s("Email");
        String problem = !r.confirmed ? "Confirm your mobile number first."
                : r.firstName == null || r.firstName.isEmpty() || r.lastName == null || r.lastName.isEmpty()
                ? "Enter your first and last name." : emailProblem(r.email);
        if (problem != null) return ok(obj("ResultCode", 1, "Message", problem));
        r.completed = true;
        Store.Customer customer = store.newCustomer(r.mobile, r.country);
        customer.firstName = r.firstName;
        customer.lastName = r.lastName;
        customer.email = r.email;
        Store.Device d = store.newDevice(customer, r.deviceName);
        Store.Bill waiting = null;
        for (Store.Bill b : store.bills(customer)) if (b.payable() && (waiting == null || b.due.isBefore(waiting.due))) waiting = b;
        return ok(obj("ResultCode", 0, "AuthToken", d.authToken, "Salt", d.salt, "DeviceId", d.id,
                "AnticipatedPaymentToken", waiting == null ? null : waiting.token,
                "MerchantId", waiting == null ? null : String.valueOf(waiting.merchantId)));
    }

    private Object profile(Call c) {
        Store.Customer u = c.device.customer;
        return ok(obj("CountryCode", u.country, "Email", u.email, "FirstName", u.firstName, "LastName", u.lastName,
                "NormalisedMobileNumber", u.mobile));
    }

    private Object beginLogin(Call c) {
        String mobile = c.s("NormalisedMobileNumber");
        if (mobile == null || !store.customers.containsKey(mobile)) {
            return ok(obj("ResultCode", 1, "ErrorMessage", "No account uses that mobile number."));
        }
        Store.LoginTicket t = new Store.LoginTicket();
        t.token = store.token();
        t.mobile = mobile;
        t.deviceName = c.s("DeviceName");
        t.code = store.smsCode();
        t.expires = store.clock.instant().plus(30, ChronoUnit.MINUTES);
        store.logins.put(t.token, t);
        store.sendSms(mobile, t.code);
        return ok(obj("ResultCode", 0, "LoginToken", t.token));
    }

    private Object login(Call c) {
        Store.LoginTicket t = c.s("Token") == null ? null : store.logins.get(c.s("Token"));
        if (t == null || t.expires.isBefore(store.clock.instant())) {
            return ok(obj("ResultCode", "Restart", "ErrorMessage", "Your login has expired. Please start again."));
        }
        if (!t.code.equals(c.s("ConfirmationCode"))) {
            if (++t.attempts >= store.maxCodeAttempts) {
                store.logins.remove(t.token);
                return ok(obj("ResultCode", "Restart", "ErrorMessage", "Too many wrong codes. Please start again."));
            }
            return ok(obj("ResultCode", "Failed", "ErrorMessage", "That code is not right."));
        }
        store.logins.remove(t.token);
        Store.Device d = store.newDevice(store.customers.get(t.mobile), t.deviceName);
        return ok(obj("ResultCode", "Success", "AuthToken", d.authToken, "Salt", d.salt, "DeviceId", d.id));
    }

    private Object checkin(Call c) {
        String version = c.header("X-Mellerex-Client-Version");
        Map<String, Object> resources = Store.map(store.seed.get("Resources"));
        String resourcesVersion = Store.str(resources, "Version");
        if (older(version, Store.str(store.seed, "MinimumClientVersion"))) {
            return ok(obj("ResultCode", "AppNeedsUpdate", "Message", Store.str(store.seed, "UpdateMessage"),
                    "Link", Store.str(store.seed, "UpdateLink"), "LinkTitle", "Update", "ResourcesVersion", resourcesVersion));
        }
        String authToken = c.s("AuthToken");
        if (authToken != null && store.device(authToken) == null) {
            return ok(obj("ResultCode", "InvalidAuthToken", "Message", "This device is no longer signed in."));
        }
        return ok(obj("ResultCode", "Success", "Message", Store.str(store.seed, "CheckinMessage"), "ResourcesVersion", resourcesVersion));
    }

    /** True when the client's "7.5 Android" is below the minimum version. */
    static boolean older(String client, String minimum) {
        if (client == null) return false;
        String[] have = client.trim().split("\\s+")[0].split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0;
            int n = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (h != n) return h < n;
        }
        return false;
    }

    private Object resources(Call c) {
        Map<String, Object> res = Store.map(store.seed.get("Resources"));
        if (!c.var("version").equals(Store.str(res, "Version"))) throw new ApiError(9, "No resources of that version.");
        return ok(obj("Version", Store.str(res, "Version"), "Locale", Store.str(res, "Locale"),
                "Resources", pairs(res.get("Resources")), "Settings", pairs(res.get("Settings")),
                "Features", pairs(res.get("Features"))));
    }

    private static List<Object> pairs(Object seedMap) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : Store.map(seedMap).entrySet()) out.add(obj("Name", e.getKey(), "Value", String.valueOf(e.getValue())));
        return out;
    }

    /** The app's hash: Base64 of SHA-256 over passcode + salt, so 32 bytes once decoded. */
    private static boolean isPasscodeHash(String hash) {
        try {
            return hash != null && Base64.getMimeDecoder().decode(hash.trim()).length == 32;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static Object unlockData(String resultCode, String message, Store.Device d, Store.Session s) {
        return ok(obj("ResultCode", resultCode, "ErrorMessage", message,
                "SessionToken", s == null ? null : s.token, "DeviceUnlockToken", s == null ? null : d.unlockToken));
    }

    /** Set a passcode (setting = true) or unlock the device with it. */
    private Object passcode(Call c, boolean setting) {
        Store.Device d = store.device(c.s("AuthToken"));
        if (d == null) return unlockData("InvalidAuthToken", "This device is no longer signed in.", null, null);
        String hash = c.s("Passcode");
        if (!isPasscodeHash(hash)) return unlockData("InvalidPasscode", "The passcode could not be read.", d, null);
        if (setting) {
            d.passcodeHash = hash.trim();
            return unlockData("Success", null, d, store.unlock(d));
        }
        if (d.passcodeHash == null) return unlockData("InvalidAuthToken", "No passcode is set on this device.", d, null);
        if (!d.passcodeHash.equals(hash.trim())) return wrongPasscode(d);
        return unlockData("Success", null, d, store.unlock(d));
    }

    private Object wrongPasscode(Store.Device d) {
        int left = store.maxPasscodeAttempts - ++d.failedAttempts;
        if (left <= 0) {
            store.revoke(d);
            return unlockData("TooManyAttempts", "Too many incorrect attempts. Please log in again.", d, null);
        }
        return unlockData("InvalidPasscode", "That's the wrong passcode. " + left + (left == 1 ? " attempt" : " attempts") + " left.", d, null);
    }

    private Object authenticate(Call c) {
        Store.Device d = store.device(c.s("AuthToken"));
        if (d == null) return ok(obj("ResultCode", "InvalidAuthToken", "ErrorMessage", "This device is no longer signed in."));
        String unlock = c.s("DeviceUnlockToken");
        if (d.unlockToken == null || !d.unlockToken.equals(unlock) || d.unlockExpires.isBefore(store.clock.instant())) {
            return ok(obj("ResultCode", "InvalidDeviceUnlockToken", "ErrorMessage", "Unlock the device again."));
        }
        return ok(obj("ResultCode", "Success", "SessionToken", store.newSession(d).token));
    }

    private Object verifyPin(Call c) {
        Store.Device d = c.device;
        String hash = c.s("pin");
        if (hash != null && hash.trim().equals(d.passcodeHash)) {
            d.failedAttempts = 0;
            return ok(obj("ResultCode", 0));
        }
        int left = store.maxPasscodeAttempts - ++d.failedAttempts;
        if (left <= 0) {
            store.revoke(d);
            throw new ApiError(4, "Too many incorrect attempts. Please log in again.");
        }
        return ok(obj("ResultCode", 1, "ErrorMessage", "That's the wrong passcode. " + left + " left."));
    }

    private Object logout(Call c) {
        Store.Device d = store.device(c.s("token"));
        if (d != null) store.revoke(d);
        return ok(null);
    }

    private Object expireAuth(Call c) {
        store.revoke(c.device);
        return ok("Auth token expired");
    }

    private Object expireSession(Call c) {
        store.sessions.remove(c.header("X-Mellerex-Session"));
        return ok("Session expired");
    }
}
