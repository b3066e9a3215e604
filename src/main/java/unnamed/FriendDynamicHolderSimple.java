/*
 * Plain view holder for a simple friend-feed row with one image and a status text. Its fields are
 * package-private references that the constructor leaves unset.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicHolderSimple
{
	RoundImageView avatar;
	ImageView image;
	TextView name;
	TextView time;
	TextView content;
	TextView statusText;
	TextView countText;
	LinearLayout imageContainer;
	LinearLayout extraLayout;

	FriendDynamicHolderSimple(WeShopFriendDynamicView view) {}
}
