/*
 * Opens ShareActivity for the item, passing its title, a fixed "description" text and the page's
 * share action taken from the page view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ShareActivity;
import cn.zhui.client844777.view.WeShopDetailPageView;

public final class ShareClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShareClickListener2(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), ShareActivity.class);
		intent.putExtra("Title", WeShopDetailPageView.getDetail(this.view).item.title);
		// The first image's URL is added only when the item has images; with none, the intent
		// carries no "ImageURL" extra and the other extras are still sent.
		if (WeShopDetailPageView.getDetail(this.view).item.images.size() > 0)
			intent.putExtra("ImageURL", ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), (String) WeShopDetailPageView.getDetail(this.view).item.images.get(0), 0));
		intent.putExtra("Description", "description");
		intent.putExtra("ActionItem", WeShopDetailPageView.getShareAction(this.view));
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
}
