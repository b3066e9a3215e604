/*
 * Row holder for a history message. It keeps the views bound by MessageAdapter and is stored as
 * the row's tag. The constructor keeps nothing from the view it receives.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class MessageViewHolder {
	ImageView avatarView;
	TextView timeView;
	TextView contentView;
	ImageView deleteView;

	MessageViewHolder(WeShopMessageHistroyListView view) {
	}
}
