package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

public class GameUtils {
    /** Character codes of the password that TtsLoader decrypts the puzzle assets with. */
    public static int[] seedValues = {65, 115, 97, 104, 79, 116, 97, 107, 84, 84, 83, 45, 57, 55, 51, 49};

    private static final String KEY_GRID_FONT = "tts_grid_font";
    private static final String KEY_CLUE_FONT = "tts_clue_font";

    /**
     * False both when there is no active network and when the active one is not yet connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Text size of the crossword's letters. */
    public static int getGridFontSize(Context context) {
        // Gives 20 until setFontSizes has stored a size.
        return GamePrefs.prefs(context).getInt(KEY_GRID_FONT, 20);
    }

    /** Text size of the clue. */
    public static int getClueFontSize(Context context) {
        return GamePrefs.prefs(context).getInt(KEY_CLUE_FONT, 16);
    }

    /**
     * Both strings must hold decimal integers, or Integer.parseInt throws and neither size is
     * stored, since apply only runs after both parse.
     */
    public static void setFontSizes(Context context, String gridFont, String clueFont) {
        GamePrefs.prefs(context).edit()
                .putInt(KEY_GRID_FONT, Integer.parseInt(gridFont))
                .putInt(KEY_CLUE_FONT, Integer.parseInt(clueFont))
                .apply();
    }

    /** Does nothing while the board is not built yet (group is null). */
    public static void setChildrenEnabled(ViewGroup group, boolean enabled) {
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            // Recurses so that views in nested rows switch too; the passed group itself keeps its
            // own state.
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
