/*
 * Runs once per second on the activity's scheduler. Each run posts a fresh MediaProgressUpdater to
 * the activity's UI view. The updater reaches the activity through this object's listener field.
 */
package unnamed;

import cn.zhui.client844777.MediaPlayerActivity;

/*
 * 定时把进度更新投递到界面线程
 */
final class MediaProgressScheduler implements Runnable {
	
	final MediaPreparedListener listener;
	
	MediaProgressScheduler(MediaPreparedListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Only a post happens here, so the player and views are not touched from the scheduler
		// thread.
		MediaPlayerActivity.getUiView(listener.activity).post(new MediaProgressUpdater(this));
	}
}
