package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads a word-search category from the assets: carikata/&lt;name&gt;, one word a line.
 */
public class WordListLoader {

    /** Each non-empty line, trimmed and upper-cased; a file that cannot be read gives what was read. */
    public static Set<String> readWordList(Context context, String name) {
        // LinkedHashSet keeps the file order and drops repeats, e.g. "kata" and "KATA " count
        // once.
        Set<String> words = new LinkedHashSet<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("carikata/" + name), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 0) {
                        words.add(line.toUpperCase());
                    }
                }
            } finally {
                // Closing in finally also closes the asset stream when a line fails to read.
                reader.close();
            }
        } catch (IOException e) {
            // Only logged: the caller gets the words read so far, or an empty set if the file
            // cannot be opened.
            e.printStackTrace();
        }
        return words;
    }

    public static String[] listToArray(Set<String> words) {
        // The array follows the set's order.
        return words.toArray(new String[0]);
    }
}
