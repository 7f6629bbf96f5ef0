/*
 * Gives every Robolectric test the same starting point. freshServer drops the EventBus default and
 * the stored preferences and reloads the server's seed. signIn then stores a seeded user's login
 * answer the way the app does. start and waitFor drive screens and let the main looper deliver
 * answers that arrive from the server thread. Picasso's singleton is installed once per JVM and
 * fails every image load, so no test reaches an outside host.
 */
package dev.brasano.sub4subpaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Server;
import stubserver.SessionRoutes;
import unnamed.AppSettings;

/**
 * What the tests share: the replacement server on this machine's port from the app's settings,
 * the signed-in state that login's success path stores, and waiting for the app's answers.
 */
public final class TestSupport {
    public static final int PORT = 8910;
    /**
     * Static, so it stays true across all test methods run in this JVM. Picasso throws if a second
     * singleton is set, so the setup must run only once.
     */
    private static boolean picassoReady;

    /**
     * Starts the server once, loads its seed again and clears the app's stored state. The screens of
     * earlier tests stop hearing the app's events (a new default EventBus).
     */
    public static void freshServer() {
        try {
            // Nulling EventBus's static default instance makes the next EventBus.getDefault()
            // build a new bus. Activities from earlier tests that may still be registered on the
            // old bus then cannot react to this test's events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the setup instead of quietly keeping the old bus.
            throw new AssertionError(e);
        }
        if (!picassoReady) { // images are fetched from nowhere: this machine reaches no outside host
            Picasso.setSingletonInstance(new Picasso.Builder(S2Application.appContext).downloader(new Downloader() {
                @Override
                public Response load(Request request) throws IOException {
                    throw new IOException("no network in tests: " + request.url());
                }

                @Override
                public void shutdown() {
                }
            }).build());
            picassoReady = true;
        }
        Server.start(PORT);
        // Reloading the seed on every call means campaigns, points and settings changed by an
        // earlier test never leak into the next one.
        Server.reset();
        // commit() writes synchronously, so the clearing is finished before sign-in stores new
        // values in the same preferences.
        PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).edit().clear().commit();
    }

    /** Stores what LoginActivity.saveUserData stores for this seeded user's login answer. */
    public static AppSettings signIn(String email) {
        // The login answer is built by the server from its seeded user and parsed into AppSettings
        // just as the app parses it. Tests skip the login screen but still get the same stored
        // fields.
        AppSettings answer = new Gson().fromJson(SessionRoutes.loginAnswer(Server.state().user(email)), AppSettings.class);
        LoginActivity.saveUserData(null, answer);
        return answer;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time because answers come from the server on another
        // thread. Polling every 20 ms gives roughly 500 rounds before the assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs everything queued on the main looper, including callbacks posted when a
            // response arrived, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity the way the app does: created, started, resumed and visible. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The texts that the visible views of a view tree show, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here and its
        // children's texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so the list holds only strings actually shown. Buttons and
        // EditTexts are TextViews, so their texts count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first in child index order, so a parent's text comes before its children's and
            // siblings keep their layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
