/*
 * Holds the views of one comment-list row so they are found once and then reused; the constructor
 * takes the owning WeShopCommentListView but does not keep it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.view.WeShopCommentListView;

public final class CommentListHolder {
	TextView nameText;
	TextView dateText;
	TextView extraText;
	ImageView avatar;
	ImageView levelIcon;
	TextView contentText;
	LayoutImageView imageGrid;
	ImageView likeIcon;
	TextView countText;
	LinearLayout actionLayout;
	
	CommentListHolder(WeShopCommentListView owner) {}
}
