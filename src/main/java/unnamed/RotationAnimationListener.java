/*
 * Animation listener for the preview slide-in. It turns the arrow view to 180 degrees when the
 * animation starts and to 360 degrees when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class RotationAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	private ImagePreviewClickListener clickListener;

	RotationAnimationListener(
			ImagePreviewClickListener imagePreviewClickListener) {
		this.clickListener = imagePreviewClickListener;
	}

	public final void onAnimationStart(Animation animation) {
		// View.setRotation exists only from API level 11, so older devices skip the turn.
		if (Build.VERSION.SDK_INT >= 11)
			WeShopMessageHistroyListView.getArrowView(this.clickListener.adapter.listView)
					.setRotation(180.0F);
	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationEnd(Animation animation) {
		if (Build.VERSION.SDK_INT >= 11)
			WeShopMessageHistroyListView.getArrowView(this.clickListener.adapter.listView)
					.setRotation(360.0F);
	}

}
