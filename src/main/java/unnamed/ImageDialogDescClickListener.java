/*
 * Opens ImageViewDialogActivity for a card's own image, passing it as the SourceID extra. The
 * adapter attaches this listener only when the card has no forward and its image is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ImageViewDialogActivity;

//显示大图
final class ImageDialogDescClickListener implements android.view.View.OnClickListener
{
	private WeiboListAdapter adapter;
	private CartItem feedItem;

	ImageDialogDescClickListener(WeiboListAdapter adapter, CartItem feedItem)
	{
		this.adapter = adapter;
		this.feedItem = feedItem;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", feedItem.card.content.image);
		adapter.activity.startActivity(intent);
	}
}
