/*
 * Plain view holder for a text friend-feed row with a title, praise and comment texts and a praise
 * icon. The constructor sets none of its fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicHolderText
{
	RoundImageView avatar;
	TextView title;
	TextView time;
	TextView content;
	TextView praiseText;
	TextView commentText;
	ImageView praiseIcon;
    LinearLayout imageContainer;

	FriendDynamicHolderText(WeShopFriendDynamicView view) {}
}
