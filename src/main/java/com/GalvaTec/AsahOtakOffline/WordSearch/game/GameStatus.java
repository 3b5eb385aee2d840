/*
 * Carries a set of Katas as a view's saved state. writeToParcel puts the Kata array after the
 * superclass state, and the private Parcel constructor reads the two back in that same order. The
 * constructor that takes superState leaves katas null, while the no-argument one starts with an
 * empty set.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class GameStatus extends View.BaseSavedState {

    public static final Parcelable.Creator<GameStatus> CREATOR
            = new Parcelable.Creator<GameStatus>() {
        // The Creator's createFromParcel and newArray pass through to these two helpers.
        public GameStatus readStatus(Parcel in) {
            return new GameStatus(in);
        }
        public GameStatus[] newStatusArray(int size) {
            return new GameStatus[size];
        }

        @Override
        public GameStatus createFromParcel(Parcel in) {
            return readStatus(in);
        }

        @Override
        public GameStatus[] newArray(int size) {
            return newStatusArray(size);
        }
    };

    public Set<Kata> katas;

    GameStatus(Parcelable superState) {
        super(superState);
    }

    GameStatus() {
        super(Parcel.obtain());

        katas = new HashSet<>();
    }

    private GameStatus(Parcel in) {
        super(in);

        katas = new HashSet<>();
        // Uses the Kata class loader so the array elements can be rebuilt from the parcel.
        Parcelable[] katasArr = in.readParcelableArray(Kata.class.getClassLoader());
        for (Parcelable p : katasArr) {
            katas.add((Kata) p);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeParcelableArray(katas.toArray(new Kata[0]), flags);
    }
}
