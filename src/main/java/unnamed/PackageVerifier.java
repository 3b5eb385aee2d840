package unnamed;

import android.content.Context;

/** Checks that the app runs under its own package name. */
public class PackageVerifier {
    private static final String PACKAGE_NAME = "com.GalvaTec.AsahOtakOffline";

    private Context context;

    public PackageVerifier(Context context) {
        this.context = context;
    }

    public boolean verifyPackageName() {
        // Exact match only; any suffix on the package name fails.
        return PACKAGE_NAME.equals(context.getPackageName());
    }
}
