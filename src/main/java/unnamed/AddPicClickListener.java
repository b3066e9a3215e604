/*
 * Opens the picture picker from the grid's add entry. It builds an Intent to BaseActivity that
 * carries the first cover info, an ActionItem with id 200007 and the current selected pictures.
 * The activity is started for request 60234, which PicResultHandler handles when the picker
 * returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPicClickListener implements OnClickListener {
	private PicGridAdapter adapter;

	AddPicClickListener(final PicGridAdapter picGridAdapter) {
		this.adapter = picGridAdapter;
	}

	public final void onClick(final View v) {
		final Intent intent = new Intent(WeShopEvaluationView.getActivity(this.adapter.view), BaseActivity.class);
		final ActionItem action = new ActionItem();
		action.actionId = 200007;

		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.adapter.view).get(0));
		intent.putExtra("ActionItem", action);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.view));
		WeShopEvaluationView.getActivity(this.adapter.view).startActivityForResult(intent, 60234);
	}
}
