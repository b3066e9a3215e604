/*
 * Caches the child views of a type-4 row for ItemListAdapter3. priceView shows the item's text,
 * countView the topic content and arrowView an icon toggled by showIcon. imagesView holds the
 * topic images.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class ItemWithImagesHolder {
	RoundImageView avatar;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView countView;
	LinearLayout bottomLayout;
	View divider;
	ImageView arrowView;
	LayoutImageView imagesView;

	ItemWithImagesHolder(WeShopPersonalCenterView view) {
		
	}

}
