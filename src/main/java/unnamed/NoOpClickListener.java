/*
 * Click listener that does nothing. The history view passed to it is not kept.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class NoOpClickListener implements View.OnClickListener {

	public NoOpClickListener(WeShopMessageHistroyListView weShopMessageHistroyListView) {
	}

	public final void onClick(View view) {
	}

}
