package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.squareup.moshi.Moshi;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the server stand-in over HTTP through registration, passcode and unlock, as the app
 * does: SMS code, register details, set a passcode hashed with the device's salt, then unlock.
 */
public class StubServerRegistrationTest {

    private final StubServer server = new StubServer();
    private final HttpClient http = HttpClient.newHttpClient();
    private String root;
    private String session;

    @Before
    public void start() throws Exception {
        root = server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(root + path))
                .header("X-Mellerex-Client-Version", "7.5 Android")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (session != null) request.header("X-Mellerex-Session", session);
        String body = http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return (Map<String, Object>) new Moshi.Builder().build().adapter(Map.class).fromJson(body);
    }

    @SuppressWarnings("unchecked")
    private static Object data(Map<String, Object> answer, String key) {
        return ((Map<String, Object>) answer.get("Data")).get(key);
    }

    @SuppressWarnings("unchecked")
    private static Object statusCode(Map<String, Object> answer) {
        return ((Map<String, Object>) answer.get("Status")).get("Code");
    }

    /** As the app's PPPasscodeUtils: Base64 (with its trailing newline) of SHA-256 over passcode + salt. */
    private static String hash(String passcode, String salt) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((passcode + salt).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest) + "\n";
    }

    private static String unlockBody(String auth, String hash) {
        return "{\"AuthToken\":\"" + auth + "\",\"Passcode\":\"" + hash.replace("\n", "\\n") + "\",\"DeviceUnlockMethod\":\"Manual\"}";
    }

    @Test
    public void theSeededCustomerLogsInWithTheSmsCodeInsteadOfRegistering() throws Exception {
        Map<String, Object> created = call("POST", "customer/create",
                "{\"MobileNumber\":\"021 123 4567\",\"CountryCode\":\"NZ\",\"DeviceName\":\"Pixel\"}");
        assertEquals("MobileNumberAlreadyRegistered", data(created, "ResultCode"));
        Map<String, Object> begun = call("POST", "auth/mobile/beginlogin",
                "{\"NormalisedMobileNumber\":\"+64211234567\",\"DeviceName\":\"Pixel\"}");
        String token = (String) data(begun, "LoginToken");
        Map<String, Object> login = call("POST", "auth/mobile/login", "{\"Token\":\"" + token
                + "\",\"ConfirmationCode\":\"" + server.lastSmsCode("+64211234567") + "\"}");
        assertEquals("Success", data(login, "ResultCode"));
        assertNotNull(data(login, "AuthToken"));
    }

    @Test
    public void registersSetsPasscodeAndUnlocksOnlyWithTheRightPasscode() throws Exception {
        Map<String, Object> created = call("POST", "customer/create",
                "{\"MobileNumber\":\"021 123 4000\",\"CountryCode\":\"NZ\",\"DeviceName\":\"Pixel\"}");
        assertEquals("+64211234000", data(created, "NormalisedMobileNumber"));
        String registration = (String) data(created, "RegistrationToken");
        String code = server.lastSmsCode("+64211234000");
        assertNotNull("the SMS code is in the server's log", code);

        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("Failed", data(call("POST", "customer/confirmmobile",
                "{\"RegistrationToken\":\"" + registration + "\",\"Code\":\"" + wrong + "\"}"), "ResultCode"));
        assertEquals("Success", data(call("POST", "customer/confirmmobile",
                "{\"RegistrationToken\":\"" + registration + "\",\"Code\":\"" + code + "\"}"), "ResultCode"));

        Map<String, Object> info = call("POST", "customer/registerinfo", "{\"FirstName\":\"Ann\",\"LastName\":\"Lee\","
                + "\"Email\":\"ann@example.com\",\"RegistrationToken\":\"" + registration + "\"}");
        assertEquals(0.0, data(info, "ResultCode"));
        String auth = (String) data(info, "AuthToken");
        String salt = (String) data(info, "Salt");

        assertEquals("Success", data(call("POST", "auth/device/setpasscode", unlockBody(auth, hash("2580", salt))), "ResultCode"));
        Map<String, Object> refused = call("POST", "auth/device/unlock", unlockBody(auth, hash("1234", salt)));
        assertEquals("InvalidPasscode", data(refused, "ResultCode"));
        assertEquals(null, data(refused, "SessionToken"));

        Map<String, Object> unlocked = call("POST", "auth/device/unlock", unlockBody(auth, hash("2580", salt)));
        assertEquals("Success", data(unlocked, "ResultCode"));
        session = (String) data(unlocked, "SessionToken");
        assertEquals("Ann", data(call("GET", "customer/profile", null), "FirstName"));

        // Five wrong passcodes in a row lock the device out: its auth token and session stop working.
        Map<String, Object> last = null;
        for (int i = 0; i < 5; i++) last = call("POST", "auth/device/unlock", unlockBody(auth, hash("0000", salt)));
        assertEquals("TooManyAttempts", data(last, "ResultCode"));
        assertEquals(4.0, statusCode(call("GET", "customer/profile", null)));
        assertEquals("InvalidAuthToken", data(call("POST", "auth/device/unlock", unlockBody(auth, hash("2580", salt))), "ResultCode"));
    }
}
