/*
 * Saves and loads a score with a list of detail strings in the app's default shared preferences.
 * The list is stored as a count plus one key per index.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

public class ScoreStore {
	public static class ScoreData {
		public int score;
		public String[] details;
	}

	Screen screen;

	public ScoreStore(Screen screen) {
		this.screen = screen;
	}

	public ScoreData loadScore() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(screen.getApplicationContext());
		ScoreData data = new ScoreData();

		data.score = pref.getInt("score", 0);

		int length = pref.getInt("details_length", 0);

		// When the stored count is zero, details stays null instead of becoming an empty array.
		if (length > 0) {
			data.details = new String[length];
			for (int s = 0; s < data.details.length; s++) {
				// A missing entry reads back as "---".
				data.details[s] = pref.getString("details" + s, "---");
			}
		}

		return data;
	}

	public void saveScore(ScoreData scoreData) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(screen.getApplicationContext());
		SharedPreferences.Editor edit = pref.edit();

		edit.putInt("score", scoreData.score);
		edit.putInt("details_length", scoreData.details.length);
		
		for (int s = 0; s < scoreData.details.length; s++)
			edit.putString("details" + s, scoreData.details[s]);
		
		// commit writes synchronously before it returns.
		edit.commit();
	}
}
