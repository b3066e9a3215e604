package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class AutoScrollTask implements Runnable {
	
	private WeShopDetailPageView view;
	
	public AutoScrollTask(WeShopDetailPageView owner) {
		this.view = owner;
	}

	// Every three seconds moves the gallery one step, reversing direction at either end.
	@Override
	public final void run() {
		// The loop ends once the page's activity is destroyed, or at an interrupt.
		while (!WeShopDetailPageView.getActivity(this.view).isDestroyed()) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				return;
			}
			// Position is read before scrolling, so the direction flips on the tick that starts at
			// an end. With 3 images: 0→1, 1→2, then at 2 the flip.
			int position = WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition();
			// Each automatic step marks the scroll as not manual.
			WeShopDetailPageView.setManualScroll(this.view, false);
			if (WeShopDetailPageView.isScrollingBack(this.view)) {
				WeShopDetailPageView.getGallery(this.view).scrollPrevious();
				if (position <= 0)
					WeShopDetailPageView.setScrollingBack(this.view, !WeShopDetailPageView.isScrollingBack(this.view));
			} else {
				WeShopDetailPageView.getGallery(this.view).scrollNext();
				if (position >= WeShopDetailPageView.getDetail(this.view).item.images.size() - 1)
					WeShopDetailPageView.setScrollingBack(this.view, !WeShopDetailPageView.isScrollingBack(this.view));
			}
		}
	}

}
