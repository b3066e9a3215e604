/*
 * Caches the child views of one inflated shop_home_row and is stored as the row's tag, so
 * ShopGoodsAdapter can rebind a recycled row without repeating the findViewById lookups; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopGoodsRowHolder {
	ShopGoodsRowHolder(WeShopShopHomeView homeView) {
		
	}
	
	LinearLayout leftRow;
	
	LinearLayout rightRow;
	
	RelativeLayout leftImageContainer;
	
	RelativeLayout rightImageContainer;
	
	ImageView leftImage;
	
	ImageView rightImage;
	
	TextView leftTitle;
	
	TextView rightTitle;
	
	TextView leftPrice;
	
	TextView rightPrice;
}
