/*
 * Finish callback that sets the finish view's activity result code to 1, so any activity that
 * started it for a result receives that code.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFinishView;

public final class FinishResultListener implements FinishCallback {

	private WeShopFinishView view;
	
	public FinishResultListener(WeShopFinishView view){
		
		this.view = view;
	}
	
	@Override
	public final void onFinish() {

		WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
