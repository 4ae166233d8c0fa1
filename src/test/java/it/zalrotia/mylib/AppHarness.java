package it.zalrotia.mylib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.control.Profile;
import stubserver.StubServer;

/**
 * The host's part under Robolectric: the stand-in server on the port R.string.profile_URL names,
 * the launch of an activity, the delivery of the intents an activity starts, and waiting for the
 * app's background work. Shared by the tests and by the AppStart launcher.
 */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    /** The stand-in server, started once per JVM and reset to its data files. */
    public static synchronized StubServer server() {
        // Each test has a new application: the broadcast manager of the last one, a static,
        // would still deliver to that test's activities.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.profile_URL);
            server = StubServer.start(Uri.parse(url).getPort());
        }
        server.state().reset();
        installProviders();
        freshProfile();
        return server;
    }

    /** Creates the content providers that the manifest declares, as the system does at the app's start. */
    private static void installProviders() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers)
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** As on a new install: no stored profile, so the app fetches it from the server now. */
    public static void freshProfile() {
        File[] files = app().getFilesDir().listFiles();
        for (File file : files == null ? new File[0] : files)
            file.delete();
        Profile.init(app());
    }

    /** Starts the server again on its port, after a test stopped it. */
    public static synchronized void restartServer() {
        server = StubServer.start(server.port());
    }

    /** What a browser does with the server's login form: posts it and returns where it redirects. */
    public static String browserPost(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() / 100 != 3)
            throw new AssertionError("no redirect: " + conn.getResponseCode());
        return conn.getHeaderField("Location");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        T activity = controller.create().start().postCreate(null).resume().get();
        // The tasks it posted (e.g. the splash's update check) run one at a time until it starts
        // another activity, which the system launches before anything else runs (follow); it
        // becomes visible only if it started none.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (shadowOf(app()).peekNextStartedActivity() == null && !looper.isIdle())
            looper.runOneTask();
        if (shadowOf(app()).peekNextStartedActivity() == null) {
            controller.visible().topActivityResumed(true);
            settleUntilStarted();
        }
        return activity;
    }

    /** The next intent that some activity started, or null. */
    public static Intent nextStarted() {
        settle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity of the next started intent at once, as the system would, then waits. */
    public static Activity follow() {
        settleUntilStarted();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null)
            throw new AssertionError("no activity started: " + intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper for the app's background work, but not past the start of another
     * activity, which the system launches at once (follow).
     */
    private static void settleUntilStarted() {
        if (shadowOf(app()).peekNextStartedActivity() == null)
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 1500);
    }

    /** Runs the main looper until the app's background work (threads, tasks) has answered. */
    public static void settle() {
        waitFor(() -> false, 1500);
    }

    /** Runs the main looper until the condition holds, at most the given time; true if it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Waits for a shown dialog whose message is the given text. */
    public static boolean dialogShown(String message) {
        return waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (dialog.isShowing() && text != null && message.equals(text.getText().toString()))
                    return true;
            }
            return false;
        }, 5000);
    }

    /** The texts of the visible TextViews (buttons included) under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), out);
        }
    }

    /** Opens an entry of the home's drawer menu and follows to the activity it starts. */
    public static Activity drawer(AHome home, int item) {
        MenuItem entry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item);
        if (entry == null)
            throw new AssertionError("no drawer entry " + item);
        home.onNavigationItemSelected(entry);
        return follow();
    }

    /** The visible TextView under the view whose text, trimmed as texts() has it, is the given one, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))
            return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Waits up to 5 s for the text to show under the activity's window. */
    public static boolean shows(Activity activity, String text) {
        return waitFor(() -> find(activity.getWindow().getDecorView(), text) != null, 5000);
    }

    /** Waits for the text, taps the nearest clickable view up from the one showing it, then waits. */
    public static void tap(Activity activity, String text) {
        if (!shows(activity, text))
            throw new AssertionError("no view shows " + text);
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Lays the window out on the phone's screen, then fails unless each view shows inside it, with a width and a height. */
    public static void assertOnScreen(Activity activity, View... views) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        for (View view : views) {
            if (view == null)
                throw new AssertionError("no view laid out");
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || at[0] < 0 || at[1] < 0
                    || at[0] + view.getWidth() > screen.widthPixels || at[1] + view.getHeight() > screen.heightPixels)
                throw new AssertionError(texts(view) + " at " + at[0] + "," + at[1] + " size " + view.getWidth() + "x" + view.getHeight()
                        + " on a screen of " + screen.widthPixels + "x" + screen.heightPixels);
        }
    }

    /** Draws the activity's window as a phone screen would show it and saves it as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
