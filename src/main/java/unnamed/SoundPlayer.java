/*
 * Plays short sound effects from raw resources through Android MediaPlayer, keeping one player per
 * effect in its own field. Every play method returns at once when the muted flag given to the
 * constructor is set, and that flag is assigned nowhere else, so a muted instance never creates a
 * player. The instance itself is registered as the completion and prepared listener on each player
 * it builds, and those callbacks act only on the player passed to them.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.GalvaTec.AsahOtakOffline.R;

/**
 * Each play method releases the MediaPlayer in its field, then builds a new one in its place.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Each field holds at most one player, because a later call for the same effect releases the
	 * old one first, so players do not pile up when an effect is triggered faster than it
	 * finishes.
	 */
	private MediaPlayer correctLinePlayer;
	private MediaPlayer backspacePlayer;
    private MediaPlayer levelUpPlayer;
    private MediaPlayer gameOverPlayer;
    private MediaPlayer clickPlayer;
    private MediaPlayer closeKeyboardPlayer;
    private MediaPlayer errorKeyboardPlayer;
    private MediaPlayer sameLineClickPlayer;
    private MediaPlayer newLineClickPlayer;

	/**
	 * Every MediaPlayer.create call uses this context, so it has to stay valid for as long as
	 * sounds are requested.
	 */
	private Context context;
	private boolean muted;
	
	public SoundPlayer(Context context, boolean muted) {
		this.context = context;
		this.muted = muted;
	}

    /**
     * With whenReady true the fresh player gets prepare and both listeners; with false, only the
     * release of the old player and the check on the new one run.
     */
    public void playLevelUp(boolean whenReady) {
        if (muted) {
            return;
        }
        // Releasing the player that is replaced also stops its sound, which is what whenReady false
        // asks for.
        if (levelUpPlayer != null) levelUpPlayer.release();
        levelUpPlayer = MediaPlayer.create(context, R.raw.s_levelup);
        if (whenReady) {
            // The empty catch drops any exception from prepare, so the listener setup below still
            // runs.
            try {
                levelUpPlayer.prepare();
            } catch (Exception e) {
            }
            levelUpPlayer.setOnCompletionListener(this);
            levelUpPlayer.setOnPreparedListener(this);
        } else {
            if (levelUpPlayer.isPlaying()) {
                levelUpPlayer.stop();
            }
        }
    }

    /**
     * Writes into levelUpPlayer, the same field as playLevelUp, so this call releases a level-up
     * sound still held there, and playLevelUp releases a love sound in turn.
     */
    public void playLove(boolean whenReady) {
        if (muted) {
            return;
        }
        if (levelUpPlayer != null) levelUpPlayer.release();
        levelUpPlayer = MediaPlayer.create(context, R.raw.love);
        if (whenReady) {
            try {
                levelUpPlayer.prepare();
            } catch (Exception e) {
            }
            levelUpPlayer.setOnCompletionListener(this);
            levelUpPlayer.setOnPreparedListener(this);
        } else {
            if (levelUpPlayer.isPlaying()) {
                levelUpPlayer.stop();
            }
        }
    }

    /**
     * Same steps as playLevelUp but on its own field, so it never touches the level-up or love
     * player.
     */
    public void playGameOver(boolean whenReady) {
        if (muted) {
            return;
        }
        if (gameOverPlayer != null) gameOverPlayer.release();
        gameOverPlayer = MediaPlayer.create(context, R.raw.gameover);
        if (whenReady) {
            try {
                gameOverPlayer.prepare();
            } catch (Exception e) {
            }
            gameOverPlayer.setOnCompletionListener(this);
            gameOverPlayer.setOnPreparedListener(this);
        } else {
            if (gameOverPlayer.isPlaying()) {
                gameOverPlayer.stop();
            }
        }
    }

	public void playClick(boolean whenReady) {
		if (muted) {
			return;
		}
		if (clickPlayer != null) clickPlayer.release();
		clickPlayer = MediaPlayer.create(context, R.raw.click);
		if (whenReady) {
			try {clickPlayer.prepare();} catch (Exception e) {}
			clickPlayer.setOnCompletionListener(this);
			clickPlayer.setOnPreparedListener(this);
		} else {
			if (clickPlayer.isPlaying()) {
				clickPlayer.stop();
			}
		}
	}

    /**
     * Unlike the methods above, this one calls no prepare and takes no whenReady flag; it only
     * swaps in a new player and registers the listeners.
     */
    public void playCloseKeyboard() {
        if (muted) {
            return;
        }
        if (closeKeyboardPlayer != null) closeKeyboardPlayer.release();
        closeKeyboardPlayer = MediaPlayer.create(context, R.raw.close_keyboard_sfx);
        closeKeyboardPlayer.setOnCompletionListener(this);
        closeKeyboardPlayer.setOnPreparedListener(this);
    }

    public void playErrorKeyboard() {
        if (muted) {
            return;
        }
        if (errorKeyboardPlayer != null) errorKeyboardPlayer.release();
        errorKeyboardPlayer = MediaPlayer.create(context, R.raw.error_keyboard_sfx);
        errorKeyboardPlayer.setOnCompletionListener(this);
        errorKeyboardPlayer.setOnPreparedListener(this);
    }

    public void playSameLineClick() {
        if (muted) {
            return;
        }
        if (sameLineClickPlayer != null) sameLineClickPlayer.release();
        sameLineClickPlayer = MediaPlayer.create(context, R.raw.same_line_figure_click_sfx);
        // As in playLevelUp, an exception from prepare is dropped, and the listeners end up set
        // whether prepare throws or not.
        try {sameLineClickPlayer.prepare();} catch (Exception e) {
            sameLineClickPlayer.setOnCompletionListener(this);
            sameLineClickPlayer.setOnPreparedListener(this);
        }
        sameLineClickPlayer.setOnCompletionListener(this);
        sameLineClickPlayer.setOnPreparedListener(this);
    }

    public void playNewLineClick() {
        if (muted) {
            return;
        }
        if (newLineClickPlayer != null) newLineClickPlayer.release();
        newLineClickPlayer = MediaPlayer.create(context, R.raw.new_line_figure_click_sfx);
        try {newLineClickPlayer.prepare();} catch (Exception e) {
            newLineClickPlayer.setOnCompletionListener(this);
            newLineClickPlayer.setOnPreparedListener(this);
        }
        newLineClickPlayer.setOnCompletionListener(this);
        newLineClickPlayer.setOnPreparedListener(this);
    }

	public void playBackspace() {
		if (muted) {
			return;
		}
		if (backspacePlayer != null) backspacePlayer.release();
		backspacePlayer = MediaPlayer.create(context, R.raw.keyboard_backspace_sfx);
		try {backspacePlayer.prepare();} catch (Exception e) {
			backspacePlayer.setOnCompletionListener(this);
			backspacePlayer.setOnPreparedListener(this);
		}
		backspacePlayer.setOnCompletionListener(this);
		backspacePlayer.setOnPreparedListener(this);
	}
	
	public void playCorrectLine() {
		if (muted) {
			return;
		}
		if (correctLinePlayer != null) correctLinePlayer.release();
		correctLinePlayer = MediaPlayer.create(context, R.raw.correct_line_sfx);
		try {correctLinePlayer.prepare();} catch (Exception e) {
			correctLinePlayer.setOnCompletionListener(this);
			correctLinePlayer.setOnPreparedListener(this);
		}
		correctLinePlayer.setOnCompletionListener(this);
		correctLinePlayer.setOnPreparedListener(this);
	}

	/**
	 * Resets the finished player to the idle state, dropping its data source; the field still
	 * refers to it until the next call for that effect releases it.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.reset();
	}

	/**
	 * Starts whichever player reports itself prepared; one instance serves all nine fields, so
	 * this callback has no per-effect logic.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	/**
	 * Returning true reports the error as handled, so MediaPlayer does not go on to call
	 * onCompletion for that player.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}

}
