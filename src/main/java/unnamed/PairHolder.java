/*
 * Caches both cells of a PairListAdapter row, each with its layout, image, title and price views,
 * so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class PairHolder {
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView leftImage;
	ImageView rightImage;
	TextView leftTitle;
	TextView rightTitle;
	TextView leftPrice;
	TextView rightPrice;
	PairHolder(WeShopPersonalCenterView view) {
		
	}
}
