package com.ixtatix.borchserve;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.widget.lib.refresh.RefreshLoadView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
        // Android hands an intent to the new activity through a parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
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

    /** The activity made again from its saved state, as after a rotation. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> c : CONTROLLERS) {
            if (c.get() == activity) {
                return c.recreate().get();
            }
        }
        throw new IllegalArgumentException("not launched here");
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

    /** Runs the main looper for a second of real time, so that answers on their way arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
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

    /** The root of the dialog shown last. */
    public static View dialogRoot() {
        return latestDialog().getWindow().getDecorView();
    }

    /** The shown view under root whose text is exactly this; null if there is none. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows under root, then taps it. */
    public static void tapText(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        findText(root, text).performClick();
    }

    /** Taps a text in the dialog shown last, once it is there. */
    public static void tapInDialog(String text) {
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && findText(dialogRoot(), text) != null);
        findText(dialogRoot(), text).performClick();
    }

    /** The input of the form row labelled so (a leading "*" marks a required row). */
    public static TextView field(Activity activity, String label) {
        return field(activity.getWindow().getDecorView(), label);
    }

    public static TextView field(View root, String label) {
        TextView tvLabel = findText(root, label);
        if (tvLabel == null) {
            tvLabel = findText(root, "*" + label);
        }
        View row = tvLabel;
        while (row.findViewById(R.id.met_input) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(R.id.met_input);
    }

    /** An image file as the device's camera or gallery would hand it over. */
    public static File image(String name, int rgb) {
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        File file = new File(app().getCacheDir(), name + ".png");
        try {
            ImageIO.write(img, "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Plays the device's gallery or camera that the app opened: it answers with these images. */
    public static void answerPicker(File... images) {
        Activity picker = waitForNext();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        nextIntent();
        Intent data = new Intent();
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
                Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
                    Files.copy(images[0].toPath(), out);
                }
            } else if (images.length == 1) {
                data.setData(Uri.fromFile(images[0]));
            } else {
                ClipData clip = ClipData.newRawUri(null, Uri.fromFile(images[0]));
                for (int i = 1; i < images.length; i++) {
                    clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
                }
                data.setClipData(clip);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * A pull on the list: SwipeRefreshLayout hands a pull to its listener when the spinner's
     * animation ends, and Robolectric draws no animation, so the listener is called as that end
     * would call it.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list row that shows this text, once it is shown. */
    public static View row(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(View root, String text) {
        row(root, text).performClick();
    }

    /** The screen opened for a result has finished: its answer goes back to the caller. */
    public static void returnResult(Activity caller, Activity opened) {
        waitFor(opened::isFinishing);
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        closeFinished();
    }

    /** Scrolls the list to its end and lets it come to rest, as a user's fling does. */
    public static void scrollToEnd(RefreshLoadView list) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The rows a list shows now (its adapter's count, the loading footer left out). */
    public static int rows(RefreshLoadView list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        int count = adapter.getItemCount();
        return count > 0 && adapter.getItemViewType(count - 1) < 0 ? count - 1 : count;
    }

    /** One line for a screen: its activity and what it shows. */
    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView());
    }
}
