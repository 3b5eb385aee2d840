/*
 * Builds a TtsLoader from the given context once and passes each getItem call by id straight to
 * that loader.
 */
package unnamed;

import android.content.Context;

import com.GalvaTec.AsahOtakOffline.tts.modeltts.ItemTTSCon;

public class TtsDataSource {
    private Context context;
    private TtsLoader loader;

    public TtsDataSource(Context context) {
        this.context = context;
        loader = new TtsLoader(context);
    }

    public ItemTTSCon getItem(int itemId) {
        return loader.getTtsItem(itemId);
    }
}
