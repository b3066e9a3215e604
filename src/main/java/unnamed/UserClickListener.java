/*
 * Opens a thumbnail user's profile by launching action 200009 with "&hpUid=" plus the userId;
 * unlike ProfileClickListener, it has no positive-id check.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class UserClickListener implements OnClickListener {
	private CommentItem item;
	private ThumbnailAdapter adapter;

	UserClickListener(final ThumbnailAdapter adapter, final CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(final View v) {
		final ActionItem action = new ActionItem();
		action.actionId = 200009;
		action.actionParam = "&hpUid=" + this.item.userId;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.view), action, null);
	}
}
