/*
 * Boots the app through its launcher intent under Robolectric with native graphics on a 360x640 dp
 * screen, with a ConfigServer on the port of the server_url string. It polls until the splash
 * thread has ended and an app id is stored, checks that the splash opened MainMenuActivity and
 * stored the file's app_id, then builds that menu, collects its visible texts and draws its root
 * view to a PNG.
 */
package com.GalvaTec.AsahOtakOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;
import unnamed.AdKeys;
import unnamed.AdPrefs;

/**
 * Starts the app as the launcher would, with the config server stand-in serving
 * stubs/configserver/config.json on the app's server_url port, lets the splash time pass and shows
 * the screen it lands on: prints its visible texts and writes target/start-screen.png. The README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchTest {
    /**
     * A relative path, so the test must run from the directory that holds stubs/.
     */
    private static final File CONFIG = new File("stubs/configserver/config.json");
    private ConfigServer server;

    @Before
    public void startConfigServer() throws Exception {
        // The port comes from the same string resource the app uses, so the server and the app
        // agree on it.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = new ConfigServer(Uri.parse(url).getPort(), CONFIG);
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    @Test
    public void splashOpensTheMainMenu() throws Exception {
        // Going through the launch intent tests the manifest's launcher entry instead of naming
        // SplashActivity; the cast below fails if another activity launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.GalvaTec.AsahOtakOffline");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        // The splash waits on its own thread; the main looper keeps running meanwhile.
        long end = System.currentTimeMillis() + 15000;
        // Both must hold: the splash thread has finished and an app id is stored. After 15 s the
        // loop gives up and the asserts below fail.
        while ((splash.splashThread.isAlive() || AdPrefs.getString(splash, AdKeys.APP_ID) == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs work queued as the loop ended.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The expected app_id is read from the served file, so editing that file needs no change
        // here.
        String appId = new JSONObject(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8")).getString("app_id");
        assertEquals(appId, AdPrefs.getString(splash, AdKeys.APP_ID));
        System.out.println("Config stored from " + CONFIG + ": app_id " + appId);

        // The menu is built from the splash's own intent, with whatever extras it carries.
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        View root = menu.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Screen " + menu.getClass().getSimpleName() + ": " + texts);
        // The menu must show the remember_hat string among its visible texts.
        assertTrue(texts.contains(menu.getString(R.string.remember_hat)));

        // Sized to the root view as laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come from NATIVE graphics mode, set on the class.
        root.draw(new Canvas(bitmap));
        // target/ must already exist under the working directory, or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void visibleTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
