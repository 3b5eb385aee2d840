package unnamed;

import android.util.Log;

public class DebugLogger {
    /**
     * The condition compares two constant strings and is always false, so nothing is logged.
     */
    public static void logDebug(String log) {
        // only logs in debug builds; the build type here is "release"
        if ("release".equals("debug")) {
            if (log != null) Log.d("LogCustom",log);
        }
    }
}
