/*
 * Shows the Hitung Angka level menu as four swipeable fragment pages and opens PuzzleActivity for
 * the level a player taps. The tapped TextView's own text is parsed as the level number and passed
 * as PuzzleActivity.EXTRA_LEVEL. When the player comes back from a puzzle, onRestart tells the
 * adapter its data changed. Because getItemPosition answers POSITION_NONE, the pager then re-adds
 * every page instead of keeping the old ones.
 */
package com.GalvaTec.AsahOtakOffline.HitungAngka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;

import unnamed.ThemeManager;

/**
 * Hitung Angka's level menu: the four level pages in a pager. A level's TextView calls
 * onLevelClick (android:onClick in the page layouts) and opens its puzzle.
 */
public class LevelMenuActivity extends AppCompatActivity {

    /**
     * Kept as a field so onRestart can reach the adapter set in onCreate.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hitung_level_menu);
        // The background drawable comes from the current theme, so the menu follows the theme
        // choice.
        findViewById(R.id.hitung_menu_root).setBackgroundResource(new ThemeManager(this).getBackgroundResId());

        pager = (ViewPager) findViewById(R.id.hitung_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions run 0 to 3 because getCount is 4, so the default branch only ever
                // builds page 4.
                switch (position) {
                    case 0: return new FragmentLevelPage1();
                    case 1: return new FragmentLevelPage2();
                    case 2: return new FragmentLevelPage3();
                    default: return new FragmentLevelPage4();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public int getItemPosition(Object object) {
                // redraw every page on notifyDataSetChanged, so the pages read the progress again
                return PagerAdapter.POSITION_NONE;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Needs onCreate to have set the adapter; onRestart only follows a stop, so it always has.
        pager.getAdapter().notifyDataSetChanged();
    }

    public void onLevelClick(View v) {
        Intent intent = new Intent(this, PuzzleActivity.class);
        // The label text must be a plain integer such as "12", or parseInt throws
        // NumberFormatException.
        intent.putExtra(PuzzleActivity.EXTRA_LEVEL, Integer.parseInt(((TextView) v).getText().toString()));
        startActivity(intent);
    }
}
