/*
 * Closes the media player screen by finishing its activity when the close control is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public MediaCloseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
