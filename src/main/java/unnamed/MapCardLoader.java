/*
 * Fills a map card screen from the activity's card info. It loads the map image with a marker at
 * the stored latitude and longitude, then sets the title, address, company and phone texts, wires
 * the call button and updates the title. It changes views, so Android requires it to run on the
 * thread that created them.
 */
package unnamed;

import cn.zhui.client844777.MapCardActivity;

public final class MapCardLoader implements Runnable {
	/**
	 * The call listener reaches the activity through this field to read the phone number.
	 */
	final MapCardActivity activity;
	
	public MapCardLoader(MapCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The request is built from the card id and the same coordinates that are also passed
		// separately to load.
		activity.loader.load(activity, ApiClient.buildRequest(activity, MapCardActivity.getCardInfo(activity).cardId, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity)), MapCardActivity.getMarkerIcon(activity), activity.imageView, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity), null, 0);
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).title);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getCompanyView(activity).setText(MapCardActivity.getCardInfo(activity).company);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
		// A new call listener is attached on each run, replacing any earlier one.
		MapCardActivity.getCallButton(activity).setOnClickListener(new MapCardCallClickListener(this));
		activity.updateTitle(MapCardActivity.getCardInfo(activity).title, null);
	}
}
