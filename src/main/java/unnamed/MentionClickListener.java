/*
 * Starts a reply to a comment on the detail page. It fills the comment input with "@name:", places
 * the cursor after it and shows the soft keyboard. It also stores on the page the id and content
 * of the comment at this listener's position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class MentionClickListener implements OnClickListener {
	private int position;
	private CommentItem reply;
	private CommentAdapter hostRef;

	MentionClickListener(final CommentAdapter host, final CommentItem item, final int pos) {
		this.hostRef = host;
		this.reply = item;
		this.position = pos;
	}

	public final void onClick(final View v) {
		WeShopDetailPageView.getCommentInput(this.hostRef.owner).setBackgroundResource(2130837578);
		WeShopDetailPageView.getCommentInput(this.hostRef.owner).requestFocus();
		WeShopDetailPageView.setReplyPrefix(this.hostRef.owner, "@" + this.reply.userName + ":");
		WeShopDetailPageView.getCommentInput(this.hostRef.owner).setText(WeShopDetailPageView.getReplyPrefix(this.hostRef.owner));
		// The prefix is "@" plus the name plus ":", so its length is the name length plus 2; for
		// "bob" the cursor lands at 5, right after "@bob:".
		WeShopDetailPageView.getCommentInput(this.hostRef.owner).setSelection(this.reply.userName.length() + 2);
		final InputMethodManager imm = (InputMethodManager) WeShopDetailPageView.getCommentInput(this.hostRef.owner)
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getCommentInput(this.hostRef.owner), 0);
		// Id and content come from the adapter's list at the stored position, not from the reply
		// item, so that position must still index the same comment when clicked.
		WeShopDetailPageView.setReplyId(this.hostRef.owner, ((CommentItem) this.hostRef.items.get(this.position)).commentId);
		WeShopDetailPageView.setReplyContent(this.hostRef.owner,
				((CommentItem) this.hostRef.items.get(this.position)).content);
	}
}
