package com.ixtatix.borchserve;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the replacement server, started once per JVM on a free
 * loopback port with the app's httpAddress setting pointed at it, and the activities the app
 * starts, launched one after another as Android would.
 */
public class AppHost {

    private static final List<ActivityController<? extends Activity>> CONTROLLERS = new ArrayList<>();

    /** Starts the server unless this JVM already has one, and points the app at it. */
    public static String serverUrl() {
        String url = System.getProperty("httpAddress");
        if (url == null) {
            try {
                url = StubServer.start(0, new File("stubs/server/seed.json")).apiUrl();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("httpAddress", url);
        }
        return url;
    }

    /** The server's state back to its seed, with the given top-level parts replaced. */
    public static void resetServer(String replaceJson) {
        call("POST", "/stub/reset", replaceJson == null ? "" : replaceJson);
    }

    public static JsonObject serverState() {
        return new Gson().fromJson(call("GET", "/stub/state", null), JsonObject.class);
    }

    /** The code the server would have sent by SMS: purpose "register" or "reset". */
    public static String smsCode(String phone, String purpose) {
        JsonObject codes = new Gson().fromJson(call("GET", "/stub/codes/" + phone, null), JsonObject.class);
        return codes.get(purpose).getAsString();
    }

    private static String call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverUrl().replace("/api/", path)).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches an activity as Android would, up to resumed. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        CONTROLLERS.add(controller);
        controller.setup();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** The activity the app started last, launched; null if it started none. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        closeFinished();
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts an activity, and launches it. */
    public static Activity waitForNext() {
        final Activity[] next = new Activity[1];
        waitFor(() -> (next[0] = next()) != null);
        return next[0];
    }

    /** Types into the text field with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Signs in through the login screen and returns the screen that follows it, not yet launched. */
    public static Intent login(String account, String password) {
        Activity login = launch(com.ixtatix.borchserve.activity.guest.LoginActivity.class);
        type(login, R.id.met_account, account);
        type(login, R.id.met_pwd, password);
        click(login, R.id.btn_login);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextIntent()) != null);
        return next[0];
    }

    /** Signs in and opens Home. */
    public static Activity home(String account, String password) {
        login(account, password);
        return launch(com.ixtatix.borchserve.activity.home.HomeActivity.class);
    }

    /** The intent the app started last, without launching it. */
    public static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Destroys the activities that have finished. */
    public static void closeFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(CONTROLLERS)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                CONTROLLERS.remove(c);
            }
        }
    }

    /** Destroys every activity launched here. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : CONTROLLERS) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        CONTROLLERS.clear();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (answers
     * come back from the server, delayed steps run).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the text is shown in the activity or the latest dialog. */
    public static void waitForText(Activity activity, String text) {
        waitFor(() -> shows(activity, text));
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text) || dialogTexts().contains(text);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** One line for a screen: its activity and what it shows. */
    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView());
    }
}
