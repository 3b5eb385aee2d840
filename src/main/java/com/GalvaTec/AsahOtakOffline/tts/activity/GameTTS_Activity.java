/*
 * Runs one crossword puzzle. LoadTtsTask reads the puzzle for the open index kept in GamePrefs off
 * the UI thread. loadGame then restores the saved player letters and progress, buildGrid creates a
 * square of cells, and setupPuzzle decodes each clue entry into the solution array and the
 * per-word cell lists in wordCells. A tap on a cell picks a word through selectCell, which also
 * fills the letter buttons via fillLetters; letterClicked and tombolBackClick then write or clear
 * letters and move the cursor along that word. Letters, progress and points are stored under
 * puzzleKey in pointStore, which is opened and closed around each group of reads and writes. When
 * every letter cell matches, checkCompletion adds the puzzle's points to the running score,
 * advances the open index and shows the success overlay, whose continue button reloads through
 * LoadTtsTask.
 */
package com.GalvaTec.AsahOtakOffline.tts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.bussiness.Controller;
import com.GalvaTec.AsahOtakOffline.tts.modeltts.ItemTTSCon;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import unnamed.AdManager;
import unnamed.AnimationHelper;
import unnamed.DebugLogger;
import unnamed.GamePrefs;
import unnamed.GameUtils;
import unnamed.PackageVerifier;
import unnamed.SoundPlayer;
import unnamed.ThemeManager;
import unnamed.TtsDao;
import unnamed.TtsDataSource;

public class GameTTS_Activity extends AppCompatActivity {

    private Context context;
    /**
     * Running total over all puzzles. LoadTtsTask reads it from GamePrefs, and checkCompletion
     * writes it back there after each solved puzzle.
     */
    private int score;

    private ItemTTSCon ttsModel;
    private ThemeManager themeStyle;
    private SoundPlayer soundPlayer;
    Controller appController;
    private AdManager adManager;
    private InterstitialAd interstitialAd;
    private TtsDao pointStore;

    /**
     * Expected letter for each cell, indexed row by row. A ' ' marks a cell that belongs to no
     * word, and such cells are hidden. setupPuzzle rebuilds this array on every load.
     */
    Character[] solution;
    /**
     * Letters the player has entered, one per cell, with the same indexing as solution and ' ' for
     * empty. The array is loaded from and saved to pointStore under puzzleKey.
     */
    Character[] playerGrid;

    /**
     * Store key for the current puzzle: "TTS#" followed by the open index, so index 7 gives
     * "TTS#7". The saved grid, progress percent, points and hint flag are all read and written
     * under it.
     */
    private String puzzleKey;
    /**
     * Cells per side. loadGame replaces it with the loaded puzzle's row count before the grid is
     * built.
     */
    int gridSize = 10;
    Animation helpAnimation;
    List<String> ttsList;
    ArrayList<String> positionLists;

    /**
     * Parallel arrays indexed by cell id (row * gridSize + column): the cell container, its letter
     * text and its red X mark.
     */
    RelativeLayout[] cellLayouts;
    TextView[] cellTexts;
    TextView[]cellWrongMarks;

    LinearLayout ttsContainer;

    /**
     * Chooses which of the up to two words through the tapped cell is selected; selectCell flips
     * it between 0 and 1 on crossing cells.
     */
    int groupIndex = 0;
    /**
     * Row i lists, in order, the cell ids of the letters of clue entry i, padded with -1.
     * setupPuzzle resets every slot to -1 before filling, so at most 100 entries of at most 100
     * letters fit.
     */
    Integer [][] wordCells = new Integer[100][100];

    /**
     * Index into ttsList and wordCells of the chosen word, and the cell id of the cursor. A value
     * of -1 means nothing is chosen, and letter input, backspace and tombol_tanya_teman check both
     * before use.
     */
    int selectedWord = -1;
    int selectedCell = -1;

    /**
     * True while an overlay is showing; onBackPressed then does nothing.
     */
    boolean dialogOpen = false;
    /**
     * Set once the puzzle is complete, either by checkCompletion or by loadGame when the stored
     * progress is 100. While it holds, checkCompletion and isWordCorrect return false at once, so
     * the reward cannot be paid twice.
     */
    private boolean solved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t_layout_game_tts);
        context = this;

        // LoadTtsTask computes the key again from the same preference when the puzzle data
        // arrives; after each solved puzzle that preference has moved on.
        puzzleKey = "TTS#"+ GamePrefs.getTtsOpen(this);

        appController = (Controller) getApplication();

        appController.prepareAd();

        themeStyle = new ThemeManager(this);

        if(new PackageVerifier(this).verifyPackageName()){
           adManager = new AdManager(context);
        }

        RelativeLayout layoutBanner = (RelativeLayout) findViewById(R.id.rel_banner);
        adManager.showBanner(layoutBanner);

        adManager.loadInterstitial();

        soundPlayer = new SoundPlayer(GameTTS_Activity.this, GamePrefs.isMuted(GameTTS_Activity.this));
        pointStore = new TtsDao(this);

        helpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_bantuan);

        // Puzzle data is read off the UI thread. The grid only appears once onPostExecute runs
        // loadGame, while the ad steps below go ahead at the same time.
        new LoadTtsTask().execute();

        interstitialAd = adManager.createAdmobInterstitial();

        // After a 50 ms delay one full-screen ad is tried. The Controller's ad is used if it has
        // one loaded; otherwise this interstitial is shown now if ready, or else as soon as it
        // finishes loading. Each of these paths then asks adManager to load another interstitial.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // prefer the controller's ad, otherwise show the interstitial
                if (appController != null && appController.isAdLoaded()) {
                    appController.showAdThenStart(GameTTS_Activity.this, null);
                    adManager.loadInterstitial();
                } else if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        adManager.loadInterstitial();
                    } else {
                        // show the interstitial once it has loaded
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                                adManager.loadInterstitial();
                            }
                        });
                    }
                }
            }
        }, 50); // small delay
    }

    /**
     * Applies ThemeManager resources to the background, the top bar and the overlay, dialog and
     * panel buttons. It is called on every load from LoadTtsTask.onPostExecute.
     */
    private void applyTheme(){


        findViewById(R.id.rel_background).setBackgroundResource(themeStyle.getBackgroundResId());

        findViewById(R.id.bagian_atas).setBackgroundColor(themeStyle.getShadowColor());

        findViewById(R.id.tombol_continue).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.tombol_share).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.oke_bantuan).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.gak_bantuan).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.oke_cek).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.tombol_oke_deh_game_over).setBackgroundResource(themeStyle.getCloseButtonResId());

        findViewById(R.id.no_exit).setBackgroundResource(themeStyle.getButtonResId());
        findViewById(R.id.oke_exit).setBackgroundResource(themeStyle.getButtonResId());

        findViewById(R.id.tombol_save_font).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.tombol_reset_font).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.tombol_back_font).setBackgroundResource(themeStyle.getCloseButtonResId());
        findViewById(R.id.tombol_save_font).setBackgroundResource(themeStyle.getCloseButtonResId());

        findViewById(R.id.hurufnya_tombol_huruf_del).setBackgroundResource(themeStyle.getPanelButtonResId());
        findViewById(R.id.tombol_cek).setBackgroundResource(themeStyle.getPanelButtonResId());
        findViewById(R.id.tombol_bantuan).setBackgroundResource(themeStyle.getPanelButtonResId());
        findViewById(R.id.tombol_menu).setBackgroundResource(themeStyle.getPanelButtonResId());
        findViewById(R.id.tombol_tanya_teman).setBackgroundResource(themeStyle.getPanelButtonResId());

    }

    /**
     * Sets up the letter buttons and the clue for selectedWord, which must already be a valid
     * entry index. The entry is split on '|' into type, start, answer and clue, the same layout
     * that setupPuzzle decodes.
     */
    public void fillLetters() {

        String ttsQuestion = ttsList.get(selectedWord);

        StringTokenizer tokenizer = new StringTokenizer(ttsQuestion, "|");

        // Entries with fewer than two tokens leave the buttons and the clue as they were.
        if (tokenizer.countTokens() > 1) {

            // skip direction and start position
            tokenizer.nextToken();
            tokenizer.nextToken();
            String solutionWord = tokenizer.nextToken();
            String questionText = tokenizer.nextToken();
            String letterPool = "ABCDEFGHIJKLMNOPQRSTU";
            // Twelve choices: the answer's letters first, then random filler letters. Answers
            // longer than 12 letters lose their tail here. The three letter rows together must
            // hold no more than 12 TextViews, or the loop below runs past the array.
            Character[] letterChoices = new Character[12];

            for (int i = 0; i < letterChoices.length; i++) {
                if (i < solutionWord.length()) {
                    letterChoices[i] = solutionWord.charAt(i);
                } else {
                    letterChoices[i] = letterPool.charAt(new Random().nextInt(letterPool.length()));
                }
            }

            DebugLogger.logDebug(solutionWord);

            // Arrays.asList is backed by letterChoices, so the shuffle reorders the array itself
            // and the answer letters end up scattered among the fillers.
            Collections.shuffle(Arrays.asList(letterChoices));

            List<TextView> letterButtons = new ArrayList<TextView>();
            LinearLayout firstRow = (LinearLayout) findViewById(R.id.letterRow0);

            for (int i = 0; i < firstRow.getChildCount(); i++) {
                if (firstRow.getChildAt(i) instanceof TextView) {
                    letterButtons.add((TextView) firstRow.getChildAt(i));
                }
            }

            LinearLayout secondRow = (LinearLayout) findViewById(R.id.letterRow1);

            for (int i = 0; i < secondRow.getChildCount(); i++) {
                if (secondRow.getChildAt(i) instanceof TextView) {
                    letterButtons.add((TextView) secondRow.getChildAt(i));
                }
            }

            LinearLayout thirdRow = (LinearLayout) findViewById(R.id.letterRow2);

            for (int i = 0; i < thirdRow.getChildCount(); i++) {
                if (thirdRow.getChildAt(i) instanceof TextView) {
                    letterButtons.add((TextView) thirdRow.getChildAt(i));
                }
            }

            // Buttons are filled in order from letterRow0 through letterRow2, and every button is
            // made visible again.
            for (int i = 0; i < letterButtons.size(); i++) {
                letterButtons.get(i).setText(String.valueOf(letterChoices[i]));
                letterButtons.get(i).setVisibility(View.VISIBLE);
            }

            TextView clueView = (TextView) findViewById(R.id.text_petunjuk);
            clueView.setText(questionText);
        }
    }

    /**
     * Builds a size by size grid of cells into ttsContainer, styles the three letter rows, then
     * calls setupPuzzle. The work is posted to the container, so it runs later on the UI thread,
     * and the cell arrays are only ready once that runnable has run.
     */
    public void buildGrid(final int size){

        ttsContainer = (LinearLayout) findViewById(R.id.ttsContainer);

        final int totalCells = size*size;
        ttsContainer.post(new Runnable() {
            public void run() {

                ttsContainer.setOrientation(LinearLayout.VERTICAL);
                // The weight sum equals the row count and each row has weight 1, so the rows share
                // the height equally. Each row does the same for its cells, giving equal slots
                // across the grid.
                ttsContainer.setWeightSum(size);
                ttsContainer.requestLayout();
                cellLayouts = new RelativeLayout[totalCells];
                cellTexts = new TextView[totalCells];
                cellWrongMarks = new TextView[totalCells];
                // Letter buttons get the same font and size as the grid cells, and the clue gets
                // its own size from GameUtils.
                final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/comicbd.ttf");


                LinearLayout firstRow = (LinearLayout) findViewById(R.id.letterRow0);
                int textSize = GameUtils.getGridFontSize(context);
                TextView clueView = (TextView) findViewById(R.id.text_petunjuk);
                clueView.setTextSize(GameUtils.getClueFontSize(context));
                for (int i = 0; i < firstRow.getChildCount(); i++) {
                    if (firstRow.getChildAt(i) instanceof TextView) {
                        ((TextView) firstRow.getChildAt(i)).setTypeface(face);
                        ((TextView) firstRow.getChildAt(i)).setTextSize(textSize);
                        ((TextView) firstRow.getChildAt(i)).setBackgroundResource(themeStyle.getPanelButtonResId());
                    }
                }

                LinearLayout secondRow = (LinearLayout) findViewById(R.id.letterRow1);

                for (int i = 0; i < secondRow.getChildCount(); i++) {
                    if (secondRow.getChildAt(i) instanceof TextView) {
                        ((TextView) secondRow.getChildAt(i)).setTypeface(face);
                        ((TextView) secondRow.getChildAt(i)).setTextSize(textSize);
                        ((TextView) secondRow.getChildAt(i)).setBackgroundResource(themeStyle.getPanelButtonResId());
                    }
                }

                LinearLayout thirdRow = (LinearLayout) findViewById(R.id.letterRow2);

                for (int i = 0; i < thirdRow.getChildCount(); i++) {
                    if (thirdRow.getChildAt(i) instanceof TextView) {
                        ((TextView) thirdRow.getChildAt(i)).setTypeface(face);
                        ((TextView) thirdRow.getChildAt(i)).setTextSize(textSize);
                        ((TextView) thirdRow.getChildAt(i)).setBackgroundResource(themeStyle.getPanelButtonResId());
                    }
                }

                // Ids run row by row: in a 10 by 10 grid, row 2 column 3 gets id 23. The same id
                // is set on the container and on both text views, and it is the index into the
                // three cell arrays.
                int cellId = 0;

                for (int row = 0; row < size; row++) {
                    LinearLayout rowLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    rowLayout.setLayoutParams(rowParams);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setWeightSum(size);

                    for (int col = 0; col < size; col++) {

                        final RelativeLayout cell = new RelativeLayout(context);

                        // TableRow.LayoutParams is a subtype of LinearLayout.LayoutParams, so the
                        // row accepts it; weight 1 gives each cell an equal share of the row.
                        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.MATCH_PARENT, 1.0f);
                        cell.setLayoutParams(params);
                        cell.setBackgroundResource(R.drawable.kotak_putih_1);
                        cell.setId(cellId);
                        cell.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The view id is the cell index, so the tap maps straight onto
                                // solution, playerGrid and wordCells.
                                selectedCell = v.getId();
                                selectCell(selectedCell);
                            }
                        });

                        TextView textCell = new TextView(context);
                        ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        textCell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        textCell.setLayoutParams(textParams);
                        textCell.setTypeface(face);
                        textCell.setId(cellId);
                        // A single space is the empty marker that every later check compares
                        // against.
                        textCell.setText(" ");
                        textCell.setTextColor(Color.BLACK);
                        textCell.setTextSize(textSize);

                        TextView wrongMark = new TextView(context);
                        wrongMark.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        wrongMark.setLayoutParams(textParams);
                        wrongMark.setTypeface(face);
                        wrongMark.setId(cellId);
                        wrongMark.setText("X");
                        wrongMark.setTextSize(textSize);
                        wrongMark.setTextColor(Color.RED);
                        wrongMark.setVisibility(View.INVISIBLE);

                        // The X is added first, so the letter is drawn above it within the
                        // RelativeLayout.
                        cell.addView(wrongMark);
                        cell.addView(textCell);

                        cellLayouts[cellId] = cell;
                        cellTexts[cellId] = textCell;
                        cellWrongMarks[cellId] = wrongMark;

                        rowLayout.addView(cell);
                        cellId++;

                    }

                    ttsContainer.addView(rowLayout);
                }

                // Runs inside the runnable so that the cell arrays exist before the puzzle is
                // decoded into them.
                setupPuzzle();

            }
        });

    }

    /**
     * Picks the word for a tapped cell and highlights it. The scan collects the entries whose cell
     * lists contain the cell and stops once two are found; only a crossing cell yields two.
     * groupIndex then alternates: if it was 0 it becomes 1 and the second word found is taken, and
     * the next tap on a crossing cell takes the first word again. A cell that lies in a single
     * word resets it to 0.
     */
    public void selectCell(int selectedCell) {

        Integer[] selectedWords = new Integer[2];

        int s = 0;

        for (int i = 0; i < wordCells.length; i++) {
            for (int j = 0; j < wordCells[i].length; j++) {
                if (wordCells[i][j] == selectedCell) {
                    selectedWords[s] = i;
                    s++;
                }
            }

            if (s > 1) {
                break;
            }
        }


        if (s > 1) {
            if (groupIndex == 0) {
                groupIndex += 1;
            } else {
                groupIndex = 0;
            }
        } else {
            groupIndex = 0;
        }


        selectedWord = selectedWords[groupIndex];
        DebugLogger.logDebug(String.valueOf(groupIndex));

        // Cells of the selected word get the word highlight, the tapped cell gets the cursor
        // highlight, and all other cells get the plain background.
        for (int i = 0; i < cellLayouts.length; i++) {
            if (i != selectedCell) {

                boolean match = false;

                for (int j = 0; j < wordCells[selectedWord].length; j++) {
                    if (wordCells[selectedWord][j] == i) {
                        if (wordCells[selectedWord][j] != selectedCell) {
                            match = true;
                            break;
                        }
                    }
                }

                if(match){
                    cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama);
                }
                else{
                    cellLayouts[i].setBackgroundResource(R.drawable.kotak_putih_1);
                }

            }
            else{
                // Seleksi Kotak
                cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }

        // Refreshes the letter buttons and the clue for the word just chosen.
        fillLetters();
    }

    /**
     * Repaints the same three-way highlight as selectCell for the current selectedWord, with sCell
     * as the cursor. It chooses no new word and leaves the letter buttons alone; it is used when
     * the cursor moves inside a word.
     */
    public void highlightCells(int sCell){

        for (int i = 0; i < cellLayouts.length; i++) {
            if (i != sCell) {
                boolean match = false;

                for (int j = 0; j < wordCells[selectedWord].length; j++) {
                    if (wordCells[selectedWord][j] == i) {
                        if (wordCells[selectedWord][j] != sCell) {
                            match = true;
                            break;
                        }
                    }
                }

                if(match){
                    cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama);
                }
                else{
                    cellLayouts[i].setBackgroundResource(R.drawable.kotak_putih_1);
                }

            }
            else{
                cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }

    }

    /**
     * Handles a letter button press: the button's text goes into the cursor cell, the grid is
     * saved, and the cursor moves to the next cell of the word.
     */
    public void letterClicked(View view){

        if(view != null) {

            Animation buttonAnimation = new AlphaAnimation(1F, 0.8F);
            view.startAnimation(buttonAnimation);
            soundPlayer.playClick(true);

            if (selectedCell > -1 && selectedWord > -1) {


                TextView textView = (TextView) view;

                cellTexts[selectedCell].setText(textView.getText().toString());

                // playerGrid mirrors the cell text so it can be saved now and restored by
                // setupPuzzle on the next load.
                playerGrid[selectedCell] = textView.getText().toString().charAt(0);

                pointStore.open();
                pointStore.setRow(puzzleKey, playerGrid);
                pointStore.close();

                // Runs before the checks, so the hint colours reflect the new letter even when the
                // puzzle is then completed.
                markWrongLetters();

                // checkCompletion runs first, and when it returns true the && stops before
                // isWordCorrect; otherwise isWordCorrect also stores the new progress percent. The
                // cursor advances only while the word is still not right. On the word's last cell
                // it stays put, because the next slot holds -1.
                if(!checkCompletion() && !isWordCorrect()){
                    for(int i =0 ; i < wordCells[selectedWord].length; i++){
                        if(wordCells[selectedWord][i] == selectedCell){
                            if(i < (wordCells[selectedWord].length-1)){
                                if(wordCells[selectedWord][i+1] > -1){
                                    selectedCell = wordCells[selectedWord][i+1];
                                    highlightCells(selectedCell);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns whether the selected word's cells hold exactly its answer. As a side effect it
     * stores the share of correct letter cells as a percent under puzzleKey, which getHintCost
     * reads.
     */
    public boolean isWordCorrect(){

        if(solved)
            return false;

        if(selectedWord < 0)
            return false;

        String word = "";
        String userword = "";

        // Walks the word's cells up to the -1 padding, building the expected and the entered
        // strings side by side.
        for (int i = 0; i < wordCells[selectedWord].length; i++) {

            int index = wordCells[selectedWord][i];

            if (index > -1) {
                word+=solution[index];
                userword+=cellTexts[index].getText().toString();

            }
            else{
                break;
            }

        }

        // filled counts every visible cell, which means every letter cell, and filledCorrect
        // counts those whose text equals the solution. Integer division rounds down: 13 correct
        // out of 40 stores 1300 / 40 = 32.
        int filled = 0;
        int filledCorrect = 0;

        for (int i = 0; i < cellLayouts.length; i++) {

            if(cellLayouts[i].getVisibility() == View.VISIBLE) {
                filled++;
                if (!cellTexts[i].getText().toString().equals(" ")) {
                    if (cellTexts[i].getText().toString().equals(String.valueOf(solution[i]))){
                        filledCorrect++;
                    }



                }
            }
        }


        DebugLogger.logDebug("progress "+String.valueOf(filledCorrect)+String.valueOf(filled));

        pointStore.open();
        pointStore.setPercent(puzzleKey, (filledCorrect*100)/filled);
        pointStore.close();

        // Compares the whole strings, so an empty cell (" ") in the word makes them unequal.
        boolean correct = word.equals(userword);

        DebugLogger.logDebug(userword);

        return correct;
    }

    /**
     * Shows the points stored for this puzzle and the running score.
     */
    public void updateScoreText() {
        pointStore.open();
        int points = pointStore.getPoints(puzzleKey);
        ((TextView) findViewById(R.id.text_point)).setText("Point: "+String.valueOf(points));
        pointStore.close();

        ((TextView) findViewById(R.id.text_score)).setText("Score: " + String.valueOf(score));
    }

    /**
     * Returns true only when every visible cell holds its solution letter, breaking at the first
     * mismatch; with no visible cells the result stays false. On success it pays out and shows the
     * success overlay.
     */
    public boolean checkCompletion() {

        if(solved)
            return false;

        boolean correct = false;

       for(int i = 0 ; i < cellTexts.length ; i++){
           if(cellLayouts[i].getVisibility() == View.VISIBLE) {
               if (!String.valueOf(solution[i]).equals(cellTexts[i].getText().toString())) {
                   correct = false;
                   break;
               } else {
                   correct = true;
               }
           }
       }

        if (correct) {

            // Moves the open index on, so the next LoadTtsTask, started from tombol_continue,
            // loads the following puzzle. puzzleKey still names this puzzle until then.
            GamePrefs.setTtsOpen(this, GamePrefs.getTtsOpen(this)+1);

            dialogOpen = true;
            // Set before any reward work, so later calls return false at once.
            solved = true;


            pointStore.open();
            pointStore.setPercent(puzzleKey, 100);
            String point = String.valueOf(pointStore.getPoints(puzzleKey));
            // The reward equals the stored points, those left after any hint.
            // The running total is saved to preferences straight away.
            score = score + pointStore.getPoints(puzzleKey);
            // Also records the paid points under puzzleKey through setValue.
            pointStore.setValue(puzzleKey, pointStore.getPoints(puzzleKey));
            pointStore.close();
            String allscore = String.valueOf(score);
            // The new total is written to GamePrefs here, and LoadTtsTask reads it back on the
            // next load.
            GamePrefs.setUserScore(GameTTS_Activity.this, score);

            TextView detailView = (TextView) findViewById(R.id.detail_berhasil);
            Spanned str = Html.fromHtml("+"+point+ "<br><small><small><small><small><small>Score : " + allscore + "</small></small></small></small></small>");
            detailView.setText(str);

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_selamat_utama);
            layout.setVisibility(View.VISIBLE);

            TextView tombolContinue = (TextView) findViewById(R.id.tombol_continue);
            tombolContinue.setText("OK");

            TextView textView = (TextView) findViewById(R.id.gambar_berhasil);
            textView.setVisibility(View.VISIBLE);
            textView.setAnimation(helpAnimation);
            soundPlayer.playLove(true);

            // After 2 seconds the success image gives way to the overlay's buttons, the score text
            // is refreshed and an interstitial is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextView textView = (TextView) findViewById(R.id.gambar_berhasil);
                    textView.clearAnimation();
                    textView.setVisibility(View.GONE);

                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_tombol_berhasil);
                    layout.setVisibility(View.VISIBLE);

                    layout.startAnimation(helpAnimation);

                    updateScoreText();

                    adManager.showInterstitialAndLaunch(null);

                }
            }, 2000);


        }

        return correct;
    }

    /**
     * Returns the points a hint costs, based on the stored progress percent: below 30 costs 50,
     * below 50 costs 40, below 70 costs 30, and 70 or more costs 20. For example, 32 percent costs
     * 40, which leaves 60 points after oke_bantuan.
     */
    private int getHintCost() {

        pointStore.open();
        int progress = pointStore.getPercent(puzzleKey);
        pointStore.close();

        if (progress < 30) {
            return 50;
        } else if (progress < 50) {
            return 40;
        } else if (progress < 70) {
            return 30;
        }

        return 20;

    }

    /**
     * Colours letters only once a hint has been bought for this puzzle; before that it changes
     * nothing.
     */
    public void markWrongLetters() {

        DebugLogger.logDebug("jalan");


        pointStore.open();
        if (pointStore.isHintUsed(puzzleKey)) {

            for(int i = 0 ; i < cellWrongMarks.length ; i++){

                if(cellLayouts[i].getVisibility() == View.VISIBLE) {
                    // A non-blank cell that matches turns green with its X removed. Every other
                    // letter cell, empty ones included, shows the red X with black text.
                    if (String.valueOf(solution[i]).equals(cellTexts[i].getText().toString()) && !cellTexts[i].getText().toString().equals(" ")) {
                        //correct
                        cellWrongMarks[i].setVisibility(View.GONE);
                        cellTexts[i].setTextColor(Color.GREEN);
                    } else {
                        cellWrongMarks[i].setVisibility(View.VISIBLE);
                        cellTexts[i].setTextColor(Color.BLACK);
                    }
                }

            }

        }
        pointStore.close();
    }

    /**
     * Handles the buttons of the play screen and its overlays, chosen by the clicked view's id.
     * Every press first plays the button fade and the click sound.
     */
    public void tombol_jawab(View v){
        Animation buttonAnimation = new AlphaAnimation(1F, 0.8F);
        v.startAnimation(buttonAnimation);
        soundPlayer.playClick(true);
        switch(v.getId()){
            // Only puts the default sizes 20 and 16 into the fields; nothing is applied until
            // tombol_save_font.
            case R.id.tombol_reset_font: {
                TextView editTextBox = (TextView) findViewById(R.id.edit_text_font_kotak);
                editTextBox.setText("20");
                TextView editTextHint = (TextView) findViewById(R.id.edit_text_font_petunjuk);
                editTextHint.setText("16");

                break;
            }

            case R.id.tombol_save_font:
                // The mute choice is saved before the sizes are parsed, so it is kept even when
                // parsing fails.
                GamePrefs.setMuted(GameTTS_Activity.this, ((CheckBox)findViewById(R.id.checkSound)).isChecked());

                int newSize = 20;
                int newHint = 16;

                // If either field is not an integer, parseInt throws. The catch then ends the case
                // with no size changed and the menu still open.
                try {
                    newSize = Integer.parseInt(((TextView) findViewById(R.id.edit_text_font_kotak)).getText().toString());
                    newHint = Integer.parseInt(((TextView) findViewById(R.id.edit_text_font_petunjuk)).getText().toString());

                    GameUtils.setFontSizes(context, ((TextView) findViewById(R.id.edit_text_font_kotak)).getText().toString(), ((TextView) findViewById(R.id.edit_text_font_petunjuk)).getText().toString());

                    // The new size applies to both the letter and the X of every cell and to all
                    // letter buttons; the clue gets its own size.
                    for(int i = 0 ; i < cellTexts.length ; i++){
                        cellTexts[i].setTextSize(newSize);
                        cellWrongMarks[i].setTextSize(newSize);
                    }

                    ((TextView) findViewById(R.id.text_petunjuk)).setTextSize(newHint);

                    LinearLayout firstRow = (LinearLayout) findViewById(R.id.letterRow0);

                    for (int i = 0; i < firstRow.getChildCount(); i++) {
                        if (firstRow.getChildAt(i) instanceof TextView) {
                            ((TextView) firstRow.getChildAt(i)).setTextSize(newSize);
                        }
                    }

                    LinearLayout secondRow = (LinearLayout) findViewById(R.id.letterRow1);

                    for (int i = 0; i < secondRow.getChildCount(); i++) {
                        if (secondRow.getChildAt(i) instanceof TextView) {
                            ((TextView) secondRow.getChildAt(i)).setTextSize(newSize);
                        }
                    }

                    LinearLayout thirdRow = (LinearLayout) findViewById(R.id.letterRow2);

                    for (int i = 0; i < thirdRow.getChildCount(); i++) {
                        if (thirdRow.getChildAt(i) instanceof TextView) {
                            ((TextView) thirdRow.getChildAt(i)).setTextSize(newSize);
                        }
                    }

                    closeDialogs();
                } catch (Exception e){

                }

                break;

            case R.id.tombol_back_font :
                closeDialogs();
                break;


            case R.id.tombol_share :
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Teka-Teki Silang (TTS)");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Main TTS yuk. Daripada bengong mendingan ngasah otak ? Ayo Download gratis di sini https://play.google.com/store/apps/details?id=com.example.crossword");
                startActivity(Intent.createChooser(intent, "Share via"));
                break;
            case R.id.oke_bantuan:
                // getHintCost opens and closes pointStore itself, so the cost is read before this
                // case opens the store.
                int hintCost = getHintCost();
                pointStore.open();
                pointStore.setHintUsed(puzzleKey, true);
                // The hint is bought once. setHintUsed switches on the right/wrong marks, and setPoints
                // keeps 100 minus the cost as this puzzle's reward.
                pointStore.setPoints(puzzleKey, 100-hintCost);
                pointStore.close();

                closeDialogs();

                // The colours take effect at once, since isHintUsed now returns true.
                markWrongLetters();
                updateScoreText();



                break;
            case R.id.tombol_continue:

                AnimationHelper.hideWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_selamat_utama), (RelativeLayout) findViewById(R.id.layout_tombol_berhasil));
                dialogOpen = false;


                // Reloads through LoadTtsTask, which reads the open index that checkCompletion
                // advanced, so the next puzzle is built.
                new LoadTtsTask().execute();

                break;
            case R.id.gak_bantuan:
               closeDialogs();

                break;
            case R.id.tombol_menu:
                dialogOpen = true;


                if(GamePrefs.isMuted(GameTTS_Activity.this)){
                    ((CheckBox)findViewById(R.id.checkSound)).setChecked(true);
                }
                else{
                    ((CheckBox)findViewById(R.id.checkSound)).setChecked(false);
                }

                // Grid taps are blocked while the menu is open; closeDialogs enables them again.
                setBoardEnabled(false);


                ((CheckBox) findViewById(R.id.checkSound)).setChecked(GamePrefs.isMuted(context));

                // The fields show the sizes currently in use, so saving without editing keeps
                // them.
                TextView editTextBox = (TextView) findViewById(R.id.edit_text_font_kotak);
                editTextBox.setText(String.valueOf(GameUtils.getGridFontSize(context)));

                TextView editTextHint = (TextView) findViewById(R.id.edit_text_font_petunjuk);
                editTextHint.setText(String.valueOf(GameUtils.getClueFontSize(context)));

                AnimationHelper.showWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_menu), (RelativeLayout) findViewById(R.id.layout_menu));


                break;
            case R.id.oke_cek:
                closeDialogs();

                break;
            case R.id.tombol_bantuan:
               pointStore.open();

                // The hint offer opens only when no hint has been bought for this puzzle;
                // otherwise the press does nothing.
                if (!pointStore.isHintUsed(puzzleKey)) {

                    dialogOpen = true;

                    setBoardEnabled(false);
                    // The offer text includes the current cost, which depends on the progress
                    // stored at this moment.
                    String desc = "<small>Fitur ini akan membantu Anda dalam menjawab TTS ini. Jawaban atau huruf yang benar akan berwarna </small><b><font color=green>HIJAU</font></b><small>, sedangkan jika huruf / jawaban salah akan berwarna <b><font color=red>MERAH</font></b></small> <small>dan disilang</small> <b><font color=red>(X)</font></b></small>.<br><b><font size=20>Jika menggunakan bantuan, maka point akan dikurang " + String.valueOf(getHintCost()) + "</font></b>";
                    Spanned spanned = Html.fromHtml(desc);
                    TextView detail = ((TextView) findViewById(R.id.text_detail_bantuan));
                    detail.setText(spanned);

                    AnimationHelper.showWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_minta_bantuan), (RelativeLayout) findViewById(R.id.layout_bantuannya));

                }
                pointStore.close();
                break;
            case R.id.tombol_cek:

                dialogOpen = true;

                setBoardEnabled(false);

                AnimationHelper.showWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_cek), (RelativeLayout) findViewById(R.id.layout_cek));
                break;

            case R.id.tombol_tanya_teman:
                // Needs a selected word. The share text gives the clue and the number of letter
                // cells, so a word with five cells reports 5.
                if(selectedWord > -1 && selectedCell > -1) {
                    int length = 0;
                    for (int i = 0; i < wordCells[selectedWord].length; i++) {
                        if(wordCells[selectedWord][i] > -1)
                            length++;
                    }
                    TextView textView = (TextView) findViewById(R.id.text_petunjuk);
                    String quiz = "Game "+getResources().getString(R.string.app_name)+". Pertanyaan : " + textView.getText().toString() + ". Jawabannya " + String.valueOf(length) + " huruf. Kira kira apa yah ? tolong di bantu, hehe...";
                    String strTw = Html.fromHtml(quiz+"\r\n" + "Play at: "+ "https://play.google.com/store/apps/details?id=" + getPackageName()).toString();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strTw);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                else{
                    Toast toast = Toast.makeText(context, "Belum ada soal terpilih..", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;

        }
    }

    /**
     * For tombol_continue, calls the base onBackPressed. This skips this class's override and its
     * exit overlay.
     */
    public void btnClicked(View v) {
        Animation buttonAnimation = new AlphaAnimation(1F, 0.8F);
        v.startAnimation(buttonAnimation);
        soundPlayer.playClick(true);
        switch (v.getId()) {
            case R.id.tombol_continue:
                super.onBackPressed();
                break;

        }
    }

    /**
     * Enables or disables every child of the grid container through GameUtils; used to block cell
     * taps while an overlay shows.
     */
    public void setBoardEnabled(boolean enabled) {

        GameUtils.setChildrenEnabled(ttsContainer, enabled);

    }

    /**
     * Loads the puzzle for the current open index. doInBackground only fills ttsModel, and all
     * view work waits for onPostExecute on the UI thread.
     */
    class LoadTtsTask extends AsyncTask<Void, Void, Void> {

        private LoadTtsTask() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            TtsDataSource ttsData = new TtsDataSource(GameTTS_Activity.this);
            ttsModel = ttsData.getItem(GamePrefs.getTtsOpen(GameTTS_Activity.this));

            return null;
        }

        @Override
        protected void onPostExecute(Void theItem) {

            // A null item leaves the current board, key and score as they were.
            if (ttsModel != null) {



                score = GamePrefs.getUserScore(GameTTS_Activity.this);
                // Rebuilt from the preference, because checkCompletion may have advanced it since
                // onCreate.
                puzzleKey = "TTS#" + GamePrefs.getTtsOpen(GameTTS_Activity.this);

                pointStore.open();
                // Registers the key in the store before loadGame reads its grid and progress.
                pointStore.addItem(puzzleKey);
                pointStore.close();

                // The theme comes first, then the grid, then the score text, which reads the
                // points for the new key.
                applyTheme();
                loadGame();

                updateScoreText();

            }
        }
    }

    /**
     * Resets selection and overlay state for a fresh puzzle, reads the size, saved grid and
     * progress, then hands off to buildGrid. It requires ttsModel and puzzleKey to be already set
     * by LoadTtsTask.
     */
    public void loadGame() {

        selectedWord = -1;
        selectedCell = -1;
        groupIndex = 0;
        dialogOpen = false;
        solved = false;

        TextView textView = (TextView) findViewById(R.id.text_petunjuk);
        textView.setText(getResources().getString(R.string.app_name));
        TextView infoView = (TextView) findViewById(R.id.nomor_tts);
        infoView.setText("TTS#" + GamePrefs.getTtsOpen(GameTTS_Activity.this));
        ttsContainer = (LinearLayout) findViewById(R.id.ttsContainer);
        // Clears the previous grid, so a reload after a solved puzzle does not stack a second
        // grid.
        ttsContainer.removeAllViews();


        pointStore.open();
        gridSize = ttsModel.getJumlahbaris();
        playerGrid = pointStore.getRow(puzzleKey);
        int progress = pointStore.getPercent(puzzleKey);
        // A puzzle that is already finished is marked solved, so completing it again pays nothing.
        if(progress == 100){
            solved = true;
        }
        pointStore.close();

        final int totalCells = gridSize * gridSize;

        // A missing or too-short saved grid is replaced with blanks, so that indexing in setupPuzzle
        // stays in range for the new size.
        if(playerGrid == null || playerGrid.length < totalCells ){
            playerGrid = new Character[totalCells];
            for(int i = 0 ; i < playerGrid.length ; i++){
                playerGrid[i] = ' ';
            }
        }






        // playerGrid must be ready before this call, because setupPuzzle, run from the posted
        // runnable, copies it into the cells.
        buildGrid(gridSize);


    }

    /**
     * Decodes the clue entries into solution and wordCells, hides the non-letter cells, restores
     * the entered letters and fades the letter cells in. Each entry has the form
     * type|start|answer|clue, where start is a 1-based cell number.
     */
    public void setupPuzzle() {

        final int size = gridSize;
        solution = new Character[size * size];
        for (int i = 0; i < solution.length; i++) {
            // Blank means "no letter here"; a later loop hides every cell still blank after
            // decoding.
            solution[i] = ' ';
        }
        // Clears every word row, including rows left over from a previous puzzle with more
        // entries.
        for (int i = 0; i < wordCells.length; i++) {

            for (int j = 0; j < wordCells[i].length; j++) {
                wordCells[i][j] = -1;
            }
        }

        pointStore.open();
        ttsList = ttsModel.getListTTS();
        pointStore.close();
        positionLists = new ArrayList<String>();

        for (int i = 0; i < ttsList.size(); i++) {

            StringBuilder positions = new StringBuilder();

            String part = ttsList.get(i);

            StringTokenizer tokenizer = new StringTokenizer(part, "|");

            // Entries with fewer than two tokens get no cells. Their index still lines up with
            // ttsList, because i serves for both.
            if (tokenizer.countTokens() > 1) {

                String partType = tokenizer.nextToken();
                // For type "D" the letters take consecutive ids, so the word runs along a row:
                // start 12 with a 3-letter answer gives cells 11, 12 and 13.
                if (partType.equals("D")) {
                    int startPosition = Integer.parseInt(tokenizer.nextToken());
                    String solutionWord = tokenizer.nextToken();
                    for (int k = 0; k < solutionWord.length(); k++) {
                        int pos = k + startPosition - 1;
                        positions.append(String.valueOf(pos) + ",");
                        // Where two words cross, both write the same solution cell, and the later
                        // entry's letter is the one kept.
                        solution[pos] = solutionWord.charAt(k);
                        wordCells[i][k] = pos;
                    }
                }

                // For type "T" each letter sits one row lower, adding size per letter: in a 10 by
                // 10 grid, start 3 with 3 letters gives cells 2, 12 and 22.
                if (partType.equals("T")) {
                    int startPosition = Integer.parseInt(tokenizer.nextToken());
                    String solutionWord = tokenizer.nextToken();
                    for (int k = 0; k < solutionWord.length(); k++) {
                        int pos = startPosition - 1;
                        positions.append(String.valueOf(pos + (size * k)) + ",");
                        solution[pos + (size * k)] = solutionWord.charAt(k);
                        wordCells[i][k] = pos + (size * k);
                    }
                }

            }

            positionLists.add(String.valueOf(positions));
        }

        // Cells with no solution letter are set to INVISIBLE, which keeps their slot in the
        // layout. From here on, visibility is how the other methods tell letter cells apart.
        for (int i = 0; i < cellWrongMarks.length; i++) {
            if (String.valueOf(solution[i]).equals(" ")) {
               cellLayouts[i].setVisibility(View.INVISIBLE);
            } else {
                // Letter cells get their saved letters back; after loadGame, playerGrid is at
                // least size * size long.
                if(playerGrid != null && playerGrid.length > 0) {
                    cellTexts[i].setText(String.valueOf(playerGrid[i]));
                }
            }
        }

        // Runs while the letter cells are still VISIBLE, since it only colours visible cells; the
        // loop below hides them for the animation.
        markWrongLetters();

        // Each letter cell is hidden and then faded in after i * 20 ms, so cell 45 starts at 900
        // ms. The listener makes the cell visible again when its animation starts.
        for ( int i = 0; i < cellLayouts.length; i++) {
            if (cellLayouts[i].getVisibility() == View.VISIBLE) {

                    cellLayouts[i].setVisibility(View.INVISIBLE);

                final int cellIndex = i;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            Animation appearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_muncul_baris);

                            appearAnimation.setAnimationListener(new Animation.AnimationListener()
                            {
                                @Override
                                public void onAnimationStart(Animation animation)
                                {
                                    cellLayouts[cellIndex].setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onAnimationEnd(Animation animation)
                                {

                                    cellLayouts[cellIndex].clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation)
                                {


                                }
                            });

                            cellLayouts[cellIndex].startAnimation(appearAnimation);
                        }
                    }, i * 20);



            }
        }

    }

    /**
     * Saves the entered letters one last time before the ads are released.
     */
    @Override
    public void onDestroy() {



        if(playerGrid != null && playerGrid.length > 0) {
            pointStore.open();
            pointStore.setRow(puzzleKey, playerGrid);
            pointStore.close();
        }

        adManager.destroyAds();

        super.onDestroy();
    }

    /**
     * The first back press opens the exit overlay. Further presses are ignored until an overlay is
     * closed.
     */
    @Override
    public void onBackPressed() {

        if (dialogOpen) {
              return;
        }

        dialogOpen = true;


        setBoardEnabled(false);

        setupExitDialog();

        AnimationHelper.showWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) findViewById(R.id.layout_dialog_exit));

    }

    /**
     * Clears dialogOpen, re-enables the grid and hides whichever of the exit, hint, check and menu
     * overlays is showing. The success overlay is left to tombol_continue.
     */
    private void closeDialogs(){

        dialogOpen = false;

        setBoardEnabled(true);

        if (findViewById(R.id.layout_utama_dialog_exit).getVisibility() == View.VISIBLE) {
            AnimationHelper.hideWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) findViewById(R.id.layout_dialog_exit));

        }

        if (findViewById(R.id.layout_minta_bantuan).getVisibility() == View.VISIBLE) {
            AnimationHelper.hideWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_minta_bantuan), (RelativeLayout) findViewById(R.id.layout_bantuannya));

        }

        if (findViewById(R.id.layout_utama_cek).getVisibility() == View.VISIBLE) {

            AnimationHelper.hideWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_cek), (RelativeLayout) findViewById(R.id.layout_cek));

        }

        if (findViewById(R.id.layout_utama_menu).getVisibility() == View.VISIBLE) {
            AnimationHelper.hideWithAnimation(context, (RelativeLayout) findViewById(R.id.layout_utama_menu), (RelativeLayout) findViewById(R.id.layout_menu));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.resumeBanner();
    }

    /**
     * Clears the cursor cell and moves the cursor back to the previous cell of the word,
     * repainting the highlight and the hint colours. The cleared letter reaches pointStore on the
     * next save in letterClicked or in onDestroy.
     */
    public void tombolBackClick(View v){


        Animation buttonAnimation = new AlphaAnimation(1F, 0.8F);
        v.startAnimation(buttonAnimation);
        soundPlayer.playClick(true);

        if(selectedCell > -1 && selectedWord > -1) {

            cellTexts[selectedCell].setText(" ");
            playerGrid[selectedCell] = ' ';

            // On the word's first cell (i is 0), the cursor stays put and only the letter is
            // cleared.
            for (int i = 0; i < wordCells[selectedWord].length; i++) {
                if (wordCells[selectedWord][i] == selectedCell) {
                    if(i > 0){
                        if(wordCells[selectedWord][i-1] > -1) {
                            selectedCell = wordCells[selectedWord][i-1];
                            highlightCells(selectedCell);
                            markWrongLetters();
                            break;
                        }
                    }
                }
            }

        }


    }

    /**
     * Wires the exit overlay's buttons each time it opens: no_exit closes the overlays, and
     * oke_exit shows an interstitial and then finishes the activity.
     */
    public void setupExitDialog() {

        TextView cancelButton = (TextView) findViewById(R.id.no_exit);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialogs();
            }
        });

        TextView exitButton = (TextView) findViewById(R.id.oke_exit);
        exitButton.setClickable(true);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adManager.showInterstitialAndLaunch(null);

                finish();

            }
        });


    }

}
