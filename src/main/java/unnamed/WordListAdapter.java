/*
 * Adapts a fixed list of Kata into one TextView row each, with a separate set of found words.
 * markFound and addFoundWords grow that set and ask the list to rebind, and getView then decides
 * per row whether to hide the letters and whether to strike it through. A row counts as found only
 * when a Kata equal to it, by equals and hashCode, was passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.WordSearch.game.Kata;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The word-search word list: each placed word, struck through once found. The level is 0 (EASY),
 * 1 (MEDIUM) or 2 (HARD); HARD shows an unfound word only as one "?" per letter.
 */
public class WordListAdapter extends BaseAdapter {

    private static final int LEVEL_HARD = 2;

    private final Context context;
    private final List<Kata> katas;
    private final int level;
    /**
     * Only grows: nothing here removes a word, so a found row stays struck through.
     */
    private final Set<Kata> found = new HashSet<>();

    public WordListAdapter(Context context, List<Kata> katas, int level) {
        this.context = context;
        this.katas = katas;
        this.level = level;
    }

    public void markFound(Kata kata) {
        found.add(kata);
        // Without this the visible rows keep their old text until they are rebound.
        notifyDataSetChanged();
    }

    public void addFoundWords(Set<Kata> katas) {
        found.addAll(katas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return katas.size();
    }

    @Override
    public Object getItem(int position) {
        return katas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter inflated earlier, so the cast holds; null means a new
        // row is inflated from carikata_item_word.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.carikata_item_word, parent, false);
        }
        Kata kata = katas.get(position);
        boolean isFound = found.contains(kata);
        String text = kata.getWord();
        if (!isFound && level == LEVEL_HARD) {
            // replaceAll takes "." as a regex matching each character, so "KATA" becomes "????".
            text = text.replaceAll(".", "?");
        }
        view.setText(text);
        if (isFound) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTextColor(context.getResources().getColor(R.color.carikata_word_found));
        } else {
            // A recycled view may carry the strike flag from a found word, so it must be cleared
            // here, not just left unset.
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTextColor(context.getResources().getColor(R.color.carikata_word));
        }
        return view;
    }
}
