/*
 * Result callback that sets the finish view's activity result to 1 only when the reported code is
 * 4, and ignores every other code.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFinishView;

public final class ResultCodeListener implements ResultCodeCallback {

	private WeShopFinishView view;
	
	public ResultCodeListener(WeShopFinishView view){
		
		this.view = view;
	}
	
	@Override
	public final void onResultCode(int resultCode) {

		if (resultCode == 4) WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
