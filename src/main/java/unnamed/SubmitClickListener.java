/*
 * Submits the evaluation. It hides the keyboard and shows a toast instead while uploads are
 * incomplete. Once they are complete, it joins the first picture id of each upload result into a
 * comma list and runs SubmitRunnable on a new thread, keeping the request off the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.zhui.client844777.view.WeShopEvaluationView;

public final class SubmitClickListener implements OnClickListener {
	final WeShopEvaluationView view;
	final ActionItem item;

	public SubmitClickListener(final WeShopEvaluationView view, final ActionItem item) {
		this.view = view;
		this.item = item;
	}

	public final void onClick(final View v) {
		WeShopEvaluationView.getInputMethodManager(this.view)
				.hideSoftInputFromWindow(WeShopEvaluationView.getCommentEdit(this.view).getWindowToken(), 0);

		if (!WeShopEvaluationView.isUploadComplete(this.view)) {
			Toast.makeText(WeShopEvaluationView.getActivity(this.view), 2131165604, Toast.LENGTH_SHORT).show();
		} else {
			String picIds = "";

			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.view).size(); i++) {
				// Each id is followed by a comma, so ids 11 and 12 give "11,12,", and no uploads
				// give an empty string.
				picIds = picIds
						+ ((PicRecord) ((UploadResult) WeShopEvaluationView.getUploadedPics(this.view).get(i)).pics.get(0)).picId
						+ ",";
			}

			new Thread(new SubmitRunnable(this, picIds)).start();
		}
	}
}
