/*
 * Opens ImageViewDialogActivity for the forwarded post's image in a type-2 card row, passing that
 * image as the SourceID extra. The adapter attaches this listener only when the forward's image is
 * non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ImageViewDialogActivity;

//显示大图
final class ImageDialogClickListener implements android.view.View.OnClickListener
{
	private WeiboListAdapter adapter;
	private CartItem feedItem;

	ImageDialogClickListener(WeiboListAdapter adapter, CartItem feedItem)
	{
		this.adapter = adapter;
		this.feedItem = feedItem;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", feedItem.card.content.forward.image);
		adapter.activity.startActivity(intent);
	}
}
