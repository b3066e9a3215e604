/*
 * Click handler on a message's image button. It finds the image whose id matches the message's
 * imageId in the history view's image list. It fills the preview panel with that image's picture,
 * title and detail text, then slides the panel down into view. It also installs the close handler
 * that slides the panel back out. If the list is null or nothing matches, it does nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImagePreviewClickListener implements View.OnClickListener {
	private MessageItem message;
	final MessageAdapter adapter;

	ImagePreviewClickListener(MessageAdapter adapter,
			MessageItem item) {
		this.adapter = adapter;
		this.message = item;

	}

	public final void onClick(View v) {
		if (WeShopMessageHistroyListView.getImages(this.adapter.listView) != null) {
			Iterator iterator = WeShopMessageHistroyListView.getImages(this.adapter.listView).iterator();

			// Linear search by id. The first match is shown and the method returns at once.
			while (iterator.hasNext()) {
				ImageItem image = (ImageItem) iterator.next();
				if (image.id == this.message.imageId) {
					// The square side is three fifths of the screen width in integer math. A 1080
					// px width gives 648.
					int imageSize = this.adapter.activity.screenWidth * 3 / 5;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).getLayoutParams().width = imageSize;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).getLayoutParams().height = imageSize;

					WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).setScaleType(
							ImageView.ScaleType.FIT_XY);

					// The image URL is requested at the same square size, and the activity's
					// default image fills the view while it loads.
					this.adapter.activity.imageLoader.loadImage(
							this.adapter.activity, ApiClient.getImageUrl(this.adapter.activity,
									image.url, imageSize, imageSize),
							WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView), this.adapter.activity.defaultImage,
							imageSize, imageSize, null, 0);

					WeShopMessageHistroyListView.getPreviewTitle(this.adapter.listView).setText(image.title);
					WeShopMessageHistroyListView.getPreviewDescription(this.adapter.listView).setText(
							image.detail.getText());

					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.listView)
							.setVisibility(View.VISIBLE);

					// Slide the preview panel in from above the screen
					TranslateAnimation animation = new TranslateAnimation(0.0F,
							0.0F, this.adapter.activity.screenHeight * -1.0F, 0.0F);

					// The listener turns the arrow view while the slide-in runs.
					animation.setAnimationListener(new RotationAnimationListener(
							this));

					animation.setDuration(500L);
					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.listView).startAnimation(
							animation);

					// Each opening sets a fresh close listener, replacing the previous one.
					WeShopMessageHistroyListView.getCloseView(this.adapter.listView)
							.setOnClickListener(
									new ImageHideClickListener(this));
					return;
				}
			}

		}

	}
}
