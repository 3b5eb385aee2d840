/*
 * Thin wrappers over the default SharedPreferences that fetch them anew on each call. putString
 * saves with apply, so the disk write is queued while later reads in the process see the value at
 * once.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Word-search settings in the default preferences, under keys taken from the string resources. */
public class PrefsHelper {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
