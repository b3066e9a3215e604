/*
 * Turns seek-bar moves made by the user into player seeks. The start and stop tracking callbacks
 * do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client844777.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made in code, such as MediaProgressUpdater's setProgress, report fromUser as
		// false, so they never cause a seek.
		if (fromUser) {
			// Multiplying by 1.0 forces a fractional ratio. For example, progress 50 of max 100
			// with a 120000 ms duration seeks to 60000 ms. Integer division would give 0 for every
			// position below max.
			MediaPlayerActivity.getPlayer(activity).seekTo((int) ((progress * 1.0 / seekBar.getMax()) * MediaPlayerActivity.getPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
