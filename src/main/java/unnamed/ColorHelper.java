/*
 * Resolves a color resource id to its color value via ContextCompat.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorHelper {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
