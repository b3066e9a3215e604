/*
 * Handles the picture picker's result for the evaluation view on request 60234 with result 50000.
 * If the selection holds more than one entry, the add button is swapped for the picture grid with
 * a fresh PicGridAdapter. The bottom layout is then placed below the grid, and an upload task
 * starts for each picture not yet at 100 percent. Otherwise the add button is shown and the grid
 * hidden.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicResultHandler implements ActivityResultListener {
	private WeShopEvaluationView view;

	public PicResultHandler(final WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if ((requestCode == 60234) && (resultCode == 50000)) {
			final ArrayList pics = data.getParcelableArrayListExtra("SelectedPics");

			// A missing list keeps the view's previous selection, and that selection is what the
			// checks below use.
			if (pics != null) {
				WeShopEvaluationView.setSelectedPics(this.view, pics);
			}

			// the list always holds the "add" entry, so more than one means real pictures were picked
			if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
				WeShopEvaluationView.getAddPicButton(this.view).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setPicAdapter(this.view,
						new PicGridAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
				WeShopEvaluationView.getPicGrid(this.view).setAdapter(WeShopEvaluationView.getAdapter(this.view));
				final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView
						.getBottomLayout(this.view).getLayoutParams();
				// Anchoring the bottom layout below GridView01 moves it under the now visible
				// grid.
				params.addRule(RelativeLayout.BELOW, R.id.GridView01);
				WeShopEvaluationView.getBottomLayout(this.view).setLayoutParams(params);

				// The bound count - 1 skips the last entry; every other entry whose progress is
				// not 100 gets a PhotoUploadTask with its index in the adapter.
				for (int i = 0; i < (WeShopEvaluationView.getAdapter(this.view).getCount() - 1); i++) {
					if (WeShopEvaluationView.getAdapter(this.view).getPic(i).progress != 100) {
						final PhotoUploadTask task = new PhotoUploadTask(this.view, i);

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							// Each task runs on the shared thread pool here. Earlier versions use
							// plain execute.
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						} else {
							task.execute(new Void[0]);
						}
					}
				}
			} else {
				WeShopEvaluationView.getAddPicButton(this.view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.GONE);
			}
		}
	}
}
