/*
 * Reacts to the MediaPlayer finishing preparation. It hides the loading view, shows the time view,
 * sets the title text and starts playback. It also starts the repeating task on the activity's
 * scheduler that keeps the time text and seek bar current.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client844777.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/*
 * 视频准备就绪后显示播放时间，开始播放并定时更新进度
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MediaPlayerActivity activity;
	
	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
		// The title is always set to the fixed text "film", whatever media is loaded.
		MediaPlayerActivity.getTitleView(activity).setText("film");
		mediaPlayer.start();
		// The first tick comes after 1000 ms and then every 1000 ms. The task keeps running until
		// the scheduler itself is shut down.
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new MediaProgressScheduler(this), 1000, 1000, TimeUnit.MILLISECONDS);
	}
}
