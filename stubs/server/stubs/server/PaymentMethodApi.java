// Stand-in for the app's API servers: the customer's payment methods (cards, NZ bank accounts,
// ACH accounts) with their validation, the supported types, and the bank help and terms pages.
package stubs.server;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Auth;
import static stubs.server.StubServer.Call;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.ok;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PaymentMethodApi {

    private final Store store;

    private PaymentMethodApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PaymentMethodApi api = new PaymentMethodApi(store);
        server.route("GET", "paymentmethod", Auth.SESSION, api::list);
        server.route("GET", "paymentmethod/supportedTypes", Auth.SESSION, api::supportedTypes);
        server.route("GET", "paymentmethod/nzbankaccounthowdoesitwork", Auth.NONE, c -> api.help("NzBankHowItWorks"));
        server.route("GET", "paymentmethod/nzbankaccountterms", Auth.NONE, c -> api.help("NzBankTerms"));
        server.route("GET", "paymentmethod/achaccounthowdoesitwork", Auth.NONE, c -> api.help("AchHowItWorks"));
        server.route("POST", "paymentmethod/validatecard", Auth.SESSION, c -> api.validate(c, "CreditCard"));
        server.route("POST", "paymentmethod/validatenzbankaccount", Auth.SESSION, c -> api.validate(c, "NzBankAccount"));
        server.route("POST", "paymentmethod/validateachaccount", Auth.SESSION, c -> api.validate(c, "ACH"));
        server.route("POST", "paymentmethod/creditcard", Auth.SESSION, c -> api.save(c, "CreditCard", null));
        server.route("POST", "paymentmethod/nzbankaccount", Auth.SESSION, c -> api.save(c, "NzBankAccount", null));
        server.route("POST", "paymentmethod/achaccount", Auth.SESSION, c -> api.save(c, "ACH", null));
        server.route("POST", "paymentmethod/creditcard/{index}", Auth.SESSION, c -> api.save(c, "CreditCard", c.var("index")));
        server.route("POST", "paymentmethod/nzbankaccount/{index}", Auth.SESSION, c -> api.save(c, "NzBankAccount", c.var("index")));
        server.route("POST", "paymentmethod/achaccount/{index}", Auth.SESSION, c -> api.save(c, "ACH", c.var("index")));
        server.route("PATCH", "paymentmethod/{index}", Auth.SESSION, api::update);
        server.route("POST", "paymentmethod/{index}/delete", Auth.SESSION, api::delete);
    }

    // ---- validation rules ----

    /** Luhn check digit over a card number's digits. */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** ACH routing number: nine digits whose 3-7-1 weighted sum is a multiple of ten. */
    static boolean routingNumber(String digits) {
        if (digits == null || !digits.matches("\\d{9}")) return false;
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (digits.charAt(i) - '0') * weights[i % 3];
        return sum % 10 == 0;
    }

    static String brand(String number) {
        if (number.matches("4\\d{12}(\\d{3}){0,2}")) return "Visa";
        if (number.matches("(5[1-5]\\d{14})|(2(2[2-9][1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720)\\d{12})")) return "Mastercard";
        if (number.matches("3[47]\\d{13}")) return "Amex";
        return null;
    }

    static boolean expired(Store store, Store.PaymentMethod pm) {
        return "CreditCard".equals(pm.type) && YearMonth.of(pm.expYear, pm.expMonth).isBefore(YearMonth.now(store.zone));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[\\s-]", "");
    }

    private static void error(List<Object> errors, String property, String message) {
        errors.add(obj("Property", property, "ErrorMessage", message));
    }

    /**
     * Reads the body into pm (fields left out keep the method's values) and lists what is wrong,
     * property by property, as PPBaseResult.PropertyError.
     */
    private List<Object> read(Call c, Store.Customer u, String type, Store.PaymentMethod pm, boolean saving) {
        List<Object> errors = new ArrayList<>();
        pm.type = type;
        if (c.s("Nickname") != null) pm.nickname = c.s("Nickname");
        if (c.s("NickName") != null) pm.nickname = c.s("NickName");
        if (c.s("AccountName") != null) pm.accountName = c.s("AccountName");
        switch (type) {
            case "CreditCard": {
                if (c.s("Number") != null) pm.number = digits(c.s("Number"));
                String number = pm.number == null ? "" : pm.number;
                pm.brand = brand(number);
                if (!number.matches("\\d{12,19}") || !luhn(number)) error(errors, "Number", "Check the card number.");
                else if (pm.brand == null) error(errors, "Number", "That type of card isn't supported.");
                Integer month = c.i("ExpiryMonth"), year = c.i("ExpiryYear");
                if (month != null) pm.expMonth = month;
                if (year != null) pm.expYear = year < 100 ? 2000 + year : year;
                if (pm.expMonth < 1 || pm.expMonth > 12) error(errors, "ExpiryMonth", "Enter a month from 01 to 12.");
                else if (pm.expYear == 0 || expired(store, pm)) error(errors, "ExpiryYear", "This card has expired.");
                String cvc = c.s("Cvc");
                if ((cvc != null || pm.index < 0) && (cvc == null || !cvc.matches("Amex".equals(pm.brand) ? "\\d{4}" : "\\d{3}"))) {
                    error(errors, "Cvc", "Check the security code.");
                }
                Object address = c.body.get("BillingAddress");
                if (address instanceof Map) pm.postalCode = Store.str(Store.map(address), "PostalCode");
                String regex = Store.str(store.countries.get(u.country).seed, "PostalCodeRegex");
                if (pm.postalCode != null && !pm.postalCode.matches(regex)) error(errors, "PostalCode", "Check the postcode.");
                break;
            }
            case "NzBankAccount": {
                if (c.s("BankNo") != null) pm.bankNo = digits(c.s("BankNo"));
                if (c.s("BranchNo") != null) pm.branchNo = digits(c.s("BranchNo"));
                if (c.s("UniqueNo") != null) pm.uniqueNo = digits(c.s("UniqueNo"));
                if (c.s("Suffix") != null) pm.suffix = digits(c.s("Suffix"));
                pm.bankName = pm.bankNo == null ? null : Store.str(Store.map(store.seed.get("NzBanks")), pm.bankNo);
                if (pm.bankNo == null || !pm.bankNo.matches("\\d{2}")) error(errors, "BankNo", "The bank number has 2 digits.");
                else if (pm.bankName == null) error(errors, "BankNo", "We don't know that bank number.");
                if (pm.branchNo == null || !pm.branchNo.matches("\\d{4}")) error(errors, "BranchNo", "The branch number has 4 digits.");
                if (pm.uniqueNo == null || !pm.uniqueNo.matches("\\d{7,8}")) error(errors, "UniqueNo", "The account number has 7 digits.");
                if (pm.suffix == null || !pm.suffix.matches("\\d{2,3}")) error(errors, "Suffix", "The suffix has 2 or 3 digits.");
                pm.number = pm.bankNo + pm.branchNo + pm.uniqueNo + pm.suffix;
                break;
            }
            default: {
                if (c.s("RoutingNumber") != null) pm.routing = digits(c.s("RoutingNumber"));
                if (c.s("AccountNumber") != null) pm.number = digits(c.s("AccountNumber"));
                if (c.s("AccountTypeName") != null) pm.accountType = c.s("AccountTypeName");
                String known = pm.routing == null ? null : Store.str(Store.map(store.seed.get("AchBanks")), pm.routing);
                pm.bankName = known != null ? known : c.s("BankName") != null ? c.s("BankName") : pm.bankName;
                if (!routingNumber(pm.routing)) error(errors, "RoutingNumber", "Check the routing number.");
                if (pm.number == null || !pm.number.matches("\\d{4,17}")) error(errors, "AccountNumber", "The account number has 4 to 17 digits.");
                if (pm.accountType != null && !List.of("Checking", "Savings").contains(pm.accountType)) {
                    error(errors, "AccountTypeName", "Choose Checking or Savings.");
                }
                if (saving && pm.bankName == null) error(errors, "BankName", "Enter the bank's name.");
                break;
            }
        }
        if (saving && !"CreditCard".equals(type) && (pm.accountName == null || pm.accountName.isEmpty())) {
            error(errors, "AccountName", "Enter the name on the account.");
        }
        return errors;
    }

    private Store.Merchant merchantOf(Call c) {
        return c.q("merchantId") == null ? null : store.merchant(c.q("merchantId"));
    }

    private Object validate(Call c, String type) {
        Store.Customer u = c.device.customer;
        Store.PaymentMethod pm = new Store.PaymentMethod();
        pm.index = -1;
        List<Object> errors = read(c, u, type, pm, false);
        Store.Merchant m = merchantOf(c);
        boolean notUsable = errors.isEmpty() && m != null && !m.accepts(pm);
        String title = null, body = null;
        for (Store.PaymentMethod other : u.methods) {
            if (errors.isEmpty() && other.type.equals(type) && other.number.equals(pm.number)) {
                title = "Already added";
                body = "This is already on your account as " + other.nickname + ".";
            }
        }
        String logo = "CreditCard".equals(type) ? (pm.brand == null ? null : c.root + "images/card/" + pm.brand + ".png")
                : c.root + "images/bank/" + ("ACH".equals(type) ? pm.routing : pm.bankNo) + ".png";
        return ok(obj("ResultCode", errors.isEmpty() ? 0 : 1, "Errors", errors, "LogoUrl", errors.isEmpty() ? logo : null,
                "BankName", "CreditCard".equals(type) ? null : pm.bankName,
                "DoRequireExplicitBankName", "ACH".equals(type) ? pm.bankName == null : null,
                "IsNotUsableHere", notUsable,
                "IsNotUsableHereReason", notUsable ? m.name + " doesn't take " + (pm.brand != null ? pm.brand : "this account") + "." : null,
                "InfoMessageTitle", title, "InfoMessageBody", body));
    }

    /** Registers a new method (index null) or replaces the details of one. ResultCode 1 is saved. */
    private Object save(Call c, String type, String index) {
        Store.Customer u = c.device.customer;
        Store.PaymentMethod existing = index == null ? null : u.method(parse(index));
        if (index != null && (existing == null || !existing.type.equals(type))) {
            return ok(obj("ResultCode", 5, "ErrorMessage", "That payment method is not on your account."));
        }
        Store.PaymentMethod pm = new Store.PaymentMethod();
        pm.index = existing == null ? -1 : existing.index;
        if (existing != null) copy(existing, pm);
        List<Object> errors = read(c, u, type, pm, true);
        if (!errors.isEmpty()) {
            return ok(obj("ResultCode", 2, "ErrorMessage", Store.str(Store.map(errors.get(0)), "ErrorMessage"), "ErrorMessages", messages(errors)));
        }
        for (Store.PaymentMethod other : u.methods) {
            if (other != existing && other.type.equals(type) && other.number.equals(pm.number)) {
                return ok(obj("ResultCode", 3, "ErrorMessage", "This is already on your account as " + other.nickname + "."));
            }
        }
        if (existing != null && !pm.number.equals(existing.number) && store.inUse(u, existing)) {
            return ok(obj("ResultCode", 15, "ErrorMessage", "This payment method is in use, so its number can't change."));
        }
        if (existing == null) {
            pm.index = u.nextMethodIndex++;
            u.methods.add(pm);
        } else {
            copy(pm, existing);
            pm = existing;
        }
        if (pm.nickname == null || pm.nickname.isEmpty()) pm.nickname = defaultNickname(pm);
        Boolean preferred = c.b("IsPreferred") != null ? c.b("IsPreferred") : c.b("isPreferred");
        if (Boolean.TRUE.equals(preferred) || u.methods.size() == 1) prefer(u, pm);
        return ok(obj("ResultCode", 1, "PaymentMethodIndex", pm.index));
    }

    private static List<Object> messages(List<Object> errors) {
        List<Object> out = new ArrayList<>();
        for (Object e : errors) out.add(Store.str(Store.map(e), "ErrorMessage"));
        return out;
    }

    private static Integer parse(String index) {
        try {
            return Integer.valueOf(index);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void copy(Store.PaymentMethod from, Store.PaymentMethod to) {
        to.type = from.type;
        to.brand = from.brand;
        to.number = from.number;
        to.expMonth = from.expMonth;
        to.expYear = from.expYear;
        to.postalCode = from.postalCode;
        to.nickname = from.nickname;
        to.accountName = from.accountName;
        to.bankName = from.bankName;
        to.accountType = from.accountType;
        to.bankNo = from.bankNo;
        to.branchNo = from.branchNo;
        to.uniqueNo = from.uniqueNo;
        to.suffix = from.suffix;
        to.routing = from.routing;
        to.preferred = from.preferred;
    }

    private static String defaultNickname(Store.PaymentMethod pm) {
        String last = pm.number.substring(Math.max(0, pm.number.length() - 4));
        return ("CreditCard".equals(pm.type) ? pm.brand : pm.bankName) + " (" + last + ")";
    }

    private static void prefer(Store.Customer u, Store.PaymentMethod pm) {
        for (Store.PaymentMethod other : u.methods) other.preferred = other == pm;
    }

    private Object update(Call c) {
        Store.Customer u = c.device.customer;
        Store.PaymentMethod pm = u.method(parse(c.var("index")));
        if (pm == null) return ok(obj("ResultCode", 4, "ErrorMessage", "That payment method is not on your account."));
        String nickname = c.s("Nickname");
        if (nickname != null) pm.nickname = nickname.isEmpty() ? defaultNickname(pm) : nickname;
        Boolean preferred = c.b("IsPreferred");
        if (Boolean.TRUE.equals(preferred)) prefer(u, pm);
        else if (Boolean.FALSE.equals(preferred)) pm.preferred = false;
        return ok(obj("ResultCode", 1));
    }

    private Object delete(Call c) {
        Store.Customer u = c.device.customer;
        Store.PaymentMethod pm = u.method(parse(c.var("index")));
        if (pm == null) return ok(obj("ResultCode", 3, "ErrorMessage", "That payment method is not on your account."));
        if (store.inUse(u, pm)) {
            return ok(obj("ResultCode", 2, "ErrorMessage", "This payment method is used by autopay, a scheduled bill or a recurring payment."));
        }
        u.methods.remove(pm);
        if (pm.preferred && !u.methods.isEmpty()) prefer(u, u.methods.get(0));
        return ok(obj("ResultCode", 1));
    }

    // ---- listing ----

    private Object list(Call c) {
        Store.Customer u = c.device.customer;
        List<Object> list = new ArrayList<>();
        for (Store.PaymentMethod pm : u.methods) {
            String masked, icon;
            String n = pm.number;
            switch (pm.type) {
                case "CreditCard":
                    masked = ("Amex".equals(pm.brand) ? "●●●● ●●●●●● ●" : "●●●● ●●●● ●●●● ") + n.substring(n.length() - 4);
                    icon = c.root + "images/card/" + pm.brand + ".png";
                    break;
                case "NzBankAccount":
                    masked = pm.bankNo + "-" + pm.branchNo + "-●●●●" + pm.uniqueNo.substring(pm.uniqueNo.length() - 3) + "-" + pm.suffix;
                    icon = c.root + "images/bank/" + pm.bankNo + ".png";
                    break;
                default:
                    masked = pm.routing + " ●●●●" + n.substring(n.length() - 4) + " " + pm.bankName;
                    icon = c.root + "images/bank/" + pm.routing + ".png";
                    break;
            }
            boolean locked = store.inUse(u, pm);
            list.add(obj("Index", pm.index, "PaymentMethodType", pm.type,
                    "Type", "CreditCard".equals(pm.type) ? pm.brand : pm.accountType != null ? pm.accountType : pm.type,
                    "MaskedReference", masked, "Nickname", pm.nickname, "IsPreferred", pm.preferred, "Icon", icon,
                    "Expiry", "CreditCard".equals(pm.type) ? String.format("%02d/%02d", pm.expMonth, pm.expYear % 100) : null,
                    "BillingAddress", pm.postalCode == null ? null : obj("PostalCode", pm.postalCode),
                    "BillingAddressSupport", "CreditCard".equals(pm.type) ? billingSupport(u) : null,
                    "AccountName", pm.accountName, "BankName", pm.bankName,
                    "IsMajorEditingLocked", locked,
                    "IsMajorEditingLockedReasonTitle", locked ? "In use" : null,
                    "IsMajorEditingLockedReasonMessage",
                    locked ? "Autopay, a scheduled bill or a recurring payment uses this payment method." : null));
        }
        return ok(list);
    }

    private Map<String, Object> billingSupport(Store.Customer u) {
        Map<String, Object> country = store.countries.get(u.country).seed;
        return obj("PostalCodeLabel", Store.str(country, "PostalCodeLabel"), "Explanation", "The postcode of the card's billing address.",
                "PostalCodeValidatingExpression", Store.str(country, "PostalCodeRegex"));
    }

    private Object supportedTypes(Call c) {
        Store.Customer u = c.device.customer;
        Store.Merchant m = merchantOf(c);
        List<String> offered = store.countries.get(u.country).methodTypes;
        List<Object> logos = new ArrayList<>();
        for (String brand : m != null ? m.acceptedCards : List.of("Visa", "Mastercard", "Amex")) logos.add(c.root + "images/card/" + brand + ".png");
        return ok(obj(
                "CreditCard", type(m, "CreditCard", "Credit or debit card", logos, offered, billingSupport(u)),
                "NzBankAccount", offered.contains("NzBankAccount") ? type(m, "NzBankAccount", "NZ bank account", List.of(), offered, null) : null,
                "ACH", offered.contains("ACH") ? type(m, "ACH", "Bank account (ACH)", List.of(), offered, null) : null,
                "DisplayMessage", m == null ? null : m.takes()));
    }

    private static Map<String, Object> type(Store.Merchant m, String type, String label, List<Object> logos, List<String> offered,
            Map<String, Object> billing) {
        return obj("Label", label, "SupportedLogoUrls", logos, "IsVisible", offered.contains(type),
                "IsAvailable", m == null || m.acceptedTypes.contains(type), "BillingAddressSupport", billing);
    }

    private Object help(String key) {
        String html = Store.str(Store.map(store.seed.get("Help")), key);
        if (html == null) throw new ApiError(9, "No such page.");
        return ok(html);
    }
}
