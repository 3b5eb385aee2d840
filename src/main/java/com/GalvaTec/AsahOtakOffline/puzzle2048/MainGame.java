/*
 * Runs one 2048 game screen: it lays out the board, fonts and buttons, routes touches, swipe moves
 * and the back key according to an integer state, and draws the board with score, time and best
 * panels plus one overlay per state. The state field drives everything. update ticks the clock and
 * recomputes the score only while playing, onTouch and onBack switch among the five states, and
 * drawScreen picks the overlay from it. Each move passes a direction code to board.slide, and a
 * win or a blocked board calls endGame, which saves the score and enters the game-over state.
 * setupScreen builds the board and then calls restartGame, which resets board, score, clock and
 * flags.
 */
package com.GalvaTec.AsahOtakOffline.puzzle2048;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.ThemeManager;
import unnamed.GameBoard2;
import unnamed.TextWidget;
import unnamed.ScreenshotSharer;
import unnamed.ScoreStore;
import unnamed.ScoreStore.ScoreData;

/**
 * Main class responsible for 2048 game
 * @see android.os.SystemClock
 * @see ThemeManager
 */
public class MainGame extends Screen {
    /**
     * Static, so each onCreate replaces the one instance shared by every MainGame; setupScreen
     * reads its background resource and shadow colour.
     */
    public static ThemeManager theme; /* Responsible themes manager*/
    Paint titlePaint = new Paint();
    Paint labelPaint = new Paint();
    Paint panelPaint = new Paint(); /* Paint used to draw various shapes and rectangles etc*/
    Paint valuePaint = new Paint(); /* paint used to draw values etc*/
    Paint overlayPaint = new Paint(); /* paint used to make a transparent overlay for various menu screens etc*/
    /**
     * Created with this screen as its argument and read again on every saveScore call, so the best
     * record shown always comes from storage rather than memory.
     */
    ScoreStore scoreStore = new ScoreStore(this); /* local score storage*/
    GameBoard2 board; /* game board*/
    /**
     * Every branch in update, onBack, onTouch, the move methods and drawScreen compares against
     * these values, so a new state needs a branch in each of them.
     */
    final int STATE_PLAYING = 1, STATE_MENU = 2, STATE_OVER = 3, STATE_CONFIRM = 4, STATE_HELP = 5; /* various game states*/
    int state = STATE_PLAYING; /* default state*/
    /**
     * Set only by a move whose slide returns true and cleared by restartGame; drawScreen uses it
     * to choose between the win and game-over titles.
     */
    boolean won = false; /* whether the game was won*/
    /**
     * Overwritten from board.computeScore on each update while playing and again in endGame;
     * saveScore compares it against the stored best.
     */
    int score = 0; /* game score*/
    TextWidget restartButton, menuButton, yesButton, noButton, rateButton, howToPlayButton, shareButton, exitButton, gameOverRestartButton, gameOverShareButton;
    float boardX, boardY; /* position for game board*/
    private Bitmap background; /* background */
    /**
     * Holds the last bitmap built by shareScreenshot; it is replaced on every share.
     */
    Bitmap screenshot; /* screenshot */
    int extraCount = 0;
    /**
     * Used only as a seconds counter: it is set to all zero fields, then advanced one second at a
     * time and formatted as "mm:ss". After 75 ticks it reads "01:15".
     */
    Calendar clock = Calendar.getInstance(); /* to count up time after game starts*/

    /**
     * Time of the last clock tick; update compares the current elapsedRealtime against it to
     * decide when to add a second.
     */
    private long lastTickMillis;
    private long lastElapsedMillis = SystemClock.elapsedRealtime(); /* stores time used to calculate difference between seconds etc*/

    /**
     * Always refreshed from scoreStore after a save, and drawScreen reads both its score and
     * details[0], the time string stored with that score.
     */
    ScoreData bestRecord; /* to store previous best score and recent score */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        theme = new ThemeManager(this);
        initScreen();
        // Clears the counter before the first game; restartGame repeats the same reset.
        clock.set(0, 0, 0, 0, 0, 0); /* initialize time*/
        bestRecord = scoreStore.loadScore();
        // A record without details cannot be drawn, since drawScreen measures details[0]. With
        // score 0 and the clock at zero, saveScore writes a "00:00" record whenever the stored
        // score is not above zero.
        if (bestRecord.details == null) /* if no record is stored yet, store one*/
            saveScore();
    }

    public void finishScreen() {
        // Called from endGame on every finish, whether won or lost, before the state becomes
        // STATE_OVER; null is passed as the only argument.
        intentHelper.showInterstitialAndLaunch(null);
    }

    @Override
    public void setupScreen() { /* initialize paints game board dimensions and other setups*/
        super.setupScreen();
        // The same font asset is loaded twice; labelFont is also passed to every TextWidget, so
        // all text on this screen shares one typeface.
        Typeface labelFont = Typeface.createFromAsset(getAssets(), "BRITANIC.TTF");
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "BRITANIC.TTF");
        titlePaint.setTextSize(dpToPx(50));
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(getResources().getColor(R.color.white));
        titlePaint.setTypeface(titleFont);
        labelPaint.setTextSize(dpToPx(15));
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.white));
        labelPaint.setTypeface(labelFont);
        valuePaint.setTextSize(dpToPx(20));
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(getResources().getColor(R.color.white));
        valuePaint.setTypeface(labelFont);
        // Decoded once per setup and drawn unscaled at the canvas origin at the start of every
        // drawScreen call.
        background = BitmapFactory.decodeResource(getResources(), theme.getBackgroundResId());
        // panelPaint and overlayPaint are replaced by fresh Paint objects here, so anything set on
        // the field initialisers' instances is discarded.
        panelPaint = new Paint();
        panelPaint.setColor(theme.getShadowColor());
        panelPaint.setAntiAlias(true);
        overlayPaint = new Paint();
        overlayPaint.setColor(getResources().getColor(R.color.trans_white_background));
        overlayPaint.setAntiAlias(true);
        configure(1);
        // The board is square at three quarters of the screen width and centred horizontally. On a
        // 1080 px wide screen it is 810 px wide with boardX = 135.
        float boardWidth = getScreenWidth() * 0.75f;
        float boardHeight = boardWidth;
        boardX = (getScreenWidth() - boardWidth) / 2.0f;
        // drawScreen places the info boxes using the same 25% figure, so both lines must change
        // together if the board moves.
        boardY = getScreenHeight() * 0.25f;
        // Both grid dimensions come from the same integer resource, so the grid is always square.
        board = new GameBoard2(getResources().getInteger(R.integer.Board_width), getResources().getInteger(R.integer.Board_width), this, boardWidth, boardHeight);
        restartButton = new TextWidget(getResources().getString(R.string.Restart), 15, labelFont, getResources().getColor(R.color.white), boardX, boardY, this, false);
        // Restart sits 5 dp above the board's left edge and Menu 5 dp above its right edge; the y
        // position is set after construction because it depends on the widget's measured height.
        restartButton.y = boardY - restartButton.getHeight() - dpToPx(5);
        menuButton = new TextWidget(getResources().getString(R.string.Menu), 15, labelFont, getResources().getColor(R.color.white), boardX, boardY, this, false);
        menuButton.y = boardY - menuButton.getHeight() - dpToPx(5);
        menuButton.x = boardX + boardWidth - menuButton.getWidth();
        yesButton = new TextWidget(getResources().getString(R.string.Yes), 25, labelFont, getResources().getColor(R.color.black), boardX, boardY, this, false);
        // Yes is placed with its right edge 20 dp left of centre and No with its left edge 20 dp
        // right of centre, both at half the screen height.
        yesButton.y = getScreenHeight() / 2;
        yesButton.x = getScreenWidth() / 2 - yesButton.getWidth() - dpToPx(20);
        noButton = new TextWidget(getResources().getString(R.string.No), 25, labelFont, getResources().getColor(R.color.black), getScreenWidth() / 2 + dpToPx(20), getScreenHeight() / 2, this, false);
        // The four menu buttons form a centred column starting at 40% of the height, each placed
        // 20 dp below the bottom of the previous one, so reordering them means changing which
        // widget each y is chained from.
        rateButton = new TextWidget(getResources().getString(R.string.Rate), 25, labelFont, getResources().getColor(R.color.black), 0, getScreenHeight() * 0.4f, this, false);
        rateButton.x = getScreenWidth() / 2 - rateButton.getWidth() / 2;
        howToPlayButton = new TextWidget(getResources().getString(R.string.How_To_Play), 25, labelFont, getResources().getColor(R.color.black), 0, rateButton.y + rateButton.getHeight() + dpToPx(20), this, false);
        howToPlayButton.x = getScreenWidth() / 2 - howToPlayButton.getWidth() / 2;
        shareButton = new TextWidget(getResources().getString(R.string.Share_menu), 25, labelFont, getResources().getColor(R.color.black), 0, howToPlayButton.y + howToPlayButton.getHeight() + dpToPx(20), this, false);
        shareButton.x = getScreenWidth() / 2 - shareButton.getWidth() / 2;
        exitButton = new TextWidget(getResources().getString(R.string.Exit), 25, labelFont, getResources().getColor(R.color.black), 0, shareButton.y + shareButton.getHeight() + dpToPx(20), this, false);
        exitButton.x = getScreenWidth() / 2 - exitButton.getWidth() / 2;
        // The game-over column starts lower, at half the height, with Share above Restart.
        gameOverShareButton = new TextWidget(getResources().getString(R.string.Share), 25, labelFont, getResources().getColor(R.color.black), 0, getScreenHeight() * 0.5f, this, false);
        gameOverShareButton.x = getScreenWidth() / 2 - gameOverShareButton.getWidth() / 2;
        gameOverRestartButton = new TextWidget(getResources().getString(R.string.Restart_gameover), 25, labelFont, getResources().getColor(R.color.black), 0, gameOverShareButton.y + gameOverShareButton.getHeight() + dpToPx(20), this, false);
        gameOverRestartButton.x = getScreenWidth() / 2 - gameOverRestartButton.getWidth() / 2;
        // Must come last, since it calls board.reset and needs the board built above.
        restartGame();
    }

    @Override
    public synchronized void update() {
        super.update();
        // Score and clock advance only while playing, so the time is frozen behind every overlay
        // and after the game ends.
        if (state == STATE_PLAYING) {
            score = board.computeScore();
            lastElapsedMillis = SystemClock.elapsedRealtime();
            // At most one second is added per update call, however much time has passed. Two
            // updates 2500 ms apart add one second, not two.
            if (lastElapsedMillis - lastTickMillis > 1000) {
                lastTickMillis = SystemClock.elapsedRealtime();
                clock.add(Calendar.SECOND, 1);
            }
        }
    }

    @Override
    public synchronized void onDrag(PointF delta) {
    }

    @Override
    public synchronized void onBack() {
        // Back from the menu, confirm or help overlays returns to play, back during play opens the
        // menu, and only the game-over screen leaves through exitGame.
        if (state == STATE_PLAYING)
            state = STATE_MENU;
        else if (state == STATE_CONFIRM)
            state = STATE_PLAYING;
        else if (state == STATE_HELP)
            state = STATE_PLAYING;
        else if (state == STATE_MENU)
            state = STATE_PLAYING;
        else if (state == STATE_OVER)
            exitGame();
    }

    @Override
    public synchronized void onTouch(float evX, float evY, MotionEvent event) {
        if (state == STATE_MENU) {
            // On press, each button for which onTouch reports true is tinted red as feedback; the
            // action itself waits for the release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (rateButton.onTouch(event))
                    rateButton.tint(getResources().getColor(R.color.red));
                if (howToPlayButton.onTouch(event))
                    howToPlayButton.tint(getResources().getColor(R.color.red));
                if (shareButton.onTouch(event))
                    shareButton.tint(getResources().getColor(R.color.red));
                if (exitButton.onTouch(event))
                    exitButton.tint(getResources().getColor(R.color.red));
            }
            // Tints are cleared before the checks so every button looks unpressed after release,
            // whichever one fires.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rateButton.clearTint();
                howToPlayButton.clearTint();
                shareButton.clearTint();
                exitButton.clearTint();
                // On release, the action runs only when onTouch reports true for the release
                // event, so a press that slides off a button does nothing. Each check is
                // independent, so overlapping buttons could all fire.
                if (rateButton.onTouch(event)) {
                    rateApp();
                }
                if (howToPlayButton.onTouch(event))
                    state = STATE_HELP;
                if (shareButton.onTouch(event))
                    shareScreenshot();
                if (exitButton.onTouch(event))
                    exitGame();
            }

        } else if (state == STATE_CONFIRM) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (noButton.onTouch(event))
                    noButton.tint(getResources().getColor(R.color.red));
                if (yesButton.onTouch(event))
                    yesButton.tint(getResources().getColor(R.color.red));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                noButton.clearTint();
                yesButton.clearTint();
                // No returns to play with the board untouched; Yes goes through restartGame, which
                // also sets the state back to playing.
                if (noButton.onTouch(event)) {
                    state = STATE_PLAYING;
                }
                if (yesButton.onTouch(event))
                    restartGame();
            }
        } else if (state == STATE_OVER) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (gameOverRestartButton.onTouch(event))
                    gameOverRestartButton.tint(getResources().getColor(R.color.red));
                if (gameOverShareButton.onTouch(event))
                    gameOverShareButton.tint(getResources().getColor(R.color.red));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                gameOverShareButton.clearTint();
                gameOverRestartButton.clearTint();
                if (gameOverShareButton.onTouch(event))
                    shareScreenshot();
                if (gameOverRestartButton.onTouch(event))
                    restartGame();
            }
        } else if (state == STATE_PLAYING) {
            // The in-game buttons tint black rather than red, since their text is white on the
            // background.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (menuButton.onTouch(event))
                    menuButton.tint(getResources().getColor(R.color.black));
                if (restartButton.onTouch(event))
                    restartButton.tint(getResources().getColor(R.color.black));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                menuButton.clearTint();
                restartButton.clearTint();
                // Menu and Restart open overlays instead of acting directly; the restart is only
                // carried out after Yes in STATE_CONFIRM.
                if (menuButton.onTouch(event))
                    state = STATE_MENU;
                if (restartButton.onTouch(event))
                    state = STATE_CONFIRM;
            }
        }
    }

    @Override
    public void moveLeft() {
        if (state == STATE_PLAYING) {
            // A true result from slide ends the game as a win, and endGame saves the score.
            // Otherwise the game is lost only when no cell is empty and no merge is possible. A
            // full board that still allows a merge keeps the game going.
            if (board.slide(0)) {
                won = true;
                endGame();
            } else if (!board.hasEmptyCell() && !board.canMove())
                endGame();
        }
    }

    @Override
    public void moveRight() {
        if (state == STATE_PLAYING) {
            // Direction code 1 is passed here; the win and loss checks are the same as in
            // moveLeft, which uses code 0.
            if (board.slide(1)) {
                won = true;
                endGame();
            } else if (!board.hasEmptyCell() && !board.canMove())
                endGame();
        }
    }

    @Override
    public void moveUp() {
        if (state == STATE_PLAYING) {
            // Direction code 2 is used for up; the checks match moveLeft.
            if (board.slide(2)) {
                won = true;
                endGame();
            } else if (!board.hasEmptyCell() && !board.canMove())
                endGame();
        }
    }

    @Override
    public void moveDown() {
        if (state == STATE_PLAYING) {
            // Direction code 3 is used for down; the checks match moveLeft.
            if (board.slide(3)) {
                won = true;
                endGame();
            } else if (!board.hasEmptyCell() && !board.canMove())
                endGame();
        }
    }

    public void restartGame() {
        score = 0;
        // Clears the inherited swipe offsets so a gesture in progress carries nothing into the new
        // game.
        swipeOffsetY = 0;
        swipeOffsetX = 0;
        board.reset();
        state = STATE_PLAYING;
        // Resets the seconds counter, while lastTickMillis keeps its old value, so the next tick
        // timing continues from before the restart.
        clock.set(0, 0, 0, 0, 0, 0);
        won = false;

    }

    /**
     * The score of the final board is saved first so that finishScreen and the game-over screen
     * come after the record is already stored.
     */
    public synchronized void endGame() {
        // Recomputed here because update only refreshes the score while playing, and the final
        // slide happens between two updates.
        score = board.computeScore();
        saveScore();
        finishScreen();
        state = STATE_OVER;
    }

    public void rateApp() {
        // Builds a store link from this app's package name; if no installed activity handles it,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    public void shareScreenshot() {
        ScreenshotSharer ss = new ScreenshotSharer();
        // A full-screen ARGB_8888 bitmap the size of the display, drawn through its own Canvas
        // rather than copied from the view.
        screenshot = Bitmap.createBitmap(getScreenWidth(), getScreenHeight(), Bitmap.Config.ARGB_8888);
        Canvas screenshotCanvas = new Canvas();
        screenshotCanvas.setBitmap(screenshot);
        // The state is forced to STATE_PLAYING for the draw so the image shows the board and
        // panels without the menu or game-over overlay, then restored so the screen returns to
        // where it was.
        int state_moment = state;
        state = STATE_PLAYING;
        drawScreen(screenshotCanvas);
        state = state_moment;
        ss.share(this, screenshot);
    }

    public void saveScore() {
        SimpleDateFormat sdf;
        // "mm:ss" matches the format shown in the time box, so the stored detail reads the same as
        // the live clock.
        sdf = new SimpleDateFormat("mm:ss");
        bestRecord = scoreStore.loadScore();
        // Ties replace the stored record, which updates its time. With a best of 512 at "02:10",
        // finishing on 512 at "01:30" stores 512 with "01:30".
        if (score >= bestRecord.score) {
            ScoreData currentRecord = new ScoreData();
            currentRecord.score = score;
            currentRecord.details = new String[1];
            currentRecord.details[0] = sdf.format(clock.getTime());
            scoreStore.saveScore(currentRecord);
            // Read back from storage instead of copying currentRecord, so the displayed best is
            // what the store actually holds.
            bestRecord = scoreStore.loadScore();
        }
    }

    @Override
    public void drawScreen(Canvas c) {
        float padding = dpToPx(4);
        float boxWidth = dpToPx(70);
        float boxHeight = dpToPx(70);
        float boxBestWidth = dpToPx(70);
        // The score box lines up with the board's left edge, the time box with its right edge, and
        // the best box is centred between them; all three are 70 dp square.
        float scoreX = boardX, timeBoxX = boardX + board.width - boxWidth;
        // Uses the same 25% of height as boardY, plus the board height and a 10 dp gap, so the
        // boxes sit just below the board.
        float boxY = getScreenHeight() * 0.25f + board.height + dpToPx(10);
        c.drawBitmap(background, 0, 0, null);
        c.drawText(getResources().getString(R.string.Title), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.Title)) / 2.0f, getScreenHeight() * 0.15f, titlePaint);
        Rect rect = new Rect();
        // The title's pixel height is measured into rect so the subtitle can be placed half that
        // height plus padding below the title baseline.
        titlePaint.getTextBounds(getResources().getString(R.string.Title), 0, getResources().getString(R.string.Title).length(), rect);
        c.drawText(getResources().getString(R.string.Subtitle), getScreenWidth() / 2 - labelPaint.measureText(getResources().getString(R.string.Subtitle)) / 2.0f, getScreenHeight() * 0.15f + rect.height() / 2 + padding, labelPaint);
        board.draw(c, boardX, boardY);
        c.drawRoundRect(new RectF(scoreX, boxY, scoreX + boxWidth, boxY + boxHeight), dpToPx(5), dpToPx(5), panelPaint);
        labelPaint.getTextBounds(getResources().getString(R.string.Score), 0, getResources().getString(R.string.Score).length(), rect);
        c.drawText(getResources().getString(R.string.Score), scoreX + boxWidth / 2 - rect.width() / 2, rect.height() + boxY + padding, labelPaint);
        // rect is reused for each measurement; getTextBounds overwrites it, so each text must be
        // measured right before it is drawn.
        valuePaint.getTextBounds("" + score, 0, ("" + score).length(), rect);
        // The baseline sits half the text height below the box centre, which centres the digits
        // vertically. It adds boxWidth, which matches only because the boxes are square.
        c.drawText("" + score, scoreX + boxWidth / 2 - rect.width() / 2, boxY + boxWidth / 2 + rect.height() / 2, valuePaint);
        c.drawRoundRect(new RectF(timeBoxX, boxY, timeBoxX + boxWidth, boxY + boxHeight), dpToPx(5), dpToPx(5), panelPaint);
        labelPaint.getTextBounds(getResources().getString(R.string.Time), 0, getResources().getString(R.string.Time).length(), rect);
        c.drawText(getResources().getString(R.string.Time), timeBoxX + boxWidth / 2 - rect.width() / 2, rect.height() + boxY + padding, labelPaint);
        String timeString = new SimpleDateFormat("mm:ss").format(clock.getTime());
        valuePaint.getTextBounds(timeString, 0, timeString.length(), rect);
        c.drawText(timeString, timeBoxX + boxWidth / 2 - rect.width() / 2, boxY + boxWidth / 2 + rect.height() / 2, valuePaint);
        c.drawRoundRect(new RectF(getScreenWidth() / 2 - boxBestWidth / 2, boxY, getScreenWidth() / 2 + boxBestWidth / 2, boxY + boxHeight), dpToPx(5), dpToPx(5), panelPaint);
        labelPaint.getTextBounds(getResources().getString(R.string.Best), 0, getResources().getString(R.string.Best).length(), rect);
        c.drawText(getResources().getString(R.string.Best), getScreenWidth() / 2 - rect.width() / 2, rect.height() + boxY + padding, labelPaint);
        valuePaint.getTextBounds("" + bestRecord.score, 0, ("" + bestRecord.score).length(), rect);
        // The best score is drawn at 40% of the box height and its stored time two text heights
        // lower, stacking both lines in one box.
        c.drawText("" + bestRecord.score, getScreenWidth() / 2 - rect.width() / 2, boxY + boxHeight * 0.4f + rect.height() / 2, valuePaint);
        valuePaint.getTextBounds(bestRecord.details[0], 0, bestRecord.details[0].length(), rect);
        c.drawText(bestRecord.details[0], getScreenWidth() / 2 - rect.width() / 2, boxY + boxHeight * 0.4f + rect.height() * 2, valuePaint);
        restartButton.draw(c);
        menuButton.draw(c);
        // Overlays are drawn after the board and panels so the translucent white layer covers
        // them, and only one overlay is drawn per state.
        if (state == STATE_MENU) {
            c.drawRect(0, 0, getScreenWidth(), getScreenHeight(), overlayPaint);
            c.drawText(getResources().getString(R.string.Menu), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.Menu)) / 2.0f, getScreenHeight() * 0.35f, titlePaint);
            rateButton.draw(c);
            howToPlayButton.draw(c);
            shareButton.draw(c);
            exitButton.draw(c);
        } else if (state == STATE_CONFIRM) {
            c.drawRect(0, 0, getScreenWidth(), getScreenHeight(), overlayPaint);
            c.drawText(getResources().getString(R.string.Restart_question), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.Restart_question)) / 2.0f, getScreenHeight() * 0.35f, titlePaint);
            noButton.draw(c);
            yesButton.draw(c);
        } else if (state == STATE_OVER) {
            c.drawRect(0, 0, getScreenWidth(), getScreenHeight(), overlayPaint);
            if (won)
                c.drawText(getResources().getString(R.string.Win), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.Win)) / 2.0f, getScreenHeight() * 0.35f, titlePaint);
            else
                c.drawText(getResources().getString(R.string.game_over), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.game_over)) / 2.0f, getScreenHeight() * 0.35f, titlePaint);
            gameOverRestartButton.draw(c);
            gameOverShareButton.draw(c);
        } else if (state == STATE_HELP) {
            c.drawRect(0, 0, getScreenWidth(), getScreenHeight(), overlayPaint);
            c.drawText(getResources().getString(R.string.How_To_Play), getScreenWidth() / 2 - titlePaint.measureText(getResources().getString(R.string.How_To_Play)) / 2.0f, getScreenHeight() * 0.35f, titlePaint);
            // The help text wraps to the board width with 1.3 line spacing; StaticLayout draws at
            // the canvas origin, hence the translate before drawing.
            StaticLayout helpTextLayout = new StaticLayout(getResources().getString(R.string.help), new TextPaint(valuePaint), (int) board.width, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
            c.translate(boardX, getScreenHeight() * 0.45f);
            helpTextLayout.draw(c);
            // Undoes the translate so super.drawScreen and later draws use the original origin.
            c.translate(-(boardX), -(getScreenHeight() * 0.45f));
        }
        // Called after all of this screen's drawing, so anything the superclass draws appears on
        // top of the overlays.
        super.drawScreen(c);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing about the board, score, clock or state is written to outState here; only the
        // best record persists, through scoreStore.
        super.onSaveInstanceState(outState);
    }
}
