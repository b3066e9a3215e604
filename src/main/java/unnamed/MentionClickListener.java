package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class MentionClickListener implements OnClickListener {
	private int position;
	private ReplyItem reply;
	private CommentAdapter hostRef;

	MentionClickListener(final CommentAdapter host, final ReplyItem item, final int pos) {
		this.hostRef = host;
		this.reply = item;
		this.position = pos;
	}

	public final void onClick(final View v) {
		WeShopDetailPageView.getReplyEdit(this.hostRef.owner).setBackgroundResource(2130837578);
		WeShopDetailPageView.getReplyEdit(this.hostRef.owner).requestFocus();
		WeShopDetailPageView.setReplyText(this.hostRef.owner, "@" + this.reply.nickname + ":");
		WeShopDetailPageView.getReplyEdit(this.hostRef.owner).setText(WeShopDetailPageView.getReplyText(this.hostRef.owner));
		// The cursor goes after the prefix: "@" plus the nickname plus ":" is nickname length + 2,
		// e.g. "bob" gives "@bob:" and position 5.
		WeShopDetailPageView.getReplyEdit(this.hostRef.owner).setSelection(this.reply.nickname.length() + 2);
		final InputMethodManager imm = (InputMethodManager) WeShopDetailPageView.getReplyEdit(this.hostRef.owner)
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getReplyEdit(this.hostRef.owner), 0);
		// The id and content are read from the adapter's list at the stored position, not from the
		// captured reply.
		WeShopDetailPageView.setReplyId(this.hostRef.owner, ((ReplyItem) this.hostRef.items.get(this.position)).id);
		WeShopDetailPageView.setReplyContent(this.hostRef.owner,
				((ReplyItem) this.hostRef.items.get(this.position)).content);
	}
}
