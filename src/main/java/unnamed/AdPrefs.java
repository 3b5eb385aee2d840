package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences store for the ad settings and the style index; the getAd and plain accessors
 * read and write the same values.
 */
public class AdPrefs {
    /**
     * One file holds every key. The getAd accessors and the plain ones read the same entries.
     */
    private static final String PREFS = "AdPrefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null when the key was never stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes in the background. A read right after it still sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // False when the key was never stored.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getAdString(Context context, String key) {
        return getString(context, key);
    }

    public static boolean getAdBoolean(Context context, String key) {
        return getBoolean(context, key);
    }

    public static int getAdInt(Context context, String key) {
        // 0 when the key was never stored.
        return prefs(context).getInt(key, 0);
    }

    public static void putAdInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
