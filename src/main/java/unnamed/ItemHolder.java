/*
 * Caches the child views of a type-3 row so ItemListAdapter3 can skip findViewById on reuse. The
 * names differ from the content: priceView shows the text, countView the share title and arrowView
 * the first share image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class ItemHolder {
	RoundImageView avatar;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView countView;
	LinearLayout bottomLayout;
	View divider;
	LinearLayout rowLayout;
	ImageView arrowView;
	ItemHolder(WeShopPersonalCenterView view) {
		
	}
}
