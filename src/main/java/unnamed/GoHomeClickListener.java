/*
 * Click handler that returns from the finish view to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;
import cn.zhui.client844777.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener{

	private WeShopFinishView view;
	
	public GoHomeClickListener(WeShopFinishView view){
		
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		// setFlags replaces any earlier flags. With CLEAR_TOP plus SINGLE_TOP, if main already
		// exists in the task, the activities above it are finished and that instance receives the
		// intent instead of being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
