/*
 * Opens the picture picker from the add button when the view has at least one cover info. It sends
 * the first cover info, an ActionItem with id 200007 and the current selection for request 60234,
 * which PicResultHandler handles. With no cover info, it posts a ShowHintRunnable to the view's
 * handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicsClickListener implements OnClickListener {
	/**
	 * Package-visible so ShowHintRunnable can reach the view through its owner listener.
	 */
	final WeShopEvaluationView view;

	public PickPicsClickListener(final WeShopEvaluationView view) {
		this.view = view;
	}

	public final void onClick(final View v) {
		if (WeShopEvaluationView.getCoverInfos(this.view).size() > 0) {
			final Intent intent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
			final ActionItem action = new ActionItem();
			action.actionId = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.view).get(0));
			intent.putExtra("ActionItem", action);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
			WeShopEvaluationView.getActivity(this.view).startActivityForResult(intent, 60234);
		} else {
			WeShopEvaluationView.getHandler(this.view).post(new ShowHintRunnable(this));
		}
	}
}
