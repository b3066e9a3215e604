/*
 * Refreshes the time text and seek bar from the player's position and duration. It does this only
 * while the player is playing.
 */
package unnamed;

import cn.zhui.client844777.MediaPlayerActivity;

final class MediaProgressUpdater implements Runnable {
	
	private MediaProgressScheduler scheduler;
	
	MediaProgressUpdater(MediaProgressScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getPlayer(scheduler.listener.activity).isPlaying()) {
			// The position is held as a float so the ratio below is fractional. For example, 30000
			// of 120000 ms with a max of 100 gives progress 25.
			float position = MediaPlayerActivity.getPlayer(scheduler.listener.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(scheduler.listener.activity).getDuration();
			MediaPlayerActivity.getTimeView(scheduler.listener.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
			// A duration of 0 makes the float division give NaN or infinity. The int cast then
			// turns these into 0 or Integer.MAX_VALUE.
			MediaPlayerActivity.getSeekBar(scheduler.listener.activity).setProgress((int) ((position / duration) * MediaPlayerActivity.getSeekBar(scheduler.listener.activity).getMax()));
		}
	}
	
}
