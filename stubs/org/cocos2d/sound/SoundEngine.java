// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays short effects from the app's raw sounds. */
public class SoundEngine {
    private static final SoundEngine shared = new SoundEngine();

    public static SoundEngine sharedEngine() {
        return shared;
    }

    public void playEffect(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
