/*
 * Per-row holder for a comment row's avatar, name, image layout, text, time, picture, count and
 * like views, constructed with a CommentAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.component.LayoutImageView;

final class ViewHolder {
	ImageView avatarView;
	TextView nameView;
	LayoutImageView imageLayout;
	TextView contentView;
	TextView timeView;
	ImageView picView;

	TextView countView;
	ImageView likeView;

	ViewHolder(final CommentAdapter adapter) {
	}
}
