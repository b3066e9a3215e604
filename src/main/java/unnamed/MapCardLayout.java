/*
 * Builds the map card profile screen. It inflates the layout and hands the photo, title, address,
 * company, phone and call-layout views to MapCardActivity. It holds no state of its own.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.MapCardActivity;
import cn.zhui.client844777.R;

public final class MapCardLayout extends LinearLayout {
	
	public MapCardLayout(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.map_card_profile, this);
		MapCardActivity.bindPhotoView(activity, (ImageView) findViewById(R.id.photo));
		MapCardActivity.bindTitleView(activity, (TextView) findViewById(R.id.info_title));
		MapCardActivity.bindAddressView(activity, (TextView) findViewById(R.id.address));
		MapCardActivity.bindCompanyView(activity, (TextView) findViewById(R.id.company));
		MapCardActivity.bindPhoneView(activity, (TextView) findViewById(R.id.phone_field));
		MapCardActivity.bindCallLayout(activity, (RelativeLayout) findViewById(R.id.call_layout));
		// initMapCard runs only after every view has been bound, so it can use all of them.
		MapCardActivity.initMapCard(activity);
	}
}
