/*
 * Opens a commenter's profile from a comment row. For a positive userId it launches action 200009
 * with "&hpUid=" plus the id, e.g. "&hpUid=42"; an id of zero or below does nothing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class ProfileClickListener implements OnClickListener {
	private CommentItem item;
	private CommentAdapter hostRef;

	ProfileClickListener(final CommentAdapter host, final CommentItem item) {
		this.hostRef = host;
		this.item = item;
	}

	public final void onClick(final View v) {
		if (this.item.userId > 0) {
			final ActionItem action = new ActionItem();
			action.actionId = 200009;
			action.actionParam = "&hpUid=" + this.item.userId;
			ActionLauncher.launch(WeShopDetailPageView.getActivity(this.hostRef.owner), action, null);
		}
	}
}
