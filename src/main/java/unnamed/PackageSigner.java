package unnamed;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Signs the package name for the config request (sent as cat_ext): its SHA-256 digest, encoded URL-safe.
 */
public class PackageSigner {

    public byte[] sign(String packageName) throws Exception {
        // UTF-8 bytes make the 32-byte digest the same on every device.
        return MessageDigest.getInstance("SHA-256").digest(packageName.getBytes("UTF-8"));
    }

    public static String encode(byte[] signature) {
        // No padding and no line break: 32 bytes give 43 characters, fit for a query value.
        return Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
