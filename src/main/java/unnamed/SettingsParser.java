/*
 * Every getter parses the whole JSON string again through read, so reading several fields parses
 * it once per field. Text that is not a JSON object becomes an empty object, so bad input gives
 * the same answers as absent fields instead of throwing.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad configuration from the config server's JSON reply. A String getter answers null when its
 * field is absent; a flag answers false.
 */
public class SettingsParser {
    private Context context;

    public SettingsParser(Context context) {
        this.context = context;
    }

    private JSONObject read(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private String field(String json, String name) {
        JSONObject config = read(json);
        // isNull is true both for a missing key and for an explicit JSON null, and both map to
        // null where optString alone would give an empty string; a number such as 5 comes back as
        // the text "5".
        return config.isNull(name) ? null : config.optString(name);
    }

    public String getBannerId(String json) {
        return field(json, "banner_id");
    }

    public String getAppId(String json) {
        return field(json, "app_id");
    }

    public String getInterstitialId(String json) {
        return field(json, "interstitial_id");
    }

    public String getRewardedId(String json) {
        return field(json, "rewarded_id");
    }

    public String getNativeId(String json) {
        return field(json, "native_id");
    }

    public boolean isAdsEnabled(String json) {
        // optBoolean gives false when the key is missing, null or not readable as a boolean.
        return read(json).optBoolean("ads_enabled");
    }

    public String getLocation(String json) {
        return field(json, "location");
    }

    public String getLocationFallback(String json) {
        return field(json, "location_fallback");
    }

    public boolean isDisabled(String json) {
        return read(json).optBoolean("disabled");
    }

    public String getUpdatePackage(String json) {
        return field(json, "update_package");
    }
}
