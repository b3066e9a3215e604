/*
 * Plain view holder for a friend-feed row laid out with three image views. It holds
 * package-private references to the avatar, texts and two layouts, and the constructor fills in
 * none of them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicHolderLayout
{
	RoundImageView avatar;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	TextView name;
	TextView time;
	TextView content;
	TextView countText;
	LinearLayout imageContainer;
	LinearLayout extraLayout;

	FriendDynamicHolderLayout(WeShopFriendDynamicView view) {}
}
