/*
 * Drives the main menu through Robolectric the way a player would: a style button, the music icon
 * and each game button are clicked, then the test checks the recreated activity, the stored flags,
 * the icon's shape and the intents that were started. JUnit builds a new instance of the class for
 * each test, so every test gets its own menu activity from the controller field.
 */
package com.GalvaTec.AsahOtakOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ImageView;

import com.GalvaTec.AsahOtakOffline.HitungAngka.LevelMenuActivity;
import com.GalvaTec.AsahOtakOffline.RememberHat.Main;
import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;
import com.GalvaTec.AsahOtakOffline.WordSearch.game.MenuCariKataActivity;
import com.GalvaTec.AsahOtakOffline.puzzle2048.MainGame;
import com.GalvaTec.AsahOtakOffline.tts.activity.GameTTS_Activity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.GamePrefs;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Built and set up (created, started, resumed) when each test instance is constructed, before
     * the test method runs.
     */
    private final ActivityController<MainMenuActivity> controller =
            Robolectric.buildActivity(MainMenuActivity.class).setup();

    @Test
    public void styleButtonRecreatesWithTheNewBackground() {
        MainMenuActivity first = controller.get();
        first.findViewById(R.id.style3).performClick();
        // The style click leads to a recreation that only happens once the main looper runs its
        // queued work. Afterwards the first activity in the RESUMED stage is taken as the new
        // menu.
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuActivity recreated = (MainMenuActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertNotSame(first, recreated);
        // The first check reads the saved theme choice and the second reads the background
        // actually drawn on rel_main, so the choice is both stored and applied.
        assertEquals(R.drawable.bg3, new ThemeManager(recreated).getBackgroundResId());
        assertEquals(R.drawable.bg3, shadowOf(recreated.findViewById(R.id.rel_main).getBackground()).getCreatedFromResId());
    }

    @Test
    public void musicToggleWritesTheThreeStoresAndFlipsTheIcon() {
        MainMenuActivity menu = controller.get();
        ImageView icon = menu.findViewById(R.id.icon_musik);
        // Before any click the icon is an oval, which the later assertions pair with "not muted".
        assertTrue(((ShapeDrawable) icon.getDrawable()).getShape() instanceof OvalShape);

        icon.performClick();
        // A single click must set the mute flag in all three places: "mute" in the default
        // preferences, "ISMUTE" in the "SOUNDS" file, and GamePrefs.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("mute", false));
        assertTrue(menu.getSharedPreferences("SOUNDS", Context.MODE_PRIVATE).getBoolean("ISMUTE", false));
        assertTrue(GamePrefs.isMuted(menu));
        assertTrue(!(((ShapeDrawable) icon.getDrawable()).getShape() instanceof OvalShape));

        // A second click must undo the mute and bring back the oval icon.
        icon.performClick();
        assertTrue(!GamePrefs.isMuted(menu));
        assertTrue(((ShapeDrawable) icon.getDrawable()).getShape() instanceof OvalShape);
    }

    @Test
    public void eachGameButtonStartsItsGame() {
        MainMenuActivity menu = controller.get();
        // The game buttons share a parent with the title's container, two levels above the title.
        // Child 0 is skipped, so the six games are expected at children 1 to 6 in the order of the
        // array.
        LinearLayout buttons = (LinearLayout) menu.findViewById(R.id.txt_title).getParent().getParent();
        Class<?>[] games = {GameTTS_Activity.class, LevelMenuActivity.class, starterActivity.class,
                MainGame.class, MenuCariKataActivity.class, Main.class};
        for (int i = 0; i < games.length; i++) {
            ((Button) buttons.getChildAt(i + 1)).performClick();
            // getNextStartedActivity removes the intent it returns from the queue, so each pass of
            // the loop sees only the intent its own click started.
            assertEquals(games[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
