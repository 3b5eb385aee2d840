/*
 * Menu screen where the player picks a word-search category and difficulty, then starts the game.
 * On first run, onCreate stores a language preference: the device language if it appears in
 * language_codes, otherwise "en". It then shows a banner, preloads an interstitial and applies
 * theme backgrounds. The radio handlers keep the chosen category and level in fields, and
 * playCariKata saves a grid size, puts both values into the Intent and launches GameActivity
 * through the interstitial. The lifecycle overrides pass pause, resume and destroy on to the ad
 * manager.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;

import unnamed.AdManager;
import unnamed.DebugLogger;
import unnamed.PrefsHelper;
import unnamed.ThemeManager;

public class MenuCariKataActivity extends AppCompatActivity {

    private ThemeManager styles;
    private String category = "ACAK";
    private int level = 1;
    private AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //first set language
        String lang = PrefsHelper.getString(this, getResources().getString(R.string.pref_key_language), null);
        // Tracks whether the device language matched a supported code; detection runs only when no
        // language is stored, so a saved choice is never replaced here.
        boolean set = false;
        if (lang == null) {
            lang = getResources().getConfiguration().locale.getLanguage();
            for (String k : getResources().getStringArray(R.array.language_codes)) {
                if (k.equals(lang)) {
                    set = true;
                    break;
                }
            }
            if (!set) {
                lang = "en";
            }
            // Saving the detected or fallback code means later launches skip detection.
            PrefsHelper.putString(this, getResources().getString(R.string.pref_key_language), lang);
        }

        setContentView(R.layout.activity_menu_cari_kata);

        adManager = new AdManager(this);
        // The ads need the inflated layout, so this must come after setContentView.
        adManager.showBanner((RelativeLayout) findViewById(R.id.rel_banner));
        adManager.loadInterstitial();

        styles = new ThemeManager(this);
        // changeStyle reads styles, so the ThemeManager must be created before it is called.
        changeStyle();
    }

    private void changeStyle() {
        ((RelativeLayout) findViewById(R.id.rel_main)).setBackgroundResource(styles.getBackgroundResId());
        RadioGroup group1 = (RadioGroup) findViewById(R.id.group_radio1);
        // This covers only the direct children of group_radio1; nested buttons under lin_radio_btn
        // are handled recursively below.
        for (int k = 0; k < group1.getChildCount(); k++) {
            View subview = group1.getChildAt(k);
            if (subview != null) {
                if (subview instanceof RadioButton) {
                    ((RadioButton) subview).setBackgroundResource(styles.getToggleCheckedResId());
                }
            }
        }
        ((LinearLayout) findViewById(R.id.lin_radio_btn)).setBackgroundResource(styles.getPanelResId());
        ((TextView) findViewById(R.id.btn_play)).setBackgroundResource(styles.getButtonResId());

        styleRadioButtons((LinearLayout) findViewById(R.id.lin_radio_btn));
    }

    /**
     * Walks the tree depth first, descending into every ViewGroup and restyling only RadioButton
     * leaves.
     */
    private void styleRadioButtons(ViewGroup view) {
        for (int k = 0; k < view.getChildCount(); k++) {
            View subview = view.getChildAt(k);
            if (subview instanceof ViewGroup) {
                styleRadioButtons((ViewGroup) subview);
            } else if (subview != null) {
                if (subview instanceof RadioButton) {
                    ((RadioButton) subview).setBackgroundResource(styles.getToggleCheckedResId());
                }
            }
        }
    }

    public void radioClick(View v) {
        if (v instanceof RadioButton) {
            RadioButton rb = (RadioButton) v;
            rb.setChecked(true);
            // Exclusivity is enforced by hand across the whole lin_radio_btn tree, matching by
            // view id, so buttons in different nested groups still behave as a single choice.
            selectRadioOnly((LinearLayout) findViewById(R.id.lin_radio_btn), v);
            DebugLogger.logDebug(rb.getText().toString());
            // The category is the button's visible label, so the game receives the label text; it
            // stays "ACAK" until a category is clicked.
            category = rb.getText().toString();
        }
    }

    /**
     * Maps the labels EASY, MEDIUM and HARD to 0, 1 and 2; any other text leaves level unchanged,
     * and the default is 1.
     */
    public void clickLevel(View v) {
        if (v instanceof RadioButton) {
            RadioButton rb = (RadioButton) v;
            if (rb.getText().toString().equals("EASY")) {
                level = 0;
            }
            if (rb.getText().toString().equals("MEDIUM")) {
                level = 1;
            }
            if (rb.getText().toString().equals("HARD")) {
                level = 2;
            }
        }
    }

    public void playCariKata(View view) {
        // EASY stores grid size "7" and both other levels store "10", saved as a string preference
        // rather than passed in the Intent.
        if (level == 0) {
            PrefsHelper.putString(this, getResources().getString(R.string.pref_key_grid_size), "7");
        } else {
            PrefsHelper.putString(this, getResources().getString(R.string.pref_key_grid_size), "10");
        }
        final Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("Kategory", category);
        intent.putExtra("Level", level);
        // The game starts through the interstitial flow, so it may open only after the ad closes.
        adManager.showInterstitialAndLaunch(intent);
    }

    /**
     * Checks the button whose id equals the clicked view's id and unchecks all other RadioButtons
     * found at any depth.
     */
    private void selectRadioOnly(ViewGroup layout, View view) {
        for (int k = 0; k < layout.getChildCount(); k++) {
            View subview = layout.getChildAt(k);
            if (subview instanceof ViewGroup) {
                selectRadioOnly((ViewGroup) subview, view);
            } else if (subview != null) {
                if (subview instanceof RadioButton) {
                    if (subview.getId() != view.getId()) {
                        ((RadioButton) subview).setChecked(false);
                    } else {
                        ((RadioButton) subview).setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.resumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.destroyAds();
    }

}
