/*
 * Opens ImageViewerActivity, not the dialog viewer, for a plain row's thumbnail, passing the
 * item's imageId as the SourceID extra. The adapter attaches this listener only when imageId is
 * non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

//展示大图
final class ImageViewerClickListener implements android.view.View.OnClickListener
{
	private WeiboListAdapter adapter;
	private CartItem feedItem;

	ImageViewerClickListener(WeiboListAdapter adapter, CartItem feedItem)
	{
		this.adapter = adapter;
		this.feedItem = feedItem;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", feedItem.imageId);
		adapter.activity.startActivity(intent);
	}
}
