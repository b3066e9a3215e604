/*
 * Toggles playback on the activity's MediaPlayer. The button icon is switched to show the action
 * the next click will perform.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.MediaPlayerActivity;
import cn.zhui.client844777.R;

public final class MediaPlayPauseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public MediaPlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// While playing, the button shows the play icon and playback pauses. Otherwise it shows
		// the pause icon and playback starts.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.play);
			MediaPlayerActivity.getPlayer(activity).pause();
		}
		else {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}

}
