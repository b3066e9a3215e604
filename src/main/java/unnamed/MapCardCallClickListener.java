/*
 * Opens the dialer with the card's phone number filled in. ACTION_DIAL only prepares the number;
 * the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client844777.MapCardActivity;

final class MapCardCallClickListener implements View.OnClickListener {
	
	private MapCardLoader loader;
	
	MapCardCallClickListener(MapCardLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void onClick(View v) {
		// The number is read from the card info at click time, not when the listener is created.
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(loader.activity).phone);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		loader.activity.startActivity(it);
	}
	
}
