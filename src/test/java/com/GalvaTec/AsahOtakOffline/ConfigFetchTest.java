/*
 * Robolectric tests that start SplashActivity against a local ConfigServer fed a JSON file, then
 * poll until the splash has stored its result through AdPrefs. They check the two-request token
 * exchange and each stored field, that a later start on the same day sends nothing, the toast and
 * empty prefs when no server answers, and the dialog that replaces the menu once the config says
 * disabled. Every started splash is tracked so its timer thread can be stopped afterwards.
 */
package com.GalvaTec.AsahOtakOffline;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;
import unnamed.AdKeys;
import unnamed.AdPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's daily ad-config fetch against the config server stand-in, as on a device. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {
    /**
     * A fresh folder per test, so each serve call writes its own config.json.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can stop every splash thread even when a test fails midway.
     */
    private final List<SplashActivity> started = new ArrayList<>();
    private ConfigServer server;

    private void serve(String json) throws Exception {
        File config = dir.newFile("config.json");
        Files.write(config.toPath(), json.getBytes("UTF-8"));
        // The server listens on ConfigServer.PORT, which is where the splash's request must go; a
        // test that never calls serve leaves nothing listening.
        server = new ConfigServer(ConfigServer.PORT, config);
    }

    private SplashActivity start() {
        // setup runs create, start and resume, which begin the fetch and the splash timer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started.add(splash);
        return splash;
    }

    /** Idles the main looper while the HTTP answer is on its way; true when done. */
    private boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idling runs work queued on the main looper, which Robolectric does not run by itself;
        // the 20 ms sleep gives the network side time, and the check after the loop catches a
        // condition met at the last moment.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @After
    public void tearDown() throws InterruptedException {
        for (SplashActivity splash : started) {
            // interrupt cuts the splash's wait short and join waits up to 1 s, so no thread from
            // this test runs on into the next.
            splash.splashThread.interrupt();
            splash.splashThread.join(1000);
        }
        // Null in the server-down test, which never serves.
        if (server != null) server.stop();
    }

    @Test
    public void firstStartOfTheDayStoresTheConfigAfterTheTokenRoundTrip() throws Exception {
        serve("{\"app_id\":\"app-0001\",\"banner_id\":\"banner-01\",\"interstitial_id\":\"inter-01\","
                + "\"rewarded_id\":\"reward-01\",\"native_id\":\"native-01\",\"ads_enabled\":true,"
                + "\"location\":\"ID\",\"location_fallback\":\"US\",\"disabled\":false,\"update_package\":\"pkg.next\"}");
        start();
        // Waits for update_package before checking all the fields; 10 s bounds a slow start.
        assertTrue(waitFor(() -> AdPrefs.getString(ctx, AdKeys.UPDATE_PACKAGE) != null, 10000));
        assertEquals(2, server.requests()); // asked for a token, then asked again with it
        assertEquals("app-0001", AdPrefs.getString(ctx, AdKeys.APP_ID));
        assertEquals("banner-01", AdPrefs.getString(ctx, AdKeys.BANNER_ID));
        assertEquals("inter-01", AdPrefs.getString(ctx, AdKeys.INTERSTITIAL_ID));
        assertEquals("reward-01", AdPrefs.getString(ctx, AdKeys.REWARDED_ID));
        assertEquals("native-01", AdPrefs.getString(ctx, AdKeys.NATIVE_ID));
        assertEquals("ID", AdPrefs.getString(ctx, AdKeys.LOCATION));
        assertEquals("US", AdPrefs.getString(ctx, AdKeys.LOCATION_FALLBACK));
        assertEquals("pkg.next", AdPrefs.getString(ctx, AdKeys.UPDATE_PACKAGE));
        assertTrue(AdPrefs.getBoolean(ctx, AdKeys.ADS_ENABLED));
        assertFalse(AdPrefs.getBoolean(ctx, AdKeys.DISABLED));

        // A second start that day asks nothing, even without a stored app id.
        AdPrefs.putString(ctx, AdKeys.APP_ID, null);
        start();
        // Gives a stray third request a full second to arrive; the wait's result is ignored and
        // the count is checked below.
        waitFor(() -> server.requests() > 2, 1000);
        assertEquals(2, server.requests());
    }

    @Test
    public void serverDownShowsTheToastAndStoresNothing() throws Exception {
        // No serve call, so nothing listens and the request fails.
        start();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        // Only the start of the toast text is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Config not loaded."));
        assertNull(AdPrefs.getString(ctx, AdKeys.APP_ID));
        assertNull(AdPrefs.getString(ctx, AdKeys.UPDATE_PACKAGE));
    }

    @Test
    public void disabledAppShowsTheDialogOnTheNextStartInsteadOfTheMenu() throws Exception {
        serve("{\"app_id\":\"app-0001\",\"disabled\":true,\"update_package\":\"pkg.next\"}");
        start();
        // The first start only stores disabled as true; the dialog appears on the next start.
        assertTrue(waitFor(() -> AdPrefs.getBoolean(ctx, AdKeys.DISABLED), 10000));

        SplashActivity next = start();
        // The latest dialog is the one shown while the second splash was set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.startsWith("APk ini sudah di nonaktifkan"));
        // A thread in state NEW was created but never started.
        assertSame(Thread.State.NEW, next.splashThread.getState()); // the timer to the menu never starts
    }
}
