/*
 * Click handler that starts a FilterListTask for action 232 with FilterType=0 on the finish view's
 * activity, using mode 1 and no inner item, container or layout parameters.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopFinishView;

public final class FilterClickListener implements View.OnClickListener{

	private WeShopFinishView view;
	
	public FilterClickListener(WeShopFinishView view){
		
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		
		ActionItem filter = new ActionItem();
		filter.actionId = 232;
		filter.actionParam = "FilterType=" + 0;
		new FilterListTask(WeShopFinishView.getActivity(this.view), filter, 1, null, null, null).execute();
	}
}
