/*
 * Builds a SoundPool of up to four streams on the music stream and loads the shake sound at
 * construction, keeping the pool id that load returns in soundIds under key 1 so callers can play
 * it by that id.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import cn.zhui.client844777.R;

/** The shake sound, loaded into a SoundPool under key 1. */
public final class SoundPlayer {
    public AudioManager audioManager;
    public SoundPool soundPool;
    public HashMap soundIds = new HashMap();

    public SoundPlayer(Context c) {
        this.audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        this.soundIds.put(1, this.soundPool.load(c, R.raw.shake_sound, 1));
    }
}
