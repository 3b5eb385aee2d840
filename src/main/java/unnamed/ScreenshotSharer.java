package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.GalvaTec.AsahOtakOffline.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture: it is written as a PNG to the cache folder and handed to the chooser through
 * the app's FileProvider, with read permission on its content URI.
 */
public class ScreenshotSharer {

    public void share(Context context, Bitmap bitmap) {
        // Same name every time, so each share overwrites the previous picture.
        File file = new File(context.getCacheDir(), "screenshot.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless; the quality 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // No chooser opens when the file could not be written.
            return;
        }
        // getUriForFile throws unless this authority matches the app's declared provider and the
        // cache folder is among its paths.
        Uri uri = FileProvider.getUriForFile(context, "com.GalvaTec.AsahOtakOffline.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.Share)));
    }
}
