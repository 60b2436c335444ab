package com.mellerex.android.pp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The host's part, as Android plays it: starts the server stand-in and points the app at it, starts
 * the manifest's launcher activity (or the entry labelled -Dentry), then plays the steps of -Dsteps=FILE, one a line:
 * {@code tap ID-or-TEXT}, {@code type ID TEXT} (TEXT {@code sms:NUMBER} types the last SMS code sent to
 * NUMBER), {@code back}, {@code wait [SECONDS]}, {@code background SECONDS},
 * {@code result OK|CANCELED [card=NUMBER/MM/YYYY/CVV] [credential=ID/NAME] [key=value]},
 * {@code location LAT LNG}, {@code finger good|bad}, {@code shot FILE}. The device has a camera, a
 * fingerprint sensor with one enrolled finger, a secure lock screen and a keystore. After each step
 * it prints the foreground activity, the texts on screen and any dialog or toast.
 * Run: mvn -q test -Dtest=Launcher -Dsteps=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static StubServer server;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> external = new ArrayList<>();
    private final List<Activity> externalCallers = new ArrayList<>();
    private String lastToast;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("pp.server", server.start());
    }

    /** The device's keystore, there before the application is created (it opens the keystore then). */
    @BeforeClass
    public static void installKeyStore() {
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        device(app);
        // The launcher entry a user taps: the app's own icon, or the one labelled -Dentry (e.g. "Mock settings").
        String label = System.getProperty("entry", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (entry.loadLabel(app.getPackageManager()).toString().equals(label)) {
                launch.setComponent(new ComponentName(app, entry.activityInfo.name));
            }
        }
        open(launch, -1, null);
        settle();
        print("start");
        String steps = System.getProperty("steps");
        if (steps == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(steps))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line);
            settle();
            print(line);
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                View view = find(line.substring(4).trim());
                if (view == null) {
                    throw new AssertionError("nothing to tap: " + line);
                }
                for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row.getParent() instanceof android.widget.AdapterView && !view.isClickable()) {
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                        view = null;
                        break;
                    }
                }
                if (view == null) {
                    break;
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            case "type":
                View field = find(words[1]);
                if (!(field instanceof EditText)) {
                    throw new AssertionError("no field: " + words[1]);
                }
                field.requestFocus();
                shadowOf(top()).setCurrentFocus(field);
                String text = words.length > 2 ? words[2] : "";
                // "sms:NUMBER" types the code the server last sent by SMS to NUMBER, as a user would.
                ((EditText) field).setText(text.startsWith("sms:") ? server.lastSmsCode(text.substring(4)) : text);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                // "wait N" lets N seconds pass on the main looper (animations, delays); "wait" only settles.
                if (words.length > 1) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(words[1])));
                }
                break;
            case "background":
                // The user leaves the app for N seconds and comes back to it.
                stack.get(stack.size() - 1).controller.pause().stop();
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(Long.parseLong(words[1])));
                stack.get(stack.size() - 1).controller.restart().resume();
                break;
            case "result":
                answer(line.split("\\s+"));
                break;
            case "location":
                String[] at = line.split("\\s+");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(at[1]));
                location.setLongitude(Double.parseDouble(at[2]));
                location.setAccuracy(5);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                LocationManager manager = (LocationManager) top().getSystemService(Context.LOCATION_SERVICE);
                shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
                shadowOf(manager).simulateLocation(location);
                break;
            case "finger":
                // The user touches the fingerprint sensor with the enrolled finger ("good") or another ("bad").
                FingerprintManager sensor = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
                if (words[1].equals("good")) {
                    Shadow.<ShadowFingerprintManager>extract(sensor).authenticationSucceeds();
                } else {
                    Shadow.<ShadowFingerprintManager>extract(sensor).authenticationFails();
                }
                break;
            case "shot":
                View root = window();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
    }

    /** The device's hardware: a camera, a fingerprint sensor with one enrolled finger and a secure lock screen. */
    private static void device(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager sensor = app.getSystemService(FingerprintManager.class);
        Shadow.<ShadowFingerprintManager>extract(sensor).setIsHardwareDetected(true);
        Shadow.<ShadowFingerprintManager>extract(sensor).setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    /** Answers the newest start of an activity outside the app (a card scan, a picker). */
    private void answer(String[] words) {
        if (external.isEmpty()) {
            throw new AssertionError("no started activity waits for a result");
        }
        ShadowActivity.IntentForResult request = external.remove(external.size() - 1);
        Activity caller = externalCallers.remove(externalCallers.size() - 1);
        Intent data = new Intent();
        for (int i = 2; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String[] parts = pair[1].split("/");
            if (pair[0].equals("card")) {
                data.putExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT, new io.card.payment.CreditCard(
                        parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), parts[3], null, null));
            } else if (pair[0].equals("credential")) {
                data.putExtra(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY,
                        new com.google.android.gms.auth.api.credentials.Credential.Builder(parts[0])
                                .setName(parts.length > 1 ? parts[1] : null).build());
            } else {
                data.putExtra(pair[0], pair[1]);
            }
        }
        int code = words[1].equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
            String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) results[i] = code == Activity.RESULT_OK ? 0 : -1;
            if (code == Activity.RESULT_OK) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            data.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
            data.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            code = Activity.RESULT_OK;
        }
        shadowOf(caller).receiveResult(request.intent, code, data);
    }

    /** Runs the main looper and waits for background work until nothing moves, then starts and
     * finishes the activities the app asked for, as Android would. */
    private void settle() throws InterruptedException {
        for (boolean changed = true; changed; ) {
            idle();
            changed = false;
            Intent svc;
            while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    System.out.println("service: " + svc.getComponent().getShortClassName());
                    Robolectric.buildService(Class.forName(svc.getComponent().getClassName()).asSubclass(android.app.Service.class), svc).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) { throw new AssertionError(e); }
                changed = true;
            }
            // Robolectric hands the newest start first: play them in the order they were made.
            List<Intent> starts = new ArrayList<>();
            List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                starts.add(0, next);
                forResults.add(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult());
            }
            for (int s = 0; s < starts.size(); s++) {
                Intent started = starts.get(s);
                ShadowActivity.IntentForResult forResult = forResults.get(s);
                int requestCode = forResult != null ? forResult.requestCode : -1;
                Activity caller = stack.isEmpty() ? null : top();
                ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(started, 0);
                String name = started.getComponent() != null ? started.getComponent().getClassName()
                        : resolved != null ? resolved.activityInfo.name : null;
                if (name == null || !name.startsWith("com.mellerex")) {
                    System.out.println("started outside the app: " + started + (requestCode >= 0 ? " (waits for a result)" : ""));
                    if (requestCode >= 0 && caller != null) {
                        external.add(forResult);
                        externalCallers.add(caller);
                    }
                    continue;
                }
                started.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
                clearFor(started);
                open(started, requestCode, caller);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    Activity finished = entry.controller.get();
                    entry.controller.pause().stop().destroy();
                    stack.remove(i);
                    if (entry.requestCode >= 0 && entry.caller != null) {
                        shadowOf(entry.caller).receiveResult(entry.intent,
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).controller.restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** CLEAR_TASK empties the stack; CLEAR_TOP closes the started activity's earlier instance and all above it. */
    private void clearFor(Intent intent) {
        int from = stack.size();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            from = 0;
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    from = i;
                    break;
                }
            }
        }
        while (stack.size() > from) {
            stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        }
    }

    private void open(Intent intent, int requestCode, Activity caller) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(new Entry(controller, intent, requestCode, caller));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void idle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 30_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 600) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View find(String what) {
        int id = top().getResources().getIdentifier(what, "id", top().getPackageName());
        View root = window();
        if (id != 0 && root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        if (id != 0 && top().findViewById(id) != null) {
            return top().findViewById(id);
        }
        return findText(root, what);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("activity: " + (stack.isEmpty() ? "none" : top().getClass().getName()));
        if (!stack.isEmpty()) {
            List<String> texts = new ArrayList<>();
            texts(top().getWindow().getDecorView(), texts);
            System.out.println("screen: " + texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog: " + texts);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.add((view instanceof EditText ? "[field] " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
