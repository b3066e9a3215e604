/*
 * Toggles the detail page's expand panel with a ScrollAnimTask. An open panel scrolls away in
 * steps of 22; a collapsed one is made visible and scrolls in by steps of 15. The arrow is rotated
 * to match the direction. Clicks during an animation are ignored, because the task raises and
 * clears the animating flag and flips the collapsed state when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class ExpandClickListener implements OnClickListener {
	private WeShopDetailPageView view;

	public ExpandClickListener(final WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(final View v) {
		if (!WeShopDetailPageView.isAnimating(this.view)) {
			if (!WeShopDetailPageView.isCollapsed(this.view)) {
				// setRotation exists only from API 11 on, so older devices leave the arrow
				// unrotated.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getArrowView(this.view).setRotation(360);
				}
				new ScrollAnimTask(this.view).execute(new Integer[] {
						Math.abs(WeShopDetailPageView.getExpandPanel(this.view).getHeight()), -22 });
			} else {
				WeShopDetailPageView.getExpandPanel(this.view).setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getArrowView(this.view).setRotation(180);
				}
				new ScrollAnimTask(this.view).execute(new Integer[] {
						Math.abs(WeShopDetailPageView.getExpandPanel(this.view).getHeight()), 15 });
			}
		}
	}
}
