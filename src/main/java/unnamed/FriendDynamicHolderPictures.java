/*
 * Plain view holder for a friend-feed row whose pictures sit in one LayoutImageView plus a single
 * image. It keeps package-private references only, and the constructor leaves every field unset.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicHolderPictures
{
	RoundImageView avatar;
	LayoutImageView pictures;
	ImageView image;
	TextView name;
	TextView time;
	TextView content;
	TextView countText;
	LinearLayout imageContainer;
	LinearLayout extraLayout;

	FriendDynamicHolderPictures(WeShopFriendDynamicView view) {}
}
