/*
 * A word placed on the board, given by its start row, column and direction, with a score field and
 * the Context used for preference lookups. It is parcelled into the saved bundle and sorted by
 * language-aware collation. Its equals treats reversed and, by default, overlapping words as the
 * same word, which decides what the HashSets in GameActivity keep.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.GalvaTec.AsahOtakOffline.R;

import java.text.Collator;
import java.util.Locale;

import unnamed.Direction;
import unnamed.PrefsHelper;

public class Kata implements Parcelable, Comparable {
    private String word;
    private int row;
    private int column;
    private Direction direction;
    private int score;
    private Context context;

    @Override
    public int compareTo(Object another) {
        return compareByWord((Kata) another);
    }

    public Kata(String word, int row, int column, Direction dir, Context context) {
        this.word = word;
        this.row = row;
        this.column = column;
        this.direction = dir;
        this.context = context;
    }

    /**
     * Field order must match writeToParcel. The context is not parcelled, so on a restored
     * instance compareByWord falls back to English and equals takes the substring preference's
     * default.
     */
    public Kata(Parcel in) {
        word = in.readString();
        row = in.readInt();
        column = in.readInt();
        direction = Direction.valueOf(in.readString());
        score = in.readInt();
    }

    /**
     * The language code comes from preferences, defaulting to "en". Any exception during the
     * lookup, such as a null context on an unparcelled Kata, falls back to English. Both words are
     * lower-cased in that locale before the Collator compares them.
     */
    public int compareByWord(Kata another) {
        Locale locale;
        try {
            String value = PrefsHelper.getString(context, context.getResources().getString(R.string.pref_key_language), "en");
            locale = new Locale(value);
        } catch (Exception ex) {
            locale = Locale.ENGLISH;
        }
        String myWord = word.toLowerCase(locale);
        String anotherWord = another.getWord().toLowerCase(locale);

        return Collator.getInstance(locale).compare(myWord, anotherWord);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the order the Parcel constructor reads in.
        dest.writeString(word);
        dest.writeInt(row);
        dest.writeInt(column);
        // The direction travels as its enum name and is rebuilt with valueOf.
        dest.writeString(direction.name());
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Kata> CREATOR = new Parcelable.Creator<Kata>() {
        public Kata readKata(Parcel in) {
            return new Kata(in);
        }

        public Kata[] newKataArray(int size) {
            return new Kata[size];
        }

        public Kata createFromParcel(Parcel in) {
            return readKata(in);
        }

        public Kata[] newArray(int size) {
            return newKataArray(size);
        }
    };

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getWord() {
        return word;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }

        Kata other = (Kata) o;
        // A word equals its own reverse at any position, so "ABC" and "CBA" count as one word.
        String otherWord = new StringBuilder(other.word).reverse().toString();
        if (word.equals(otherWord)) {
            return true;
        }

        // Unless the allow-substring preference is on, containment in either direction, forwards
        // or reversed, counts as equal. "KAKI" equals "KAK", and so does any Kata with a null
        // context.
        if (context == null || !PrefsHelper.getBoolean(context, context.getResources().getString(R.string.pref_allow_substring), false)) {
            if (word.indexOf(other.word) > -1)
                return true;
            if (other.word.indexOf(word) > -1)
                return true;
            if (word.indexOf(otherWord) > -1)
                return true;
            if (other.word.indexOf(new StringBuilder(word).reverse().toString()) > -1)
                return true;
        }

        // Two words that are neither reversed nor contained are equal only if they share column,
        // direction, row and word.
        if (column != other.column) {
            return false;
        }
        if (direction != other.direction) {
            return false;
        }
        if (row != other.row) {
            return false;
        }
        if (word == null) {
            if (other.word != null) {
                return false;
            }
        } else if (!word.equals(other.word)) {
            return false;
        }
        return true;
    }

    // equals also matches reversed and overlapping words, so every instance shares one hash
    @Override
    public int hashCode() {
        return 0;
    }
}
