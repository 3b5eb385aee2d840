/*
 * Runs one word-search round after another, from loading a category's word list to a finished
 * board and then a fresh one. Words are loaded, shuffled and placed on a char grid, with an
 * occupied mask marking cells that belong to words. Every other cell gets a letter from a seeded
 * Random, so a saved board can be rebuilt exactly. A highlighted stretch of cells is read back
 * from the grid and matched against the placed Katas. When the found set reaches the size of the
 * placed set, input is disabled, a completion animation plays, and showBoard builds a new round.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.AnimationHelper;
import unnamed.AdManager;
import unnamed.Direction;
import unnamed.ThemeManager;
import unnamed.WordListAdapter;
import unnamed.WordListLoader;

public class GameActivity extends AppCompatActivity implements CariKataLayout.OnWordHighlightedListener {

    private CariKataLayout gameBoard;
    private GridView wordListView;
    private WordListAdapter wordAdapter;
    private RelativeLayout wordListLabelGroup;
    private View checkmark;
    private AdManager adManager;
    /**
     * Read from the "Level" extra and passed to every WordListAdapter this activity creates; being
     * static, it keeps the last value across activity instances.
     */
    public static int level;
    /**
     * "ACAK" makes loadWords pick a random word-list asset; any other value is used directly as
     * the category name.
     */
    private String category = "ACAK";
    private ProgressDialog progressDialog;
    private int rows = 10;
    private int columns = 10;
    private String[] katas;
    private char[][] board;
    /**
     * placedKatas holds what placeKata managed to add and foundKatas the words the player has
     * matched. Kata.equals also matches reversed and overlapping words, so either set can keep
     * fewer entries than there are words.
     */
    private Set<Kata> placedKatas = new HashSet<>();
    private Set<Kata> foundKatas = new HashSet<>();
    /**
     * True where a placed word's letter sits; evaluatePlacement only lets a new word cross these
     * cells on a matching letter.
     */
    private boolean[][] occupied;
    /**
     * A shuffled list of every cell index (row * columns + col); placeWord tries start cells in
     * this order.
     */
    private int[] cellOrder;
    /**
     * Shuffled in place before each word is placed, so ties between equally good placements fall
     * on varying directions.
     */
    private final Direction[] directions = Direction.values();
    private ThemeManager theme;
    /** Seeds the random letters of the empty cells; each new board gets a new one. */
    private long fillSeed;
    /**
     * Shared by every MediaPlayer this activity starts, so each player frees itself once its sound
     * ends.
     */
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.cari_kata_activity_game);

        adManager = new AdManager(this);
        adManager.showBanner((RelativeLayout) findViewById(R.id.rel_banner));
        adManager.loadInterstitial();

        // Initialize Theme Mode.
        theme = new ThemeManager(this);

        // Without extras, level keeps its static value and category stays "ACAK".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            level = extras.getInt("Level");
            category = extras.getString("Kategory");
        }

        wordListLabelGroup = (RelativeLayout) findViewById(R.id.word_list_label_group);
        wordListView = (GridView) findViewById(R.id.grd_word_list);
        checkmark = findViewById(R.id.checkmark);

        gameBoard = (CariKataLayout) findViewById(R.id.game_board);
        columns = gameBoard.getNumColumns();
        rows = gameBoard.getNumRows();
        board = new char[rows][columns];
        occupied = new boolean[rows][columns];

        // A bundle that lacks "words" is handled as a fresh start, since restoring needs the word
        // array.
        if (savedInstanceState != null && savedInstanceState.get("words") == null) {
            /* we can't seem to restore the state, reseed the grid */
            savedInstanceState = null;
        }

        // Fresh start: asset reading runs on a worker thread behind a non-cancelable progress
        // dialog, and the board is built on the UI thread afterwards.
        if (savedInstanceState == null) {
            showProgressDialog();

            Runnable r = new Runnable() {
                public void run() {
                    loadWords();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // resetBoard must run first, since it clears the sets and the occupied
                            // mask that placeAllWords fills.
                            resetBoard();

                            placeAllWords();
                            gameBoard.setOnWordHighlightedListener(GameActivity.this);
                            populateWordList();

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (wordListLabelGroup != null) wordListLabelGroup.setVisibility(View.VISIBLE);
                            gameBoard.setVisibility(View.VISIBLE);

                            AlphaAnimation animation = new AlphaAnimation(0, 1);
                            animation.setDuration(500);
                            gameBoard.startAnimation(animation);
                        }
                    });
                }
            };
            new Thread(r).start();
        } else {
            // Restore order matters: fillSeed must be set before resetBoard, which fills the empty
            // cells from it, and resetBoard clears placedKatas before placeKata refills it.
            katas = savedInstanceState.getStringArray("words");
            fillSeed = savedInstanceState.getLong("fill");
            resetBoard();

            // Placing the saved Katas again rewrites their letters over the fill and rebuilds
            // placedKatas and the occupied mask.
            ArrayList<Kata> placement = savedInstanceState.getParcelableArrayList("solution");
            for (Kata kata : placement) {
                placeKata(kata);
            }

            ArrayList<Kata> found = savedInstanceState.getParcelableArrayList("found");
            foundKatas = new HashSet<Kata>(found);

            // no need to animate the word list view
            wordListView.setLayoutAnimation(null);

            gameBoard.setOnWordHighlightedListener(this);
            populateWordList();
            gameBoard.setVisibility(View.VISIBLE);
            if (wordListLabelGroup != null) {
                wordListLabelGroup.setVisibility(View.VISIBLE);
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        ((RelativeLayout) findViewById(R.id.lay_wordsearch)).setBackgroundResource(theme.getPortraitResId());
        ((CariKataLayout) findViewById(R.id.game_board)).setBackgroundResource(theme.getPanelResId());
        findViewById(R.id.no_exit).setBackgroundResource(theme.getButtonResId());
        findViewById(R.id.oke_exit).setBackgroundResource(theme.getButtonResId());
    }

    @Override
    public void onStart() {
        super.onStart();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        if (!dismissExitDialog()) {
            showExitDialog();
        }
    }

    @Override
    public void onWordHighlighted(List<Integer> word) {
        // The list holds cell indices from one end of the selection to the other. Either end can
        // be a word's start, because the word may have been traced backwards.
        int startCell = word.get(0);
        int endCell = word.get(word.size() - 1);

        StringBuilder sb = new StringBuilder();
        StringBuilder backwards = new StringBuilder();
        for (int cell : word) {
            // With 10 columns, cell 37 is row 3, column 7.
            int row = cell / columns;
            int col = cell % columns;

            char c = board[row][col];
            sb.append(c);
            backwards.insert(0, c);
        }

        Kata foundKata = null;
        for (Kata kata : placedKatas) {
            int start = kata.getRow() * columns + kata.getColumn();
            // A Kata is only tested if the selection starts or ends on its first cell, and then
            // only if the letters match its word forwards or backwards.
            if (start == startCell || start == endCell) {
                if (kata.getWord().equals(sb.toString()))
                    foundKata = kata;

                if (foundKata == null && kata.getWord().equals(backwards.toString()))
                    foundKata = kata;

                if (foundKata != null) {
                    // add returns false for a word already found, so highlighting it again redraws
                    // the mark but plays no sound.
                    boolean isNew = foundKatas.add(foundKata);
                    gameBoard.highlightKata(foundKata);
                    wordAdapter.markFound(foundKata);

                    if (isNew) {
                        // play a sound
                        MediaPlayer player = MediaPlayer.create(this, R.raw.word_found);
                        player.setOnCompletionListener(releaseWhenDone);
                        player.start();
                    }

                    break;
                }
            }
        }

        /* the activity is done! */
        if (foundKatas.size() == placedKatas.size()) {
            // Runs again after each match once every placed word is found, including a repeat
            // match.
            onAllWordsFound();
        }
    }

    /**
     * Starts the next round on the UI thread, here including the asset reading in loadWords. It
     * fades the views back in over one second and re-enables the input that onAllWordsFound turned
     * off.
     */
    private void showBoard() {
        loadWords();
        resetBoard();

        placeAllWords();
        populateWordList();

        AlphaAnimation animation2 = new AlphaAnimation(0, 1);
        animation2.setDuration(1000);

        // release orientation lock
        animation2.setAnimationListener(new AlphaAnimation.AnimationListener() {
            public void onAnimationStart(Animation a) { }
            public void onAnimationRepeat(Animation a) { }
            public void onAnimationEnd(Animation a) {
                // Once the fade-in ends, the screen may rotate freely again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        });

        gameBoard.startAnimation(animation2);
        if (wordListLabelGroup != null) wordListLabelGroup.startAnimation(animation2);
        wordListView.startAnimation(animation2);

        gameBoard.setEnabled(true);
        wordListView.setEnabled(true);
    }

    /**
     * Fades the board, label and word list out over 500 ms, with fillAfter keeping them hidden.
     * Then it shows the checkmark with a sound, drops it in for 700 ms, waits 2 s, flies it off
     * for 700 ms, and finally calls showBoard.
     */
    private void playCompletionAnimation() {
        AlphaAnimation animation1 = new AlphaAnimation(1, 0);
        animation1.setFillAfter(true);
        animation1.setDuration(500);

        animation1.setAnimationListener(new AlphaAnimation.AnimationListener() {
            public void onAnimationStart(Animation a) { }
            public void onAnimationRepeat(Animation a) { }

            public void onAnimationEnd(Animation a) {
                checkmark.setVisibility(View.VISIBLE);

                MediaPlayer player = MediaPlayer.create(GameActivity.this, R.raw.cling);
                player.setOnCompletionListener(releaseWhenDone);
                player.start();
                YoYo.with(Techniques.DropOut).duration(700).withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Holds the checkmark on screen for 2000 ms before it leaves.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        YoYo.with(Techniques.TakingOff).duration(700).withListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                showBoard();
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                            }
                                        }).playOn(checkmark);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }
                ).playOn(checkmark);
            }
        });

        gameBoard.startAnimation(animation1);
        if (wordListLabelGroup != null) wordListLabelGroup.startAnimation(animation1);
        wordListView.startAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(1, 0);
        animation2.setFillAfter(true);
        animation2.setDuration(500);
        animation2.setAnimationListener(new AlphaAnimation.AnimationListener() {
            public void onAnimationStart(Animation a) { }
            public void onAnimationRepeat(Animation a) { }

            public void onAnimationEnd(Animation animation) {
                wordListView.startLayoutAnimation();
            }
        });
    }

    /**
     * Input is disabled first, so no further highlights arrive while the completion sequence runs.
     */
    private void onAllWordsFound() {
        // disable all input
        gameBoard.setEnabled(false);
        wordListView.setEnabled(false);

        adManager.showInterstitialAndLaunch(null);
        playCompletionAnimation();
    }

    /**
     * Chooses a category, shows its label, and reads its word list into katas. It also draws a new
     * fillSeed, so the next resetBoard fills a different set of random letters.
     */
    private void loadWords() {
        // Used when the "carikata" asset folder lists no files, including when listing it throws.
        String kategory = "BELANJA";
        if (category.equals("ACAK")) {
            String[] assets = new String[]{};

            try {
                assets = getAssets().list("carikata");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (assets.length > 0) {
                int i = new Random().nextInt(assets.length);
                kategory = assets[i];
                // An asset named "hewan.dat" becomes the category "HEWAN".
                kategory = kategory.replaceAll(".dat", "").toUpperCase();
            }
        } else {
            kategory = category;
        }

        // onCreate runs this on a worker thread, so the label is set on the UI thread.
        final String label = kategory;
        runOnUiThread(new Runnable() {
            public void run() {
                ((TextView) findViewById(R.id.txt_wordlist_label)).setText(label);
            }
        });

        // The category is turned back into a file name in lower case with hyphens for spaces, so
        // "BUAH SEGAR" reads "buah-segar.dat".
        Set<String> wordsSet = WordListLoader.readWordList(this, kategory.toLowerCase().replace(" ", "-") + ".dat");
        katas = WordListLoader.listToArray(wordsSet);
        fillSeed = new Random().nextLong();
    }

    /**
     * Not cancelable, so the player cannot reach a half-built board. It is dismissed once the
     * board is ready, or in onStop.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Gives the grid to the board view and fills the word list, sorted with Kata.compareByWord.
     * Words already found are marked, which keeps them marked after a restore.
     */
    private void populateWordList() {
        gameBoard.setLetterBoard(board);

        ArrayList<Kata> sortedKatas = new ArrayList<>(placedKatas);
        Collections.sort(sortedKatas);

        wordAdapter = new WordListAdapter(this, sortedKatas, level);
        wordAdapter.addFoundWords(foundKatas);
        wordListView.setAdapter(wordAdapter);
    }

    /**
     * The four keys written here are the ones the restore branch of onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelableArrayList("solution", new ArrayList<>(placedKatas));
        savedInstanceState.putParcelableArrayList("found", new ArrayList<>(foundKatas));
        savedInstanceState.putStringArray("words", katas);
        savedInstanceState.putLong("fill", fillSeed);
    }

    /**
     * Builds a random start-cell order and a random word order from a time-seeded Random, then
     * places each word in turn. Words placed earlier meet an emptier board.
     */
    private void placeAllWords() {
        cellOrder = new int[rows * columns];

        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < cellOrder.length; i++) {
            cellOrder[i] = i;
        }
        // Swaps each position i with a lower index in [0, i), from the end down to 1.
        for (int i = cellOrder.length - 1; i >= 1; i--) {
            int j = random.nextInt(i);
            int t = cellOrder[i];
            cellOrder[i] = cellOrder[j];
            cellOrder[j] = t;
        }
        for (int i = katas.length - 1; i >= 1; i--) {
            int j = random.nextInt(i);
            String t = katas[i];
            katas[i] = katas[j];
            katas[j] = t;
        }

        for (String word : katas) {
            placeWord(word);
        }
    }

    /**
     * Puts one word at the start cell and direction where it shares the most letters with words
     * already placed. If no placement scores 0 or more, the word is left off the board.
     */
    private void placeWord(String word) {
        // Skipped only when the word is longer than both sides; evaluatePlacement still rejects
        // any direction without enough room.
        if (word.length() > columns && word.length() > rows) {
            return;
        }

        Random r = new Random();
        for (int i = directions.length - 1; i >= 1; i--) {
            int j = r.nextInt(i);
            Direction t = directions[i];
            directions[i] = directions[j];
            directions[j] = t;
        }

        int bestScore = -1;
        int bestRow = -1;
        int bestCol = -1;
        Direction bestDirection = null;

        for (int cell : cellOrder) {
            int col = cell % columns;
            int row = cell / columns;

            for (Direction dir : directions) {
                int score = evaluatePlacement(word, dir, row, col);
                // Strict > keeps the first placement to reach a score, so ties go to the earlier
                // cell in cellOrder and the earlier direction in the shuffled array.
                if (score > bestScore) {
                    bestScore = score;
                    bestRow = row;
                    bestCol = col;
                    bestDirection = dir;
                }
            }
        }

        if (bestScore >= 0) {
            placeKata(new Kata(word, bestRow, bestCol, bestDirection, GameActivity.this));
        }
    }

    /**
     * Writes the word's letters along its direction, marks those cells occupied, and records the
     * Kata. The same steps serve fresh placement and restore.
     */
    private void placeKata(Kata kata) {
        int r = kata.getRow();
        int c = kata.getColumn();
        String word = kata.getWord();
        Direction dir = kata.getDirection();

        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            board[r][c] = ch;
            occupied[r][c] = true;
            // A diagonal changes both row and column, since the vertical and horizontal checks are
            // separate.
            if (dir.isNorth()) {
                r--;
            } else if (dir.isSouth()) {
                r++;
            }
            if (dir.isWest()) {
                c--;
            } else if (dir.isEast()) {
                c++;
            }
        }
        placedKatas.add(kata);
    }

    /**
     * Returns -1 when the word runs past the edge or meets a different letter in an occupied cell.
     * Otherwise it returns how many letters land on matching occupied cells: "KUDA" crossing one
     * existing "U" scores 1, and a spot on free cells scores 0.
     */
    private int evaluatePlacement(String word, Direction d, int row, int col) {
        int space = stepsUntilEdge(d, row, col);
        if (space < word.length()) {
            return -1;
        }

        int r = row;
        int c = col;
        int score = 0;

        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (occupied[r][c] && board[r][c] != ch) {
                return -1;
            }
            if (occupied[r][c]) {
                score++;
            }
            if (d.isNorth()) {
                r--;
            } else if (d.isSouth()) {
                r++;
            }
            if (d.isWest()) {
                c--;
            } else if (d.isEast()) {
                c++;
            }
        }
        return score;
    }

    /**
     * The count of cells from the start cell towards the edge, which evaluatePlacement compares
     * with the word length. SOUTH from row 3 of 10 gives 7, so a 7-letter word fits in rows 3 to
     * 9.
     */
    private int stepsUntilEdge(Direction dir, int row, int col) {
        switch (dir) {
            case NORTH:
                return row;
            case SOUTH:
                return rows - row;
            case EAST:
                return columns - col;
            case WEST:
                return col;
            case NORTH_EAST:
                return Math.min(row, columns - col);
            case NORTH_WEST:
                return Math.min(row, col);
            case SOUTH_EAST:
                return Math.min(rows - row, columns - col);
            case SOUTH_WEST:
                return Math.min(rows - row, col);
            default:
                return 0;
        }
    }

    /**
     * Clears the found and placed sets, the highlights and the occupied mask. It then fills every
     * cell with a letter A to Z drawn from fillSeed, and placed words overwrite those letters
     * later.
     */
    private void resetBoard() {
        foundKatas.clear();
        placedKatas.clear();
        gameBoard.clearHighlights();

        for (int i = 0; i < occupied.length; i++) {
            for (int j = 0; j < occupied[i].length; j++) {
                occupied[i][j] = false;
            }
        }

        // Empty cells take random letters from fillSeed, which the saved state keeps, so a restored
        // board shows the same ones.
        Random fill = new Random(fillSeed);
        for (int i = 0; i < board.length; i++) {
            for (int j = 0; j < board[i].length; j++) {
                board[i][j] = (char) ('A' + fill.nextInt(26));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the ads created in onCreate, then asks the runtime for a garbage collection.
        adManager.destroyAds();
        Runtime.getRuntime().gc();
    }

    /**
     * Shows the exit panel with its animation and wires its buttons: "no" hides it again and "yes"
     * finishes the activity.
     */
    public void showExitDialog() {
        AnimationHelper.showWithAnimation(GameActivity.this, (RelativeLayout) findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) findViewById(R.id.layout_dialog_exit));

        TextView noExit = (TextView) findViewById(R.id.no_exit);
        noExit.setClickable(true);
        noExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitDialog();
            }
        });
        TextView yesExit = (TextView) findViewById(R.id.oke_exit);
        yesExit.setClickable(true);
        yesExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivity.this.finish();
            }
        });
    }

    /**
     * Returns true only when it hid a visible exit panel, so the first back press opens the panel
     * and the second closes it.
     */
    private boolean dismissExitDialog() {
        if (((RelativeLayout) findViewById(R.id.layout_utama_dialog_exit)).getVisibility() == View.VISIBLE) {
            AnimationHelper.hideWithAnimation(GameActivity.this, (RelativeLayout) findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) findViewById(R.id.layout_dialog_exit));
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed here and paused in onPause, in step with the activity.
        adManager.resumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }
}
