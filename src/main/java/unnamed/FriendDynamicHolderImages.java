/*
 * Plain view holder for one friend-feed row with up to five images. It only carries
 * package-private references to the avatar, text fields, image grid and image views, and the
 * constructor sets none of them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicHolderImages
{
	RoundImageView avatar;
	TextView name;
	TextView time;
	TextView content;
	TextView likeText;
	TextView commentText;
	TextView shareText;
	TextView countText;
	LinearLayout imageGrid;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;

	FriendDynamicHolderImages(WeShopFriendDynamicView view) {}
}
