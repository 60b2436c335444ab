// Stand-in for the app's API servers: merchants (lookup, search, recommendations, favourites),
// payments and their polling, bills (pay now, pay later, autopay), transactions, web links and
// the images Picasso loads.
package stubs.server;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Auth;
import static stubs.server.StubServer.Call;
import static stubs.server.StubServer.Raw;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.ok;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class MerchantApi {

    private final Store store;

    private MerchantApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        MerchantApi api = new MerchantApi(store);
        server.route("GET", "merchant/pagedsearch", Auth.OPTIONAL, api::search);
        server.route("GET", "merchant/recommended", Auth.OPTIONAL, api::recommended);
        server.route("GET", "customer/allfavourites", Auth.SESSION, api::favourites);
        server.route("GET", "merchant/{id}", Auth.OPTIONAL, api::merchant);
        server.route("POST", "merchant/{id}/favourite", Auth.SESSION, api::setFavourite);
        server.route("POST", "merchant/{id}/pay", Auth.SESSION, api::pay);
        server.route("GET", "payment/{id}/poll", Auth.SESSION, api::poll);
        server.route("GET", "merchant/{id}/bill/{token}", Auth.SESSION, api::bill);
        server.route("POST", "merchant/{id}/bill/{token}/pay", Auth.SESSION, api::payBill);
        server.route("POST", "merchant/{id}/bill/{token}/schedule", Auth.SESSION, api::scheduleBill);
        server.route("POST", "merchant/{id}/bill/{token}/unschedule", Auth.SESSION, api::unscheduleBill);
        server.route("PATCH", "autopay/{id}/enable", Auth.SESSION, c -> api.autopay(c, true));
        server.route("PATCH", "autopay/{id}/disable", Auth.SESSION, c -> api.autopay(c, false));
        server.route("GET", "transactions", Auth.SESSION, api::transactions);
        server.route("GET", "fetch/link/{page}", Auth.OPTIONAL, api::link);
        server.route("GET", "device/view-support", Auth.OPTIONAL, api::link);
        server.route("GET", "web/{page}", Auth.NONE, api::webPage);
        server.route("GET", "images/{kind}/{name}", Auth.NONE, api::image);
        server.route("GET", "images/{kind}/{name}/{size}", Auth.NONE, api::image);
    }

    private Store.Merchant merchantOr404(Call c) {
        Store.Merchant m = store.merchant(c.var("id"));
        if (m == null) throw new ApiError(9, "No such merchant.");
        return m;
    }

    static List<Object> logos(Call c, Store.Merchant m) {
        List<Object> list = new ArrayList<>();
        list.add(obj("Size", 64, "Href", c.root + "images/merchant/" + m.id + "/64.png"));
        list.add(obj("Size", 140, "Href", c.root + "images/merchant/" + m.id + "/140.json"));
        return list;
    }

    private Object summary(Call c, Store.Merchant m) {
        return obj("Id", m.id, "Name", m.name, "SubHeading", Store.str(m.seed, "SubHeading"), "Logos", logos(c, m),
                "ThemeColour", Store.str(m.seed, "ThemeColour"), "SecondaryThemeColour", Store.str(m.seed, "SecondaryThemeColour"),
                "TransactionCapabilities", m.capabilities);
    }

    /** The full merchant, as the Merchant and PPRecipient models read it, seen by the customer. */
    static Map<String, Object> merchantJson(Call c, Store.Merchant m, Store.Customer u) {
        List<Object> refs = new ArrayList<>();
        for (Map<String, Object> def : m.references) {
            Map<String, Object> r = new LinkedHashMap<>(def);
            String last = u == null ? null : u.lastReferenceValues.get(((Number) def.get("Id")).longValue());
            if (last != null) r.put("LastValueUsed", last);
            refs.add(r);
        }
        Map<String, Object> support = null;
        if (u != null) {
            List<Integer> usable = new ArrayList<>();
            Integer best = null;
            for (Store.PaymentMethod pm : u.methods) {
                if (!m.accepts(pm)) continue;
                usable.add(pm.index);
                if (best == null || pm.preferred) best = pm.index;
            }
            support = obj("AvailablePaymentMethodIndexes", usable, "BestPaymentMethodIndex", best,
                    "AcceptedPaymentMethodTypesNote", m.takes(),
                    "RejectedPaymentMethodTypesNote", usable.size() < u.methods.size() ? "Some of your payment methods can't be used here." : null);
        }
        Long last = u == null ? null : u.lastPaidCents.get(m.id);
        return obj("Id", m.id, "Name", m.name, "Address", Store.str(m.seed, "Address"),
                "PaymentPlaceholder", Store.str(m.seed, "PaymentPlaceholder"), "PayButtonLabel", Store.str(m.seed, "PayButtonLabel"),
                "Currency", m.currency, "CurrencySymbol", m.symbol, "PaymentMin", m.min, "PaymentMax", m.max,
                "LastPaidAmount", last == null ? null : Store.amount(last), "Version", m.version,
                "PaymentMethodNote", Store.str(m.seed, "PaymentMethodNote"), "PaymentFooterNote", Store.str(m.seed, "PaymentFooterNote"),
                "SubHeading", Store.str(m.seed, "SubHeading"), "ThemeColour", Store.str(m.seed, "ThemeColour"),
                "SecondaryThemeColour", Store.str(m.seed, "SecondaryThemeColour"), "Logos", logos(c, m),
                "PaymentLabel", m.seed.get("PaymentLabel"), "IsFavourite", u != null && u.favourites.contains(m.id),
                "ReferenceDefinitions", refs, "RestrictedToAnticipatedPayments", m.restricted,
                "PaymentMethodSupport", support);
    }

    private Object merchant(Call c) {
        return ok(merchantJson(c, merchantOr404(c), c.device == null ? null : c.device.customer));
    }

    private static Double coordinate(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int page(Call c) {
        try {
            return c.q("PageIndex") == null ? 0 : Integer.parseInt(c.q("PageIndex"));
        } catch (NumberFormatException e) {
            throw new ApiError(7, "PageIndex must be a number.");
        }
    }

    private Object search(Call c) {
        String name = c.q("Name");
        Double lat = coordinate(c.q("Latitude")), lon = coordinate(c.q("Longitude"));
        int pageSize = Store.num(store.seed, "SearchPageSize");
        int page = page(c);
        List<Store.Merchant> found = new ArrayList<>();
        for (Store.Merchant m : store.merchants.values()) {
            String text = (m.name + " " + Store.str(m.seed, "SubHeading")).toLowerCase();
            if (name == null || text.contains(name.toLowerCase())) found.add(m);
        }
        found.sort(lat != null && lon != null
                ? Comparator.comparingDouble(m -> km(lat, lon, m.lat, m.lon))
                : Comparator.comparing(m -> m.name));
        List<Object> results = new ArrayList<>();
        for (int i = page * pageSize; i >= 0 && i < found.size() && i < (page + 1) * pageSize; i++) results.add(summary(c, found.get(i)));
        return ok(obj("PageIndex", page, "PageSize", pageSize, "MerchantSearchResult", results));
    }

    private Object recommended(Call c) {
        Store.Customer u = c.device == null ? null : c.device.customer;
        Map<Long, Map<String, Object>> picked = new LinkedHashMap<>();
        LocalDate today = store.today();
        if (u != null) {
            List<Store.Bill> bills = store.bills(u);
            bills.sort(Comparator.comparing(b -> b.due));
            for (String scope : List.of("OverdueBill", "DueBill", "ScheduledBill")) {
                for (Store.Bill b : bills) {
                    if (!b.payable() || picked.containsKey(b.merchantId)) continue;
                    boolean scheduled = b.payOn != null || u.autopay.containsKey(b.merchantId);
                    String is = scheduled ? "ScheduledBill" : b.due.isBefore(today) ? "OverdueBill" : "DueBill";
                    if (!is.equals(scope)) continue;
                    String sub = scheduled ? "Scheduled for " + Store.shortDate(b.payOn != null ? b.payOn : b.due)
                            : (b.due.isBefore(today) ? "Overdue since " : "Due ") + Store.shortDate(b.due);
                    Store.Merchant m = store.merchants.get(b.merchantId);
                    picked.put(m.id, preferred(c, m, scope, sub, Store.money(m.symbol, b.cents)));
                }
            }
            for (long id : u.favourites) {
                Store.Merchant m = store.merchants.get(id);
                picked.putIfAbsent(id, preferred(c, m, "Favourite", Store.str(m.seed, "SubHeading"), null));
            }
            for (Store.Txn t : u.txns) {
                Store.Merchant m = store.merchants.get(t.merchantId);
                if ("Success".equals(t.status) && !picked.containsKey(m.id)) {
                    picked.put(m.id, preferred(c, m, "RecentlyPaid", "Paid " + Store.shortDate(t.at.toLocalDate()), Store.money(m.symbol, t.cents)));
                }
            }
        }
        Double lat = coordinate(c.q("Latitude")), lon = coordinate(c.q("Longitude"));
        if (lat != null && lon != null) {
            double nearby = ((Number) store.seed.get("NearbyKm")).doubleValue();
            for (Store.Merchant m : store.merchants.values()) {
                double d = km(lat, lon, m.lat, m.lon);
                if (d <= nearby && !picked.containsKey(m.id)) {
                    picked.put(m.id, preferred(c, m, "Near", String.format(java.util.Locale.US, "%.1f km away", d), null));
                }
            }
        }
        return ok(obj("PreferredMerchants", new ArrayList<>(picked.values())));
    }

    private Map<String, Object> preferred(Call c, Store.Merchant m, String scope, String subHeading, String amount) {
        Map<String, Object> label = Store.map(m.seed.get("PaymentLabel"));
        return obj("Id", m.id, "Heading", m.name, "SubHeading", subHeading, "Logos", logos(c, m), "DisplayAmount", amount,
                "Scope", scope, "TransactionCapabilities", m.capabilities, "ThemeColour", Store.str(m.seed, "ThemeColour"),
                "SecondaryThemeColour", Store.str(m.seed, "SecondaryThemeColour"),
                "PaymentNoun", Store.str(label, "Noun"), "PaymentVerb", Store.str(label, "Verb"));
    }

    private Object favourites(Call c) {
        List<Object> list = new ArrayList<>();
        for (long id : c.device.customer.favourites) list.add(summary(c, store.merchants.get(id)));
        return ok(obj("FavouritesResult", list));
    }

    private Object setFavourite(Call c) {
        Store.Merchant m = merchantOr404(c);
        Boolean on = c.b("IsFavouriting");
        if (on == null) throw new ApiError(7, "IsFavouriting is required.");
        if (on) c.device.customer.favourites.add(m.id);
        else c.device.customer.favourites.remove(m.id);
        boolean is = c.device.customer.favourites.contains(m.id);
        return ok(obj("IsFavourite", is, "IsFavourited", is));
    }

    /** A pay answer in the shape PPPayData reads. */
    private static Object payData(int resultCode, String title, String error, Object... more) {
        Map<String, Object> data = obj("ResultCode", resultCode, "KeepPolling", false, "MessageTitle", title, "ErrorMessage", error);
        data.putAll(obj(more));
        return ok(data);
    }

    /** Null when the references satisfy the merchant's definitions, else the message. */
    private static String referenceProblem(Store.Merchant m, List<Map<String, Object>> given, List<Map<String, Object>> accepted) {
        for (Map<String, Object> def : m.references) {
            long id = ((Number) def.get("Id")).longValue();
            String value = null;
            for (Map<String, Object> ref : given) {
                Object refId = ref.get("ReferenceDefinitionId");
                if (refId instanceof Number && ((Number) refId).longValue() == id) value = Store.str(ref, "Value");
            }
            value = value == null ? "" : value.trim();
            String label = Store.str(def, "Label");
            String message = Store.str(def, "ValidationMessage") != null ? Store.str(def, "ValidationMessage") : "Check the " + label + ".";
            if (value.isEmpty()) {
                if (Store.flag(def, "IsRequired")) return "Enter the " + label + ".";
                continue;
            }
            boolean tooLong = def.get("MaxLength") != null && value.length() > Store.num(def, "MaxLength");
            if (value.length() < Store.num(def, "MinLength") || tooLong) return message;
            if (def.get("ValidationRegex") != null && !value.matches(Store.str(def, "ValidationRegex"))) return message;
            if (Store.flag(def, "ContainsMultipleChoices")) {
                boolean ok = false;
                for (Map<String, Object> choice : Store.maps(def.get("MultipleChoiceValues"))) ok |= value.equals(Store.str(choice, "Value"));
                if (!ok) return message;
            }
            accepted.add(obj("Id", id, "Label", label, "Value", value));
        }
        return null;
    }

    private Object pay(Call c) {
        Store.Customer u = c.device.customer;
        Store.Merchant m = store.merchant(c.var("id"));
        if (m == null) throw new ApiError(1, "No such merchant.");
        Integer version = c.i("Version");
        if (version == null || version != m.version) {
            return payData(12, "Merchant updated", m.name + "'s details have changed. Check them and try again.");
        }
        Store.PaymentMethod pm = u.method(c.i("PaymentMethodIndex"));
        if (pm == null) return payData(19, "Payment method", "That payment method is no longer on your account.");
        if (!m.accepts(pm)) return payData(14, "Payment method", m.name + " doesn't take that payment method.");
        if (PaymentMethodApi.expired(store, pm)) return payData(3, "Card expired", "That card has expired.");
        String token = c.s("AnticipatedPaymentToken");
        Store.Bill bill = token == null ? null : store.bill(u, m.id, token);
        if (token != null && (bill == null || !bill.payable())) return payData(13, "Bill", "That bill can't be paid.");
        if (m.restricted && bill == null) return payData(15, "Bill", m.name + " only takes payments for its bills.");
        long cents;
        try {
            cents = Store.cents(new BigDecimal(c.s("Amount")));
        } catch (RuntimeException e) {
            return payData(2, "Amount", "Enter an amount.");
        }
        if (bill != null && cents != bill.cents) return payData(2, "Amount", "Pay the bill's amount of " + Store.money(m.symbol, bill.cents) + ".");
        if (cents <= 0 || cents < m.min * 100L || (m.max > 0 && cents > m.max * 100L)) {
            return payData(2, "Amount", "Pay between " + Store.money(m.symbol, m.min * 100L) + " and " + Store.money(m.symbol, m.max * 100L) + ".");
        }
        List<Map<String, Object>> refs = new ArrayList<>();
        String problem = referenceProblem(m, c.list("PayReferences"), refs);
        if (problem != null) return payData(8, "Check the details", problem);
        for (Map<String, Object> r : refs) u.lastReferenceValues.put(((Number) r.get("Id")).longValue(), Store.str(r, "Value"));

        if (Boolean.TRUE.equals(c.b("isRecurring"))) {
            String frequency = c.s("Frequency");
            LocalDate start;
            try {
                start = LocalDate.parse(c.s("NextPaymentDate"));
            } catch (RuntimeException e) {
                start = null;
            }
            if (!Store.FREQUENCIES.contains(frequency) || start == null || start.isBefore(store.today())) {
                return payData(7, "Recurring payment", "Choose how often, and a start date from today on.");
            }
            Store.Recurring r = new Store.Recurring();
            r.token = store.token();
            r.customer = u;
            r.merchant = m;
            r.cents = cents;
            r.method = pm.index;
            r.frequency = frequency;
            r.next = start;
            r.references = refs;
            u.recurring.add(r);
            if (start.isAfter(store.today())) {
                return payData(0, "Recurring payment set up", null, "SuccessMessageBody",
                        "The first payment of " + Store.money(m.symbol, cents) + " to " + m.name + " is on " + Store.shortDate(start) + ".");
            }
            r.next = Store.nextDate(frequency, start);
        }
        Store.Payment p = new Store.Payment();
        p.id = store.nextId++;
        p.customer = u;
        p.merchant = m;
        p.cents = cents;
        p.txn = store.record(u, m, cents, "Processing", Boolean.TRUE.equals(c.b("isRecurring")), pm, refs);
        p.settles = store.clock.instant().plusSeconds(PROCESSING_SECONDS);
        store.payments.put(p.id, p);
        if (bill != null) {
            bill.paidOn = store.today();
            bill.paidWith = pm.index;
        }
        return processing(c, p);
    }

    /** How long the payment processor takes to settle a payment, on the server's clock. */
    private static final long PROCESSING_SECONDS = 3;

    private static Object processing(Call c, Store.Payment p) {
        return payData(34, "Processing", null, "KeepPolling", true, "PollUri", c.root + "payment/" + p.id + "/poll",
                "PollingIntervalMilliseconds", 1000, "PollingMessageBody", "Your payment to " + p.merchant.name + " is being processed.");
    }

    /** Polls answer "keep polling" until the payment processor settles the payment, and its transaction with it. */
    private Object poll(Call c) {
        Store.Payment p;
        try {
            p = store.payments.get(Long.parseLong(c.var("id")));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || p.customer != c.device.customer) throw new ApiError(9, "No such payment.");
        if (store.clock.instant().isBefore(p.settles)) return processing(c, p);
        p.txn.status = "Success";
        p.customer.lastPaidCents.put(p.merchant.id, p.cents);
        return payData(0, "Payment successful", null, "SuccessMessageBody",
                "You paid " + Store.money(p.merchant.symbol, p.cents) + " to " + p.merchant.name + ".");
    }

    // ---- bills ----

    private Store.Bill billOr404(Call c, Store.Merchant m) {
        Store.Bill b = store.bill(c.device.customer, m.id, c.var("token"));
        if (b == null) throw new ApiError(9, "No bill found.");
        return b;
    }

    private Object billJson(Store.Customer u, Store.Bill b) {
        Store.Merchant m = store.merchants.get(b.merchantId);
        LocalDate today = store.today();
        String status = b.withdrawn ? "Withdrawn" : b.paidOn != null ? "Paid" : b.due.isBefore(today) ? "Overdue" : "Due";
        String statusText = b.withdrawn ? "WITHDRAWN" : b.paidOn != null ? "Paid " + Store.shortDate(b.paidOn)
                : (b.due.isBefore(today) ? "OVERDUE: " : "Due: ") + Store.shortDate(b.due);
        Integer auto = u.autopay.get(b.merchantId);
        Integer method = b.paidWith != null ? b.paidWith : b.payOnMethod != null ? b.payOnMethod : auto;
        String description = b.withdrawn ? "This bill has been withdrawn."
                : b.paidOn != null ? "Your bill was paid on " + Store.shortDate(b.paidOn) + "."
                : b.payOn != null ? "Your bill is scheduled for payment on " + Store.shortDate(b.payOn) + "."
                : "Your " + b.title.toLowerCase() + " for " + Store.money(m.symbol, b.cents) + " is due on " + Store.shortDate(b.due) + ".";
        return obj("MerchantId", b.merchantId, "Status", status, "AnticipatedPaymentToken", b.token, "Amount", Store.amount(b.cents),
                "Currency", m.currency, "CurrencySymbol", m.symbol, "Title", b.title, "Description", description,
                "PaymentMethodIndex", method, "Autopay", obj("IsAvailable", m.autopayAvailable, "IsEnabled", auto != null),
                "DueDateTime", store.iso(b.due), "PayOnDateTime", b.payOn == null ? null : store.iso(b.payOn),
                "Summary", b.summary, "StatusDescription", statusText, "ReferenceNumberDescription", "Bill reference number: " + b.reference);
    }

    private Object bill(Call c) {
        return ok(billJson(c.device.customer, billOr404(c, merchantOr404(c))));
    }

    private Object payBill(Call c) {
        Store.Customer u = c.device.customer;
        Store.Merchant m = merchantOr404(c);
        Store.Bill b = billOr404(c, m);
        List<String> errors = new ArrayList<>();
        int code = 0;
        Store.PaymentMethod pm = u.method(c.i("PaymentMethodIndex"));
        Integer version = c.i("MerchantVersion");
        if (!b.payable()) {
            code = 1;
            errors.add("This bill can't be paid.");
        } else if (version == null || version != m.version) {
            code = 12;
            errors.add(m.name + "'s details have changed.");
        } else if (pm == null || !m.accepts(pm) || PaymentMethodApi.expired(store, pm)) {
            code = pm == null ? 20 : 3;
            errors.add("That payment method can't be used for this bill.");
        }
        if (code != 0) return ok(obj("ResultCode", code, "MessageTitle", "Payment failed", "ErrorMessages", errors));
        store.payBill(u, b, pm);
        return ok(obj("ResultCode", 0, "MessageTitle", "Bill paid",
                "SuccessMessageBody", "You paid " + Store.money(m.symbol, b.cents) + " to " + m.name + "."));
    }

    private Object scheduleBill(Call c) {
        Store.Customer u = c.device.customer;
        Store.Merchant m = merchantOr404(c);
        Store.Bill b = billOr404(c, m);
        Store.PaymentMethod pm = u.method(c.i("PaymentMethodIndex"));
        LocalDate on;
        try {
            on = LocalDate.parse(c.s("PayOnDate"));
        } catch (DateTimeParseException | NullPointerException e) {
            on = null;
        }
        String problem = !b.payable() ? "This bill can't be scheduled."
                : pm == null || !m.accepts(pm) ? "That payment method can't be used for this bill."
                : on == null || on.isBefore(store.today()) ? "Choose a date from today on."
                : on.isAfter(b.due) ? "Choose a date on or before the due date." : null;
        if (problem != null) return ok(obj("ResultCode", 1, "ErrorMessage", problem));
        b.payOn = on;
        b.payOnMethod = pm.index;
        store.settle(u);
        return ok(obj("ResultCode", 0));
    }

    private Object unscheduleBill(Call c) {
        Store.Bill b = billOr404(c, merchantOr404(c));
        if (b.payOn == null || !b.payable()) return ok(obj("ResultCode", 1, "ErrorMessage", "This bill is not scheduled."));
        b.payOn = null;
        b.payOnMethod = null;
        return ok(obj("ResultCode", 0));
    }

    private Object autopay(Call c, boolean enable) {
        Store.Customer u = c.device.customer;
        Store.Merchant m = merchantOr404(c);
        if (!enable) {
            if (u.autopay.remove(m.id) == null) return ok(obj("ResultCode", "1", "ErrorMessage", "Autopay is not on for " + m.name + "."));
            return ok(obj("ResultCode", "0"));
        }
        Store.PaymentMethod pm = u.method(c.i("PaymentMethodIndex"));
        if (!m.autopayAvailable) return ok(obj("ResultCode", "1", "ErrorMessage", m.name + " doesn't offer autopay."));
        if (pm == null || !m.accepts(pm)) return ok(obj("ResultCode", "1", "ErrorMessage", "That payment method can't be used for autopay."));
        u.autopay.put(m.id, pm.index);
        String token = c.s("AnticipatedPaymentToken");
        Store.Bill b = token == null ? null : store.bill(u, m.id, token);
        if (b != null) {
            b.payOn = null;
            b.payOnMethod = null;
        }
        store.settle(u);
        return ok(obj("ResultCode", "0"));
    }

    private Object transactions(Call c) {
        List<Store.Txn> all = c.device.customer.txns;
        int size = Store.num(store.seed, "TransactionsPageSize");
        int page = page(c);
        List<Object> list = new ArrayList<>();
        for (int i = page * size; i >= 0 && i < all.size() && i < (page + 1) * size; i++) {
            Store.Txn t = all.get(i);
            list.add(obj("Id", t.id, "Status", t.status, "MerchantName", t.merchantName, "DisplayAmount", Store.money(t.symbol, t.cents),
                    "TransactionDateTime", store.iso(t.at), "IsCardPaymentRefund", false, "IsCardPaymentRefunded", false,
                    "IsRecurring", t.recurring, "Fields", t.fields));
        }
        return ok(obj("PageIndex", page, "TotalCount", all.size(), "Transactions", list));
    }

    // ---- web links and pages ----

    private static final List<String> SIGNED_IN_PAGES = List.of("listdevices", "viewprofile", "editrecurringpayment");

    /** Hands out a short-lived address of a web page, as PPLink and FetchUrlResult read it. */
    private Object link(Call c) {
        String page = c.var("page") == null ? "support" : c.var("page");
        if (!SIGNED_IN_PAGES.contains(page) && !List.of("registerbillinterest", "support").contains(page)) throw new ApiError(9, "No such link.");
        if (SIGNED_IN_PAGES.contains(page) && c.device == null) throw new ApiError(5, "Your session has expired.");
        Store.WebTicket t = new Store.WebTicket();
        t.page = page;
        t.customer = c.device == null ? null : c.device.customer;
        t.subject = c.q("token");
        t.expires = store.clock.instant().plus(5, ChronoUnit.MINUTES);
        String ticket = store.token();
        store.webTickets.put(ticket, t);
        return ok(obj("Rel", page, "Href", c.root + "web/" + page + "?ticket=" + ticket, "Title", page, "IsTemplated", false));
    }

    private Object webPage(Call c) {
        Store.WebTicket t = c.q("ticket") == null ? null : store.webTickets.get(c.q("ticket"));
        if (t == null || t.expires.isBefore(store.clock.instant()) || !t.page.equals(c.var("page"))) {
            return html(403, "Link expired", "<p>This link has expired.</p>");
        }
        StringBuilder body = new StringBuilder();
        switch (t.page) {
            case "listdevices":
                body.append("<ul>");
                for (Store.Device d : t.customer.devices) {
                    body.append("<li>").append(esc(d.name)).append(d.revoked ? " (signed out)" : "").append("</li>");
                }
                return html(200, "Your devices", body.append("</ul>").toString());
            case "viewprofile":
                Store.Customer u = t.customer;
                return html(200, "Your profile", "<p>" + esc(u.firstName + " " + u.lastName) + "</p><p>" + esc(u.email)
                        + "</p><p>" + esc(u.mobile) + "</p>");
            case "editrecurringpayment":
                for (Store.Recurring r : t.customer.recurring) {
                    if (r.token.equals(t.subject) && !r.cancelled) {
                        return html(200, "Edit recurring payment", "<p>" + esc(r.merchant.name) + ": "
                                + esc(Store.money(r.merchant.symbol, r.cents)) + ", " + esc(r.frequency) + "</p>");
                    }
                }
                return html(404, "Not found", "<p>No such recurring payment.</p>");
            case "registerbillinterest":
                body.append("<p>Tell us who you'd like to pay bills to:</p><ul>");
                for (Store.Merchant m : store.merchants.values()) {
                    if (m.capabilities.contains("BillPayments")) body.append("<li>").append(esc(m.name)).append("</li>");
                }
                return html(200, "Bill payments", body.append("</ul>").toString());
            default:
                return html(200, "Support", Store.str(Store.map(store.seed.get("Help")), "Support"));
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- images ----

    /**
     * images/merchant/{id}/{size}.png|json, images/flag/{code}.png, images/card/{brand}.png,
     * images/bank/{code}.png: a drawn PNG in the owner's colours, or as JSON (Base64 in Data.Image).
     */
    private Object image(Call c) throws IOException {
        String kind = c.var("kind");
        String file = c.var("size") != null ? c.var("size") : c.var("name");
        String owner = c.var("name").replaceFirst("\\.(png|json)$", "");
        boolean json = file.endsWith(".json");
        if (!file.endsWith(".png") && !json) throw new ApiError(9, "No such image.");
        int size = 64;
        if (c.var("size") != null) {
            try {
                size = Math.max(8, Math.min(512, Integer.parseInt(file.replaceFirst("\\.(png|json)$", ""))));
            } catch (NumberFormatException e) {
                throw new ApiError(9, "No such image.");
            }
        }
        Color a, b;
        switch (kind) {
            case "merchant": {
                Store.Merchant m = store.merchant(owner);
                if (m == null) throw new ApiError(9, "No such image.");
                a = Color.decode(Store.str(m.seed, "ThemeColour"));
                b = Color.decode(Store.str(m.seed, "SecondaryThemeColour"));
                break;
            }
            case "flag": {
                Store.Country country = store.countries.get(owner);
                if (country == null) throw new ApiError(9, "No such image.");
                List<String> colours = Store.strings(country.seed.get("FlagColours"));
                a = Color.decode(colours.get(0));
                b = Color.decode(colours.get(1));
                break;
            }
            case "card":
            case "bank":
                a = new Color(0x20 + (owner.hashCode() & 0x7f), 0x40, 0x90);
                b = Color.WHITE;
                break;
            default:
                throw new ApiError(9, "No such image.");
        }
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(a);
        g.fillRect(0, 0, size, size);
        g.setColor(b);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        if (json) return ok(obj("Image", Base64.getEncoder().encodeToString(png.toByteArray())));
        return new Raw(200, "image/png", png.toByteArray());
    }
}
