package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Game settings and progress. The sound flag holds "muted": setMuted writes the key that isMuted
 * reads.
 */
public class GamePrefs {
    /**
     * A preferences file of its own. Its mute flag is separate from the ISMUTE value in "SOUNDS".
     */
    private static final String PREFS = "GamePrefs";
    private static final String KEY_MUTED = "sound_muted";
    private static final String KEY_LAST_LOAD_DAY = "last_load_day";
    private static final String KEY_TTS_OPEN = "tts_open";
    private static final String KEY_USER_SCORE = "user_score";

    /**
     * Package-private, so other classes in this package reach the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isMuted(Context context) {
        return prefs(context).getBoolean(KEY_MUTED, false);
    }

    public static void setMuted(Context context, boolean muted) {
        prefs(context).edit().putBoolean(KEY_MUTED, muted).apply();
    }

    /** 0 until the first config load, which never equals a day of month. */
    public static int getLastLoadDay(Context context) {
        return prefs(context).getInt(KEY_LAST_LOAD_DAY, 0);
    }

    public static void setLastLoadDay(Context context, int day) {
        prefs(context).edit().putInt(KEY_LAST_LOAD_DAY, day).apply();
    }

    /** The puzzle to open, 1-based. */
    public static int getTtsOpen(Context context) {
        // Defaults to 1, so a first start opens the first puzzle.
        return prefs(context).getInt(KEY_TTS_OPEN, 1);
    }

    public static void setTtsOpen(Context context, int id) {
        prefs(context).edit().putInt(KEY_TTS_OPEN, id).apply();
    }

    public static int getUserScore(Context context) {
        // 0 until a score has been saved.
        return prefs(context).getInt(KEY_USER_SCORE, 0);
    }

    public static void setUserScore(Context context, int score) {
        prefs(context).edit().putInt(KEY_USER_SCORE, score).apply();
    }
}
