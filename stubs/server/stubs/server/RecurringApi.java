// Stand-in for the app's API servers: recurring payments (list, details, pause, resume, cancel),
// each change guarded by the version the app last saw.
package stubs.server;

import static stubs.server.StubServer.ApiError;
import static stubs.server.StubServer.Auth;
import static stubs.server.StubServer.Call;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.ok;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RecurringApi {

    private final Store store;

    private RecurringApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        RecurringApi api = new RecurringApi(store);
        server.route("GET", "recurring", Auth.SESSION, api::list);
        server.route("GET", "recurring/{token}", Auth.SESSION, api::details);
        server.route("PATCH", "recurring/{token}/{version}/pause", Auth.SESSION, c -> api.change(c, "pause"));
        server.route("PATCH", "recurring/{token}/{version}/resume", Auth.SESSION, c -> api.change(c, "resume"));
        server.route("POST", "recurring/{token}/{version}/cancel", Auth.SESSION, c -> api.change(c, "cancel"));
    }

    private Store.Recurring find(Call c) {
        for (Store.Recurring r : c.device.customer.recurring) if (!r.cancelled && r.token.equals(c.var("token"))) return r;
        return null;
    }

    private static String schedule(Store.Recurring r) {
        switch (r.frequency) {
            case "Weekly":
                return "Every week on " + r.next.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
            case "Fortnightly":
                return "Every two weeks";
            case "FirstAndFifteenth":
                return "On the 1st and 15th of each month";
            default:
                return "Every month on day " + r.next.getDayOfMonth();
        }
    }

    private Object list(Call c) {
        List<Object> results = new ArrayList<>();
        for (Store.Recurring r : c.device.customer.recurring) {
            if (r.cancelled) continue;
            results.add(obj("Amount", Store.amount(r.cents), "MerchantName", r.merchant.name, "Logos", MerchantApi.logos(c, r.merchant),
                    "ShortScheduleSummary", r.paused ? "Paused" : r.frequency + ", next " + Store.shortDate(r.next),
                    "Version", String.valueOf(r.version), "Token", r.token, "IsPaused", r.paused));
        }
        return ok(obj("Results", results));
    }

    private Map<String, Object> detailsJson(Call c, Store.Recurring r) {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> ref : r.references) {
            values.add(obj("ReferenceDefinitionId", ref.get("Id"), "Value", ref.get("Value"), "IsLocked", false));
        }
        String amount = Store.money(r.merchant.symbol, r.cents);
        LocalDate resumeOn = nextFromToday(r);
        return obj("Merchant", MerchantApi.merchantJson(c, r.merchant, r.customer),
                "ScheduleSummary", r.paused ? "This recurring payment is paused." : schedule(r) + ", next payment " + Store.shortDate(r.next),
                "AmountScheduleSummary", amount + " " + r.frequency.toLowerCase(),
                "NextPaymentDate", r.paused ? null : r.next.toString(), "Version", String.valueOf(r.version),
                "ReferenceValues", values, "Amount", Store.amount(r.cents), "Token", r.token, "IsPaused", r.paused,
                "Frequency", r.frequency, "ResumeScheduleSummary", "Payments would start again on " + Store.shortDate(resumeOn),
                "Links", List.of(obj("Rel", "fetch-editrecurringpayment",
                        "Href", c.root + "fetch/link/editrecurringpayment?token=" + r.token, "Title", "Edit")),
                "Currency", r.merchant.currency, "CurrencySymbol", r.merchant.symbol);
    }

    /** The first date on the payment's schedule that is not in the past. */
    private LocalDate nextFromToday(Store.Recurring r) {
        LocalDate next = r.next;
        while (next.isBefore(store.today())) next = Store.nextDate(r.frequency, next);
        return next;
    }

    private Object details(Call c) {
        Store.Recurring r = find(c);
        if (r == null) throw new ApiError(9, "No such recurring payment.");
        return ok(detailsJson(c, r));
    }

    /** ResultCode 1 is done; 2 means the app's version is stale and 4 that the change does not apply. */
    private Object change(Call c, String action) {
        Store.Recurring r = find(c);
        if (r == null) return ok(obj("ResultCode", 4, "ErrorMessage", "This recurring payment no longer exists."));
        if (!String.valueOf(r.version).equals(c.var("version"))) {
            return ok(obj("ResultCode", 2, "ErrorMessage", "This recurring payment has changed. Showing its latest details."));
        }
        switch (action) {
            case "pause":
                if (r.paused) return ok(obj("ResultCode", 4, "ErrorMessage", "This recurring payment is already paused."));
                r.paused = true;
                break;
            case "resume":
                if (!r.paused) return ok(obj("ResultCode", 4, "ErrorMessage", "This recurring payment is not paused."));
                r.paused = false;
                r.next = nextFromToday(r);
                break;
            default:
                r.cancelled = true;
                r.version++;
                return ok(obj("ResultCode", 1));
        }
        r.version++;
        return ok(obj("ResultCode", 1, "RecurringPayment", detailsJson(c, r)));
    }
}
