/*
 * Opens BaseActivity with the detail's pictures under "Pictures" and, under "ActionItem", a new
 * ActionItem whose actionId is 200002; these two extras are all the intent carries.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public PicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getDetail(this.view).pictures);
		ActionItem actionItem = new ActionItem();
		actionItem.actionId = 200002;
		intent.putExtra("ActionItem", actionItem);
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}

}
