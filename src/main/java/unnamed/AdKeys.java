package unnamed;

/**
 * Keys of the ad settings kept in AdPrefs. The interstitial id that SplashActivity stores is the one
 * Controller reads.
 */
public class AdKeys {
    /**
     * The values are the stored key names. Renaming one loses what was stored under the old name.
     */
    public static final String DISABLED = "disabled";
    public static final String UPDATE_PACKAGE = "update_package";
    public static final String BANNER_ID = "banner_id";
    public static final String APP_ID = "app_id";
    /**
     * AdManager reads this for the interstitial unit id.
     */
    public static final String INTERSTITIAL_ID = "interstitial_id";
    public static final String REWARDED_ID = "rewarded_id";
    public static final String NATIVE_ID = "native_id";
    public static final String ADS_ENABLED = "ads_enabled";
    public static final String LOCATION = "location";
    public static final String LOCATION_FALLBACK = "location_fallback";

    public static final String isLocationKey = "is_location";
    public static final String latKey = "lat";
    public static final String longKey = "long";
}
