package com.mellerex.android.pp;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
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
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.After;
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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stubs.server.StubServer;

/**
 * The host's part, as Android plays it: starts the server stand-in and points the app at it, starts
 * the manifest's launcher activity (or the entry labelled -Dentry, or the activity class -Dentry names), then plays the steps of -Dsteps=FILE, one a line:
 * {@code tap ID-or-TEXT}, {@code type ID TEXT} (TEXT {@code sms:NUMBER} types the last SMS code sent to
 * NUMBER), {@code back}, {@code wait [SECONDS]} (real time passes too, up to 10 s), {@code background SECONDS} (SECONDS pass on the server's
 * clock too), {@code result OK|CANCELED [card=NUMBER/MM/YYYY/CVV] [credential=ID/NAME] [key=value]},
 * {@code location LAT LNG} (the GPS and network fix, location on), {@code link URI} ({@code sms:NUMBER} in it stands for
 * that code), {@code shortcut LABEL},
 * {@code swipe ID-or-TEXT left|right|down}, {@code finger good|bad}, {@code shot FILE}. The device has
 * a camera, a fingerprint sensor with one enrolled finger, a secure lock screen and a keystore. {@code tap} also chooses an item of an open
 * drop-down and scrolls lists to rows below the fold; {@code type} also finds a field by its hint or label. {@code tap} is a
 * finger: it reaches a link inside a text, and does nothing (saying why) on a view that is disabled, hidden or covered;
 * {@code back} goes to a dialog in front, which only a cancellable one gives way to. A prompt outside the app pauses the
 * activity that started it until its {@code result}; of the activities startActivities asks for, only the top one is
 * created until the user goes back to those under it; REORDER_TO_FRONT brings an open activity to the front;
 * finishAffinity finishes those under its caller too. A web page no activity of the app takes opens in the browser.
 * After each step it lays out and draws the window while something moves, and prints the foreground
 * activity, the texts on screen, any dialog, popup or toast, what each web view on screen was given (its
 * URL or the start of its HTML) and the notifications the app posted. The app ending its own process ends
 * the run. -Ddata=DIR keeps the app's shared preferences and the server's state in DIR from run to run;
 * -Dseed=FILE seeds the server from FILE. Run: mvn -q test -Dtest=Launcher -Dsteps=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Launcher.TaskStack.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {

    private static StubServer server;

    private static final class Entry {
        // null until the activity is created: one under the top of startActivities waits for the user to go back to it
        ActivityController<? extends Activity> controller;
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

    /**
     * Android's part in startActivities: notes the intents under the top one, whose activities wait to be
     * created. On the activity, as the app calls it: Robolectric's instrumentation starts each intent alone.
     */
    @Implements(Activity.class)
    public static class TaskStack extends ShadowActivity {
        static final Set<Intent> below = Collections.newSetFromMap(new IdentityHashMap<>());

        @Implementation
        protected void startActivities(Intent[] intents, Bundle options) {
            below.addAll(Arrays.asList(intents).subList(0, intents.length - 1));
            reflector(Starts.class, realActivity).startActivities(intents, options);
        }

        /** finishAffinity: Android finishes the activities under this one in its task too; noted for the launcher. */
        static final Set<Activity> affinity = Collections.newSetFromMap(new IdentityHashMap<>());

        @Implementation
        @Override
        protected void finishAffinity() {
            affinity.add(realActivity);
            super.finishAffinity();
        }

        @ForType(Activity.class)
        interface Starts {
            @Direct
            void startActivities(Intent[] intents, Bundle options);
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> external = new ArrayList<>();
    private final List<Activity> externalCallers = new ArrayList<>();
    private String lastToast;
    private boolean processEnded;
    /** Under a prompt it started (a start outside the app waiting for a result): paused, or stopped if the user came back to
     * it from above, until the user answers. */
    private Activity behind;
    /** What frames are drawn into, made again only when the window's size changes. */
    private Bitmap canvasBitmap;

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
        keepData();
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
        if (launch.getComponent() == null) {
            // -Dentry=CLASS starts that activity of the test tree, such as the debug drawer's example.
            launch = new Intent(Intent.ACTION_MAIN).setClassName(app, label);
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
            if (processEndsIn(line)) {
                return;
            }
            print(line);
        }
    }

    /** The app ending its own process (Runtime.exit), as the mock settings do to relaunch the app. */
    private static final class ProcessEnd extends SecurityException {
    }

    /**
     * Plays a step and settles; true when the app ended its process in it: the run ends there as
     * the process does (with -Ddata its data stays for the next run).
     */
    private boolean processEndsIn(String line) throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) {}
            @Override public void checkExit(int status) { throw new ProcessEnd(); }
        });
        try {
            step(line);
            settle();
            return false;
        } catch (RuntimeException e) {
            for (Throwable cause = e; !(cause instanceof ProcessEnd); cause = cause.getCause()) {
                if (cause == null) throw e;
            }
            System.out.println("== " + line);
            System.out.println("process: ended by the app (exit)");
            processEnded = true;
            return true;
        } finally {
            System.setSecurityManager(null);
        }
    }

    /**
     * -Ddata=DIR: the app's shared preferences live in DIR, made before the application is, as a
     * device keeps an app's data when its process ends (the app's own exit included) for the next start.
     */
    private static void keepData() throws java.io.IOException {
        String data = System.getProperty("data");
        if (data == null) {
            return;
        }
        Path kept = Files.createDirectories(Paths.get(data).toAbsolutePath());
        Path appData = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.mellerex.android.pp-dataDir");
        Files.createSymbolicLink(appData.resolve("shared_prefs"), kept);
    }

    /**
     * The user leaves the app at the end of the run: Android finishes writing the preferences the
     * app applied, as when an activity stops (QueuedWork); a process the app ended writes no more.
     */
    @After
    public void leave() {
        if (!processEnded) {
            android.app.QueuedWork.waitToFinish();
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                String what = line.substring(4).trim();
                View view = reach(what);
                if (view == null) {
                    throw new AssertionError("nothing to tap: " + line);
                }
                // Scrolled into sight, as a user would, a finger lands on the view's middle, or on a link's words inside a
                // text, and does what it does there.
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                ClickableSpan link = view instanceof TextView ? link((TextView) view, what) : null;
                float[] spot = link != null ? spot((TextView) view, link) : middle(view);
                String missed = missed(view, spot);
                if (missed != null) {
                    System.out.println("tap: nothing happens, " + missed);
                    break;
                }
                if (link != null) {
                    long down = android.os.SystemClock.uptimeMillis();
                    touch(window(), down, MotionEvent.ACTION_DOWN, spot[0], spot[1]);
                    touch(window(), down, MotionEvent.ACTION_UP, spot[0], spot[1]);
                    break;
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
                String text = words.length > 2 ? words[2] : "";
                // A field without an app id goes by its hint or label, which may take several words.
                String[] named = line.substring(5).trim().split("\\s+");
                for (int n = 1; !(field instanceof EditText) && n <= named.length; n++) {
                    field = labelled(window(), String.join(" ", Arrays.copyOfRange(named, 0, n)));
                    text = String.join(" ", Arrays.copyOfRange(named, n, named.length));
                }
                if (!(field instanceof EditText)) {
                    throw new AssertionError("no field: " + words[1]);
                }
                field.requestFocus();
                shadowOf(top()).setCurrentFocus(field);
                // "sms:NUMBER" types the code the server last sent by SMS to NUMBER, as a user would.
                ((EditText) field).setText(text.startsWith("sms:") ? server.lastSmsCode(text.substring(4)) : text);
                break;
            case "back":
                // Back goes to the window in front: a dialog takes it, and is cancelled if it may be.
                Dialog front = frontDialog();
                if (front != null) {
                    front.onBackPressed();
                    if (front.isShowing()) {
                        System.out.println("back: nothing happens, the dialog can't be cancelled");
                    }
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // "wait N" lets N seconds pass on the main looper (animations, delays); "wait" only settles.
                if (words.length > 1) {
                    java.time.Duration waited = java.time.Duration.ofSeconds(Long.parseLong(words[1]));
                    server.passTime(waited);
                    shadowOf(Looper.getMainLooper()).idleFor(waited);
                    // Background work timed by the real clock (RxJava's schedulers) gets the time too, up to 10 s of it.
                    Thread.sleep(Math.min(waited.toMillis(), 10_000));
                }
                break;
            case "background":
                // The user leaves the app for N seconds and comes back to it.
                java.time.Duration away = java.time.Duration.ofSeconds(Long.parseLong(words[1]));
                // The app's services and main looper run on while it is away (a payment's poll falls due), the
                // server's clock moved first, so what falls due finds the server's time on as well.
                stop(stack.get(stack.size() - 1).controller);
                server.passTime(away);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(away);
                idle();
                stack.get(stack.size() - 1).controller.restart();
                if (top() != behind) {
                    stack.get(stack.size() - 1).controller.resume();
                }
                break;
            case "result":
                answer(line.split("\\s+"));
                break;
            case "location":
                // The device's fix, from GPS and the network alike, with location turned on.
                String[] at = line.split("\\s+");
                LocationManager manager = (LocationManager) top().getSystemService(Context.LOCATION_SERVICE);
                shadowOf(manager).setLocationEnabled(true);
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location location = new Location(provider);
                    location.setLatitude(Double.parseDouble(at[1]));
                    location.setLongitude(Double.parseDouble(at[2]));
                    location.setAccuracy(5);
                    location.setTime(System.currentTimeMillis());
                    location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                    shadowOf(manager).setProviderEnabled(provider, true);
                    shadowOf(manager).setLastKnownLocation(provider, location);
                    shadowOf(manager).simulateLocation(location);
                }
                break;
            case "swipe":
                // A finger drawn across a view: left or right (a row dismissed), down (a list pulled to refresh).
                int cut = line.lastIndexOf(' ');
                View swiped = reach(line.substring(6, cut).trim());
                if (swiped == null) {
                    throw new AssertionError("nothing to swipe: " + line);
                }
                swipe(swiped, line.substring(cut + 1));
                break;
            case "link":
                // A link the user opens outside the app (a browser, a message): a VIEW intent the manifest's filters route.
                // "sms:NUMBER" in it stands for the code the server last sent by SMS to NUMBER.
                String uri = java.util.regex.Pattern.compile("sms:(\\+?\\d+)").matcher(words[1]).replaceAll(sms -> server.lastSmsCode(sms.group(1)));
                enter(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE));
                break;
            case "shortcut":
                // A shortcut the app published, tapped on the home screen by its label.
                enter(shortcut(line.substring(9).trim()));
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

    /** Starts an intent from outside the app as Android routes it: to the activity whose filters match. */
    private void enter(Intent intent) {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null && intent.getData() != null && intent.getData().getScheme().startsWith("http")) {
            // A web page the app doesn't take opens in the device's browser.
            System.out.println("started outside the app: " + intent);
            return;
        }
        if (resolved == null) {
            throw new AssertionError("no activity opens " + intent);
        }
        intent.setComponent(new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name));
        if (!clearFor(intent)) {
            open(intent, -1, null);
        }
    }

    private static Intent shortcut(String label) {
        android.content.pm.ShortcutManager manager =
                RuntimeEnvironment.getApplication().getSystemService(android.content.pm.ShortcutManager.class);
        for (android.content.pm.ShortcutInfo shortcut : manager.getDynamicShortcuts()) {
            if (label.equalsIgnoreCase(String.valueOf(shortcut.getShortLabel()))) {
                return new Intent(shortcut.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        throw new AssertionError("no shortcut " + label);
    }

    /** The device's hardware: a camera, a fingerprint sensor with one enrolled finger and a secure lock screen. */
    public static void device(Application app) {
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
        if (caller == behind && !externalCallers.contains(caller)) {
            behind = null;
            if (caller == top()) {
                resume(stack.get(stack.size() - 1).controller);
            }
        }
    }

    /** Runs the main looper and waits for background work until nothing moves, then starts and
     * finishes the activities the app asked for, as Android would. */
    private void settle() throws InterruptedException {
        for (boolean changed = true; changed; ) {
            idle();
            frames();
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
            Activity caller = stack.isEmpty() ? null : top();
            // A start that empties the task (CLEAR_TASK) clears those made before it at once: they never show.
            int from = 0;
            for (int s = 0; s < starts.size(); s++) {
                if ((starts.get(s).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    from = s;
                }
            }
            for (int s = from; s < starts.size(); s++) {
                Intent started = starts.get(s);
                ShadowActivity.IntentForResult forResult = forResults.get(s);
                int requestCode = forResult != null ? forResult.requestCode : -1;
                ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(started, 0);
                String name = started.getComponent() != null ? started.getComponent().getClassName()
                        : resolved != null ? resolved.activityInfo.name : null;
                if (name == null || !name.startsWith("com.mellerex")) {
                    System.out.println("started outside the app: " + started + (requestCode >= 0 ? " (waits for a result)" : ""));
                    if (requestCode >= 0 && caller != null) {
                        external.add(forResult);
                        externalCallers.add(caller);
                        // The prompt comes over its caller, which is paused until the user answers.
                        if (caller == top() && caller != behind) {
                            stack.get(stack.size() - 1).controller.pause();
                            behind = caller;
                        }
                    }
                    continue;
                }
                started.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
                if (!clearFor(started)) {
                    open(started, requestCode, caller);
                }
                changed = true;
            }
            // finishAffinity finishes the activities under the one that called it; those never created just go.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller != null && TaskStack.affinity.remove(stack.get(i).controller.get())) {
                    for (int below = i - 1; below >= 0; below--) {
                        if (stack.get(below).controller == null) {
                            stack.remove(below);
                        } else {
                            stack.get(below).controller.get().finish();
                        }
                    }
                    break;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                // An activity started meanwhile comes to the front before the one under a finished one would.
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                    changed = true;
                    break;
                }
                Entry entry = stack.get(i);
                if (entry.controller != null && entry.controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    Activity finished = entry.controller.get();
                    destroy(entry);
                    stack.remove(i);
                    if (entry.requestCode >= 0 && entry.caller != null) {
                        shadowOf(entry.caller).receiveResult(entry.intent,
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty() && stack.get(stack.size() - 1).controller == null) {
                        create(stack.get(stack.size() - 1));
                    } else if (wasTop && !stack.isEmpty() && externalCallers.contains(top())) {
                        behind = top();
                        System.out.println("in front again: a start outside the app that waits for a result");
                    } else if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                        resume(stack.get(stack.size() - 1).controller);
                    }
                    changed = true;
                }
            }
        }
    }

    /**
     * CLEAR_TASK empties the stack; CLEAR_TOP closes all above the started activity's earlier instance,
     * and that instance too unless it is singleTop. A singleTop activity left on top, or the earlier instance
     * REORDER_TO_FRONT moves to the top, gets the intent as a new one and comes to the front instead of a new
     * instance: true then.
     */
    private boolean clearFor(Intent intent) {
        int reorder = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & reorder) == Intent.FLAG_ACTIVITY_REORDER_TO_FRONT; i--) {
            Entry earlier = stack.get(i);
            if (earlier.intent.getComponent().getClassName().equals(intent.getComponent().getClassName())) {
                if (i < stack.size() - 1 && stack.get(stack.size() - 1).controller != null) {
                    stop(stack.get(stack.size() - 1).controller);
                }
                stack.add(stack.remove(i));
                if (earlier.controller == null) {
                    create(earlier);
                }
                earlier.controller.newIntent(intent);
                resume(earlier.controller);
                return true;
            }
        }
        int from = stack.size();
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode
                        == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            from = 0;
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).intent.getComponent().getClassName().equals(intent.getComponent().getClassName())) {
                    from = singleTop && stack.get(i).controller != null ? i + 1 : i;
                    break;
                }
            }
        }
        boolean top = stack.size() == from;
        while (stack.size() > from) {
            destroy(stack.remove(stack.size() - 1));
        }
        Entry kept = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (!singleTop || kept == null || kept.controller == null
                || !kept.intent.getComponent().getClassName().equals(intent.getComponent().getClassName())) {
            return false;
        }
        kept.controller.newIntent(intent);
        if (!top) {
            resume(kept.controller);
        }
        return true;
    }

    private void open(Intent intent, int requestCode, Activity caller) {
        if (!stack.isEmpty() && stack.get(stack.size() - 1).controller != null) {
            stop(stack.get(stack.size() - 1).controller);
        }
        stack.add(new Entry(null, intent, requestCode, caller));
        // Of the activities startActivities asks for, Android creates only the top one.
        if (!TaskStack.below.remove(intent)) {
            create(stack.get(stack.size() - 1));
        }
    }

    /** Creates an entry's activity and brings it to the front; one started for a result knows its caller. */
    private void create(Entry entry) {
        try {
            entry.controller = Robolectric.buildActivity(
                    Class.forName(entry.intent.getComponent().getClassName()).asSubclass(Activity.class), entry.intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (entry.requestCode >= 0 && entry.caller != null) {
            shadowOf(entry.controller.get()).setCallingActivity(entry.caller.getComponentName());
        }
        entry.controller.setup();
    }

    /** Destroys an entry's activity, stopped first; one not yet created has nothing to destroy. */
    private static void destroy(Entry entry) {
        if (entry.controller != null) {
            stop(entry.controller);
            entry.controller.destroy();
        }
    }

    /** Stops an activity the user leaves: pauses it first unless a prompt over it has. */
    private static void stop(ActivityController<? extends Activity> controller) {
        if (ReflectionHelpers.<Boolean>getField(controller.get(), "mResumed")) {
            controller.pause();
        }
        if (!ReflectionHelpers.<Boolean>getField(controller.get(), "mStopped")) {
            controller.stop();
        }
    }

    /** Brings an activity back to the front: restarts it if it was stopped, and resumes it. */
    private static void resume(ActivityController<? extends Activity> controller) {
        if (ReflectionHelpers.<Boolean>getField(controller.get(), "mStopped")) {
            controller.restart();
        }
        if (!ReflectionHelpers.<Boolean>getField(controller.get(), "mResumed")) {
            controller.resume();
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
        View popup = popup();
        if (popup != null) {
            return popup;
        }
        Dialog dialog = frontDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The newest dialog still showing: one shown under a later one is in front again once that one goes. */
    private static Dialog frontDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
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
        if (view instanceof TextView && (text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())
                || link((TextView) view, text) != null)) {
            return view;
        }
        if (view instanceof DrawerLayout) {
            // An open drawer covers the layout's content: its rows are found before the content's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View drawer = ((ViewGroup) view).getChildAt(i);
                View row = ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                        && ((DrawerLayout) view).isDrawerVisible(drawer) ? findText(drawer, text) : null;
                if (row != null) {
                    return row;
                }
            }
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

    /** The link (a ClickableSpan) inside a text whose words read TEXT. */
    private static ClickableSpan link(TextView view, String text) {
        if (!(view.getText() instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (text.equalsIgnoreCase(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim())) {
                return span;
            }
        }
        return null;
    }

    /** Where a link's words are drawn, in the window: at the middle letter, halfway down its line. */
    private static float[] spot(TextView text, ClickableSpan link) {
        Spanned spanned = (Spanned) text.getText();
        int letter = (spanned.getSpanStart(link) + spanned.getSpanEnd(link)) / 2;
        int line = text.getLayout().getLineForOffset(letter);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        return new float[] {at[0] + text.getTotalPaddingLeft() - text.getScrollX() + text.getLayout().getPrimaryHorizontal(letter) + 1,
                at[1] + text.getTotalPaddingTop() - text.getScrollY()
                        + (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f};
    }

    /** The middle of what shows of a view, in the window; null when none of it shows. */
    private static float[] middle(View view) {
        android.graphics.Rect shows = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shows) ? new float[] {shows.exactCenterX(), shows.exactCenterY()} : null;
    }

    /** Why a finger at AT can't touch the view: a prompt outside the app or another window is in front, the view
     * doesn't show, nothing or something over it takes the touch, or what takes it is disabled; null when it can. */
    private String missed(View view, float[] at) {
        if (top() == behind) {
            return "a prompt outside the app is in front";
        }
        View root = window();
        if (view.getRootView() != root) {
            return "a dialog or popup is in front";
        }
        if (!view.isShown() || at == null) {
            return "it doesn't show";
        }
        View hit = hit(root, at[0], at[1]);
        if (hit == null) {
            return "nothing there takes a touch";
        }
        if (!within(hit, view) && !within(view, hit)) {
            return "it is covered by " + name(hit);
        }
        return hit.isEnabled() ? null : "it is disabled";
    }

    /**
     * The view a finger at (x, y) lands on, as Android hands a touch down: the deepest view that takes touches
     * (clickable, disabled or not), looking first at the children drawn on top (higher elevation, then later).
     */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            children.add(0, ((ViewGroup) view).getChildAt(i));
        }
        children.sort(java.util.Comparator.comparing(View::getZ).reversed());
        for (View child : children) {
            View hit = hit(child, x + view.getScrollX() - child.getX(), y + view.getScrollY() - child.getY());
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether the view is INNER or holds it. */
    private static boolean within(View inner, View view) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        return (view.getId() >>> 24) == 0 ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The newest popup shown (a drop-down, a menu): a sub-window over the window it belongs to. */
    private View popup() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams params = windows.get(i).getLayoutParams();
            if (params instanceof WindowManager.LayoutParams && windows.get(i).isShown()
                    && ((WindowManager.LayoutParams) params).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && ((WindowManager.LayoutParams) params).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                return windows.get(i);
            }
        }
        return null;
    }

    /** Android lays out and draws the window frame by frame while something moves (a drawer sliding, a
     * list filling in): draws it and lets a frame's time pass until no frame is asked for. */
    private void frames() {
        for (int frame = 0; frame < 60 && !stack.isEmpty() && stack.get(stack.size() - 1).controller != null; frame++) {
            View root = window();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // The frame's drawing time, which view animations read, as the window's own draw sets it.
                org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo"),
                        "mDrawingTime", android.os.SystemClock.uptimeMillis());
                if (canvasBitmap == null || canvasBitmap.getWidth() != root.getWidth() || canvasBitmap.getHeight() != root.getHeight()) {
                    canvasBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(canvasBitmap));
            }
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            if ((next == 0 || next > android.os.SystemClock.uptimeMillis() + 20) && !animating(root)) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** Whether a view animation (a refresh spinner sliding in) still runs in the window: it moves only as frames are drawn. */
    private static boolean animating(View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (animating(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view as a user reaches it: a row below the fold is made only when its list scrolls it in, so
     * each list of the window scrolls down, then up, a page at a time until the text shows. */
    private View reach(String what) throws InterruptedException {
        View found = find(what);
        for (int direction = 1; found == null && direction >= -1; direction -= 2) {
            for (int page = 0; found == null && page < 50; page++) {
                List<View> lists = new ArrayList<>();
                for (View view : shown(window())) {
                    if (view.canScrollVertically(direction)) {
                        lists.add(view);
                    }
                }
                if (lists.isEmpty()) {
                    break;
                }
                for (View list : lists) {
                    if (list instanceof AbsListView) {
                        ((AbsListView) list).scrollListBy(direction * list.getHeight() * 3 / 4);
                    } else {
                        list.scrollBy(0, direction * list.getHeight() * 3 / 4);
                    }
                }
                idle();
                frames();
                found = find(what);
            }
        }
        return found;
    }

    /** The views a user sees: the view and, if it shows, those inside it, each before its children. */
    private static List<View> shown(View view) {
        List<View> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The field a user knows by its hint or label: an EditText's hint, its TextInputLayout's hint, or a
     * TextView that labels it. */
    private static EditText labelled(View root, String label) {
        for (View view : shown(root)) {
            if (view instanceof EditText && label.equalsIgnoreCase(String.valueOf(((EditText) view).getHint()).trim())) {
                return (EditText) view;
            }
            if (view instanceof TextInputLayout && ((TextInputLayout) view).getEditText() != null
                    && label.equalsIgnoreCase(String.valueOf(((TextInputLayout) view).getHint()).trim())) {
                return ((TextInputLayout) view).getEditText();
            }
            if (view instanceof TextView && view.getLabelFor() != View.NO_ID
                    && label.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())
                    && view.getRootView().findViewById(view.getLabelFor()) instanceof EditText) {
                return view.getRootView().findViewById(view.getLabelFor());
            }
        }
        return null;
    }

    /** Draws a finger across the window from the view: left or right across the window, down by half of it. */
    private void swipe(View view, String direction) {
        View root = window();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float toX = x;
        float toY = y;
        if (direction.equals("left") || direction.equals("right")) {
            x = root.getWidth() * (direction.equals("left") ? 0.9f : 0.1f);
            if (view instanceof DrawerLayout) {
                // A drawer is pulled in from the window's edge.
                x = direction.equals("left") ? root.getWidth() - 1 : 1;
            }
            toX = root.getWidth() - x;
        } else if (direction.equals("down")) {
            toY = y + root.getHeight() / 2f;
        } else {
            throw new AssertionError("swipe left, right or down: " + direction);
        }
        long down = android.os.SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int move = 1; move <= 10; move++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            touch(root, down, MotionEvent.ACTION_MOVE, x + (toX - x) * move / 10, y + (toY - y) * move / 10);
        }
        touch(root, down, MotionEvent.ACTION_UP, toX, toY);
        // What the finger let go of moves on at once (a row sliding out, a refresh spinner settling).
        frames();
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("activity: " + (stack.isEmpty() ? "none" : top().getClass().getName()));
        if (!stack.isEmpty()) {
            System.out.println("screen: " + texts(top().getWindow().getDecorView()));
        }
        Dialog dialog = frontDialog();
        // A dialog goes with its activity's window: with no activity left none shows.
        if (dialog != null && !stack.isEmpty()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        View popup = popup();
        if (popup != null) {
            System.out.println("popup: " + texts(popup));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        if (!stack.isEmpty()) {
            webPages(window());
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** What each web view on screen was given: its URL, or the start of its HTML. */
    private static void webPages(View root) {
        for (View view : shown(root)) {
            if (view instanceof WebView) {
                org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) view);
                String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                        : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
                String given = web.getLastLoadedUrl() != null ? web.getLastLoadedUrl()
                        : html != null ? "html " + html.substring(0, Math.min(html.length(), 200)).replaceAll("\\s+", " ") : "nothing";
                System.out.println("web: " + given);
            }
        }
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : shown(root)) {
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() == 0 && view instanceof EditText) {
                    text = ((EditText) view).getHint();
                }
                if (text != null && text.length() > 0) {
                    out.add((view instanceof EditText ? "[field] " : "") + text);
                }
            }
        }
        return out;
    }
}
