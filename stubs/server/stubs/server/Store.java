// Stand-in for the app's API servers: the state the stand-in server keeps in memory (customers,
// registrations, devices, sessions, payment methods, merchants, bills, payments, transactions,
// recurring payments), seeded from seed.json beside this file, or, with -Ddata=DIR, taken up from
// the state the last run left in DIR.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** All of the server's state. Every access holds the store's monitor (see StubServer.serve). */
final class Store implements Serializable {

    final Map<String, Object> seed;
    final ZoneId zone;
    final int maxPasscodeAttempts;
    final int maxCodeAttempts;
    final long sessionMinutes;
    final long unlockTokenMinutes;

    final Map<String, Country> countries = new LinkedHashMap<>();
    final Map<Long, Merchant> merchants = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();

    final Map<String, Customer> customers = new HashMap<>();          // by normalised mobile
    final Map<String, Registration> registrations = new HashMap<>();  // by registration token
    final Map<String, LoginTicket> logins = new HashMap<>();          // by login token
    final Map<String, Device> devicesByAuth = new HashMap<>();        // by auth token
    final Map<String, Session> sessions = new HashMap<>();            // by session token
    final Map<Long, Payment> payments = new HashMap<>();
    final Map<String, WebTicket> webTickets = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();                  // last code by mobile
    long nextId = 5000;
    /** The server's time: the host's, moved on by the time a run lets pass (see StubServer.passTime). */
    Clock clock;

    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = loadSeed();
        zone = ZoneId.of(str(seed, "TimeZone"));
        clock = Clock.system(zone);
        maxPasscodeAttempts = num(seed, "MaxPasscodeAttempts");
        maxCodeAttempts = num(seed, "MaxCodeAttempts");
        sessionMinutes = num(seed, "SessionMinutes");
        unlockTokenMinutes = num(seed, "UnlockTokenMinutes");
        for (Map<String, Object> c : maps(seed.get("Countries"))) countries.put(str(c, "Code"), new Country(c));
        for (Map<String, Object> m : maps(seed.get("Merchants"))) {
            Merchant merchant = new Merchant(m);
            merchants.put(merchant.id, merchant);
        }
        for (Map<String, Object> c : maps(seed.get("Customers"))) {
            Customer customer = newCustomer(str(c, "Mobile"), str(c, "Country"));
            customer.firstName = str(c, "FirstName");
            customer.lastName = str(c, "LastName");
            customer.email = str(c, "Email");
        }
        LocalDate today = today();
        for (Map<String, Object> b : maps(seed.get("Bills"))) bills.add(new Bill(b, today));
    }

    /** The file in DIR (-Ddata) where the state stays from one run to the next, or null without -Ddata. */
    private static Path kept() {
        return System.getProperty("data") == null ? null : Paths.get(System.getProperty("data"), "pp-server.state");
    }

    /** The state the last run with this -Ddata left, as a server keeps its state while the app restarts; else the seed's. */
    static Store open() {
        Path kept = kept();
        if (kept == null || !Files.exists(kept)) return new Store();
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(kept))) {
            StubServer.log("state taken up from " + kept);
            return (Store) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the stand-in server's state in " + kept, e);
        }
    }

    /** With -Ddata, writes the state into DIR for the next run. */
    synchronized void keep() {
        Path kept = kept();
        if (kept == null) return;
        try {
            Files.createDirectories(kept.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(kept))) {
                out.writeObject(this);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot keep the stand-in server's state in " + kept, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String text;
            if (System.getProperty("seed") != null) {
                text = Files.readString(Paths.get(System.getProperty("seed")));
            } else if (in != null) {
                text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } else {
                Path file = Paths.get(System.getProperty("user.dir"), "stubs", "server", "stubs", "server", "seed.json");
                text = Files.readString(file);
            }
            return (Map<String, Object>) whole(StubServer.JSON.fromJson(text));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stand-in server's seed.json", e);
        }
    }

    /** JSON numbers come back as doubles; whole ones become longs so they are written as 11, not 11.0. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object v) {
        if (v instanceof Map) ((Map<String, Object>) v).replaceAll((k, x) -> whole(x));
        if (v instanceof List) ((List<Object>) v).replaceAll(Store::whole);
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) return ((Double) v).longValue();
        return v;
    }

    // ---- seed accessors ----

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? null : v.toString();
    }

    static int num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? 0 : ((Number) v).intValue();
    }

    static boolean flag(Map<String, Object> m, String k) {
        return Boolean.TRUE.equals(m.get(k));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object v) {
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Object v) {
        return v == null ? new ArrayList<>() : (List<String>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object v) {
        return v == null ? new LinkedHashMap<>() : (Map<String, Object>) v;
    }

    // ---- model ----

    static final class Country implements Serializable {
        final Map<String, Object> seed;
        final String code, dial;
        final int minDigits, maxDigits;
        final List<String> prefixes, methodTypes;

        Country(Map<String, Object> s) {
            seed = s;
            code = str(s, "Code");
            dial = str(s, "DiallingCode");
            minDigits = num(s, "MinDigits");
            maxDigits = num(s, "MaxDigits");
            prefixes = strings(s.get("MobilePrefixes"));
            methodTypes = strings(s.get("PaymentMethodTypes"));
        }

        /** "+<dial><national>" for a number typed in this country, or null when it is not a mobile. */
        String normalise(String typed) {
            if (typed == null) return null;
            String digits = typed.replaceAll("[\\s\\-().]", "");
            if (!digits.matches("\\+?[0-9]+")) return null;
            String national;
            if (digits.startsWith("+")) {
                if (!digits.startsWith("+" + dial)) return null;
                national = digits.substring(1 + dial.length());
            } else if (digits.startsWith(dial) && digits.length() > maxDigits) {
                national = digits.substring(dial.length());
            } else {
                national = digits.startsWith("0") ? digits.substring(1) : digits;
            }
            if (national.length() < minDigits || national.length() > maxDigits) return null;
            for (String p : prefixes) if (national.startsWith(p)) return "+" + dial + national;
            return null;
        }
    }

    static final class Merchant implements Serializable {
        final Map<String, Object> seed;
        final long id;
        final String name, currency, symbol;
        final int version, min, max;
        final double lat, lon;
        final boolean restricted, autopayAvailable;
        final List<String> acceptedTypes, acceptedCards, capabilities;
        final List<Map<String, Object>> references;

        Merchant(Map<String, Object> s) {
            seed = s;
            id = num(s, "Id");
            name = str(s, "Name");
            currency = str(s, "Currency");
            symbol = str(s, "CurrencySymbol");
            version = num(s, "Version");
            min = num(s, "PaymentMin");
            max = num(s, "PaymentMax");
            lat = ((Number) s.get("Latitude")).doubleValue();
            lon = ((Number) s.get("Longitude")).doubleValue();
            restricted = flag(s, "RestrictedToAnticipatedPayments");
            autopayAvailable = flag(s, "AutopayAvailable");
            acceptedTypes = strings(s.get("AcceptedPaymentMethodTypes"));
            acceptedCards = strings(s.get("AcceptedCardTypes"));
            capabilities = strings(s.get("TransactionCapabilities"));
            references = maps(s.get("ReferenceDefinitions"));
        }

        boolean accepts(PaymentMethod pm) {
            return acceptedTypes.contains(pm.type) && (!"CreditCard".equals(pm.type) || acceptedCards.contains(pm.brand));
        }

        /** What the merchant takes, in a user's words, e.g. "Harbour Power takes Visa and Mastercard cards and NZ bank accounts." */
        String takes() {
            List<String> kinds = new ArrayList<>();
            for (String type : acceptedTypes) {
                kinds.add("CreditCard".equals(type) ? and(acceptedCards) + " cards" : "ACH".equals(type) ? "ACH bank accounts" : "NZ bank accounts");
            }
            return name + " takes " + and(kinds) + ".";
        }

        /** "a", "a and b", "a, b and c". */
        private static String and(List<String> items) {
            int last = items.size() - 1;
            return last < 1 ? String.join("", items) : String.join(", ", items.subList(0, last)) + " and " + items.get(last);
        }
    }

    static final class Customer implements Serializable {
        final long id;
        final String mobile, country;
        String firstName, lastName, email;
        final Set<Long> favourites = new LinkedHashSet<>();
        final Map<Long, Long> lastPaidCents = new HashMap<>();
        final Map<Long, String> lastReferenceValues = new HashMap<>();
        final List<PaymentMethod> methods = new ArrayList<>();
        int nextMethodIndex;
        final Map<Long, Integer> autopay = new HashMap<>();  // merchant id -> payment method index
        final List<Txn> txns = new ArrayList<>();
        final List<Recurring> recurring = new ArrayList<>();
        final List<Device> devices = new ArrayList<>();

        Customer(long id, String mobile, String country) {
            this.id = id;
            this.mobile = mobile;
            this.country = country;
        }

        PaymentMethod method(Integer index) {
            if (index == null) return null;
            for (PaymentMethod pm : methods) if (pm.index == index) return pm;
            return null;
        }
    }

    static final class Registration implements Serializable {
        String token, mobile, country, deviceName, code;
        String firstName, lastName, email;
        int attempts;
        boolean confirmed, completed;
        Instant expires;
    }

    static final class LoginTicket implements Serializable {
        String token, mobile, deviceName, code;
        int attempts;
        Instant expires;
    }

    static final class Device implements Serializable {
        String id, name, authToken, salt, passcodeHash, unlockToken;
        Instant unlockExpires, created;
        int failedAttempts;
        boolean revoked;
        Customer customer;
    }

    static final class Session implements Serializable {
        String token;
        Device device;
        Instant expires;
    }

    static final class PaymentMethod implements Serializable {
        int index;
        String type;        // CreditCard, NzBankAccount, ACH
        String brand;       // Visa, Mastercard, Amex (cards)
        String number;      // card number or bank account number (digits)
        int expMonth, expYear;
        String postalCode, nickname, accountName, bankName, accountType;
        String bankNo, branchNo, uniqueNo, suffix, routing;
        boolean preferred;
    }

    static final class Bill implements Serializable {
        final String token, mobile, title, summary, reference;
        final long merchantId, cents;
        final LocalDate due;
        final boolean withdrawn;
        LocalDate paidOn, payOn;
        Integer paidWith, payOnMethod;

        Bill(Map<String, Object> s, LocalDate today) {
            token = str(s, "Token");
            mobile = str(s, "Mobile");
            title = str(s, "Title");
            summary = str(s, "Summary");
            reference = str(s, "ReferenceNumber");
            merchantId = num(s, "MerchantId");
            cents = cents(new BigDecimal(s.get("Amount").toString()));
            due = today.plusDays(num(s, "DueInDays"));
            withdrawn = flag(s, "Withdrawn");
            if (s.get("PaidDaysAgo") != null) paidOn = today.minusDays(num(s, "PaidDaysAgo"));
        }

        boolean payable() {
            return !withdrawn && paidOn == null;
        }
    }

    static final class Payment implements Serializable {
        long id;
        Customer customer;
        Merchant merchant;
        long cents;
        Txn txn;
        Instant settles;
    }

    static final class Txn implements Serializable {
        long id, merchantId, cents;
        String merchantName, symbol, status;
        ZonedDateTime at;
        boolean recurring;
        List<Map<String, Object>> fields = new ArrayList<>();
    }

    static final class Recurring implements Serializable {
        String token, frequency;
        int version = 1, method;
        Customer customer;
        Merchant merchant;
        long cents;
        LocalDate next;
        boolean paused, cancelled;
        List<Map<String, Object>> references = new ArrayList<>();
    }

    static final class WebTicket implements Serializable {
        String page, subject;
        Customer customer;
        Instant expires;
    }

    // ---- tokens, time, money ----

    String token() {
        return UUID.randomUUID().toString();
    }

    String smsCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    String salt() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    /** Stands in for the SMS gateway: the text goes to the server's log. */
    void sendSms(String mobile, String code) {
        sms.put(mobile, code);
        StubServer.log("SMS to " + mobile + ": Your verification code is " + code);
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS);
    }

    String iso(ZonedDateTime t) {
        return t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    String iso(LocalDate d) {
        return iso(d.atStartOfDay(zone));
    }

    static String shortDate(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH));
    }

    static long cents(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }

    static String money(String symbol, long cents) {
        return String.format(Locale.US, "%s%,.2f", symbol, cents / 100.0);
    }

    static double amount(long cents) {
        return cents / 100.0;
    }

    // ---- customers, devices, sessions ----

    Customer newCustomer(String mobile, String country) {
        Customer c = new Customer(nextId++, mobile, country);
        customers.put(mobile, c);
        return c;
    }

    Device newDevice(Customer customer, String name) {
        Device d = new Device();
        d.id = token();
        d.name = name == null ? "Android device" : name;
        d.authToken = token();
        d.salt = salt();
        d.created = clock.instant();
        d.customer = customer;
        customer.devices.add(d);
        devicesByAuth.put(d.authToken, d);
        return d;
    }

    /** The live device of an auth token, or null when the token is unknown or revoked. */
    Device device(String authToken) {
        Device d = authToken == null ? null : devicesByAuth.get(authToken);
        return d == null || d.revoked ? null : d;
    }

    /** The device's auth and unlock tokens stop working; its sessions answer status 4 from now on. */
    void revoke(Device d) {
        d.revoked = true;
        d.unlockToken = null;
    }

    /** A new session, and with it a new device unlock token. */
    Session unlock(Device d) {
        d.failedAttempts = 0;
        d.unlockToken = token();
        d.unlockExpires = clock.instant().plus(unlockTokenMinutes, ChronoUnit.MINUTES);
        return newSession(d);
    }

    Session newSession(Device d) {
        Session s = new Session();
        s.token = token();
        s.device = d;
        s.expires = clock.instant().plus(sessionMinutes, ChronoUnit.MINUTES);
        sessions.put(s.token, s);
        return s;
    }

    /**
     * The device of a session token; the session's idle time starts again. Without a valid session
     * the answer is status 5 (invalid session) or, for a revoked device, 4 (invalid auth token);
     * an optional session just yields null.
     */
    Device sessionDevice(String token, boolean required) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expires.isBefore(clock.instant())) {
            sessions.remove(token);
            s = null;
        }
        if (s != null && s.device.revoked) {
            sessions.remove(token);
            if (required) throw new StubServer.ApiError(4, "This device is no longer signed in.");
            return null;
        }
        if (s == null) {
            if (required) throw new StubServer.ApiError(5, "Your session has expired.");
            return null;
        }
        s.expires = clock.instant().plus(sessionMinutes, ChronoUnit.MINUTES);
        settle(s.device.customer);
        return s.device;
    }

    // ---- merchants and bills ----

    Merchant merchant(String idOrHandle) {
        for (Merchant m : merchants.values()) {
            if (String.valueOf(m.id).equals(idOrHandle) || idOrHandle.equalsIgnoreCase(str(m.seed, "Handle"))) return m;
        }
        return null;
    }

    List<Bill> bills(Customer c) {
        List<Bill> out = new ArrayList<>();
        for (Bill b : bills) if (b.mobile.equals(c.mobile)) out.add(b);
        return out;
    }

    /** The customer's bill at a merchant; "preferred" picks the first payable by due date, else the latest. */
    Bill bill(Customer c, long merchantId, String token) {
        Bill best = null;
        for (Bill b : bills(c)) {
            if (b.merchantId != merchantId) continue;
            if (!"preferred".equals(token)) {
                if (b.token.equals(token)) return b;
                continue;
            }
            if (best == null
                    || (b.payable() && (!best.payable() || b.due.isBefore(best.due)))
                    || (!b.payable() && !best.payable() && b.due.isAfter(best.due))) best = b;
        }
        return best;
    }

    // ---- payments, transactions, the clock ----

    Txn record(Customer c, Merchant m, long cents, String status, boolean recurring, PaymentMethod pm,
            List<Map<String, Object>> references) {
        Txn t = new Txn();
        t.id = nextId++;
        t.merchantId = m.id;
        t.merchantName = m.name;
        t.symbol = m.symbol;
        t.cents = cents;
        t.status = status;
        t.at = now();
        t.recurring = recurring;
        t.fields.add(StubServer.obj("Name", "Paid with", "Value", pm == null ? "-" : pm.nickname));
        for (Map<String, Object> ref : references) t.fields.add(StubServer.obj("Name", str(ref, "Label"), "Value", str(ref, "Value")));
        t.fields.add(StubServer.obj("Name", "Receipt", "Value", "R" + t.id));
        c.txns.add(0, t);
        if ("Success".equals(status)) c.lastPaidCents.put(m.id, cents);
        return t;
    }

    void payBill(Customer c, Bill b, PaymentMethod pm) {
        Merchant m = merchants.get(b.merchantId);
        List<Map<String, Object>> refs = new ArrayList<>();
        refs.add(StubServer.obj("Label", "Bill", "Value", b.reference));
        record(c, m, b.cents, "Success", false, pm, refs);
        b.paidOn = today();
        b.paidWith = pm.index;
        b.payOn = null;
        b.payOnMethod = null;
    }

    /**
     * Runs what fell due since the customer was last seen: pay-later bills on their date, autopay
     * bills on their due date, and each active recurring payment on its next date.
     */
    void settle(Customer c) {
        LocalDate today = today();
        for (Bill b : bills(c)) {
            if (!b.payable()) continue;
            Integer auto = c.autopay.get(b.merchantId);
            if (b.payOn != null && !b.payOn.isAfter(today) && c.method(b.payOnMethod) != null) {
                payBill(c, b, c.method(b.payOnMethod));
            } else if (auto != null && !b.due.isAfter(today) && c.method(auto) != null) {
                payBill(c, b, c.method(auto));
            }
        }
        for (Recurring r : c.recurring) {
            while (!r.cancelled && !r.paused && !r.next.isAfter(today)) {
                PaymentMethod pm = c.method(r.method);
                record(c, r.merchant, r.cents, pm == null ? "Failed" : "Success", true, pm, r.references);
                r.next = nextDate(r.frequency, r.next);
            }
        }
    }

    static final List<String> FREQUENCIES = List.of("Monthly", "Weekly", "Fortnightly", "FirstAndFifteenth");

    static LocalDate nextDate(String frequency, LocalDate from) {
        switch (frequency) {
            case "Weekly":
                return from.plusWeeks(1);
            case "Fortnightly":
                return from.plusWeeks(2);
            case "FirstAndFifteenth":
                return from.getDayOfMonth() < 15 ? from.withDayOfMonth(15) : from.plusMonths(1).withDayOfMonth(1);
            default:
                return from.plusMonths(1);
        }
    }

    /** True when a payment method is held by autopay, a pay-later bill or a live recurring payment. */
    boolean inUse(Customer c, PaymentMethod pm) {
        if (c.autopay.containsValue(pm.index)) return true;
        for (Bill b : bills(c)) if (b.payable() && Integer.valueOf(pm.index).equals(b.payOnMethod)) return true;
        for (Recurring r : c.recurring) if (!r.cancelled && r.method == pm.index) return true;
        return false;
    }
}
