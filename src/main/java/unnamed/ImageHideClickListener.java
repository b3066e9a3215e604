/*
 * Close-button listener for the image preview. It slides the preview panel upward by the screen
 * height over 500 ms and sets the panel to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class ImageHideClickListener implements View.OnClickListener {
	private ImagePreviewClickListener clickListener;

	ImageHideClickListener(ImagePreviewClickListener imagePreviewClickListener) {
		clickListener = imagePreviewClickListener;
	}

	public final void onClick(View view) {
		// Y goes from 0 to minus the screen height, the reverse of the slide-in that
		// ImagePreviewClickListener starts.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
				0.0F, clickListener.adapter.activity.screenHeight * -1.0F);
		animation.setDuration(500L);
		WeShopMessageHistroyListView.getPreviewPanel(clickListener.adapter.listView)
				.startAnimation(animation);

		WeShopMessageHistroyListView.getPreviewPanel(clickListener.adapter.listView)
				.setVisibility(View.GONE);
	}

}
