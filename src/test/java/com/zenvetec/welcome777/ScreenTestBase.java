package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Supplier;

import standin.AppServer;

/**
 * Starts the stand-in servers and drives the app's screens as a user does, from the launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final String MOBILE = "9876543210";
    static final String PASSWORD = "demo1234";
    /**
     * Saved before each test because atTime changes the JVM-wide default zone, which would
     * otherwise leak into later tests.
     */
    private TimeZone zone;
    /**
     * Static because answerWithServerError is static. There is at most one per test, and it is
     * stopped after each test.
     */
    private static HttpServer failing;

    @Before
    public void startServers() throws Exception {
        zone = TimeZone.getDefault();
        AppServer.start();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        if (failing != null) {
            // A delay of 0 stops at once without waiting for open exchanges.
            failing.stop(0);
            failing = null;
        }
    }

    /** Points the app at a server that answers every request with HTTP 500 and no body, for this test. */
    static void answerWithServerError() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // The request body is read fully before replying, so the client is not cut off
            // mid-write.
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Connection", "close");
            // -1 means no body. Together with Connection: close, no socket is kept alive for the
            // next request.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // The app's requests follow http.proxyPort, so moving it sends every request to this
        // server.
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
    }

    /** Moves the default time zone so that the local clock reads hour:minute now. */
    static void atTime(int hour, int minute) {
        long day = 24 * 3600_000L;
        // The offset from UTC that makes local time read hour:minute now, reduced to 0..day-1. At
        // 10:00 UTC, asking for 12:00 gives 2 h.
        long offset = Math.floorMod(hour * 3600_000L + minute * 60_000L - System.currentTimeMillis(), day);
        // Offsets of 12 h or more are made negative to keep the zone within ±12 h. A 20 h offset
        // becomes -4 h with the same local time.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Pinned"));
    }

    /** Runs the main looper until value gives something other than null or false. */
    static <T> T waitFor(Supplier<T> value) {
        // 1000 rounds give 10 s of looper time plus at least 10 s of real sleep.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T result = value.get();
            // Null and Boolean.FALSE keep waiting. Any other value, such as true or an adapter,
            // ends the wait.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                // The real sleep lets background network threads finish, which idling the looper
                // does not run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static ZENVETECLogin launcher() {
        return Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
    }

    /** Signs in with the stand-in's account and opens the main screen with its dashboard loaded. */
    static ZENVETECMain_Screen signIn() {
        ZENVETECLogin login = launcher();
        type(login, R.id.mobile, MOBILE);
        type(login, R.id.password, PASSWORD);
        login.findViewById(R.id.login).performClick();
        // Waits until the login reply starts the main screen, then opens that intent.
        ZENVETECMain_Screen main = (ZENVETECMain_Screen) open(waitFor(() -> shadowOf(login).getNextStartedActivity()));
        // The dashboard counts as loaded once its list has an adapter.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
        return main;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity that an intent names, as the system would. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed along so the started screen sees its extras.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and opens the activity that it starts. */
    static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return open(nextStarted());
    }

    static Intent nextStarted() {
        // Started intents are taken from the application, so starts from any activity or adapter
        // context are seen. Each call consumes one and returns null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and binds the row at position as a RecyclerView would. */
    static View row(RecyclerView list, int position) {
        return row(list.getAdapter(), position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView.Adapter adapter, int position) {
        // The view type comes from the adapter, so adapters with several row types inflate the
        // right layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void assertShown(String expected, View row, int id) {
        assertEquals(expected, ((TextView) row.findViewById(id)).getText().toString());
    }
}
