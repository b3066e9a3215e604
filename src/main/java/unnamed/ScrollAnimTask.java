/*
 * Moves the detail page's expand panel in fixed steps from a background loop. doInBackground takes
 * the total distance and a signed step and publishes one update per step. onProgressUpdate works
 * out each step's actual size and scrolls the panel on the UI thread. onPreExecute raises the
 * animating flag, and onPostExecute hides a panel that was open, flips the collapsed state and
 * clears the flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class ScrollAnimTask extends AsyncTask {
	private WeShopDetailPageView view;

	ScrollAnimTask(final WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(final Object[] arg0) {
		return animateScroll((Integer[]) arg0);
	}

	@Override
	protected final void onPostExecute(final Object arg0) {
		final Void result = (Void) arg0;

		// The collapsed state is read before it is flipped, so only a panel that was open, and has
		// just scrolled away, is hidden.
		if (!WeShopDetailPageView.isCollapsed(this.view)) {
			WeShopDetailPageView.getExpandPanel(this.view).setVisibility(View.INVISIBLE);
		}

		WeShopDetailPageView.setCollapsed(this.view, !WeShopDetailPageView.isCollapsed(this.view));
		WeShopDetailPageView.setAnimating(this.view, false);

		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object[] values) {
		// values: total distance, step, step number; the last step is shortened to the remaining distance
		final Integer[] args = (Integer[]) values;
		// Tracing distance 100 with step -22: steps 1 to 4 move 22 each. At step 5, amount is 110
		// and last is -10, so the move is -(22 - 10) = -12, which ends at exactly 100.
		final int amount = Math.abs(args[1]) * args[2];
		final int last = args[0] - amount;
		int current;

		if (args[1] < 0) {
			if (last > 0) {
				current = args[1];
			} else {
				current = -(Math.abs(args[1]) - Math.abs(last));
			}

		} else if (last > 0) {
			current = args[1];
		} else {
			current = Math.abs(args[1]) - Math.abs(last);
		}

		WeShopDetailPageView.scrollExpandPanel(this.view, current);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(this.view, true);

		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	private Void animateScroll(final Integer... args) {
		if (args.length == 2) {
			// The step count is the ceiling of distance over step size: 100 / 22 gives 4 with
			// remainder 12, so 5 steps.
			int loops = args[0] / Math.abs(args[1]);

			if ((args[0] % Math.abs(args[1])) != 0) {
				loops++;
			}

			for (int i = 0; i < loops; i++) {
				publishProgress(new Integer[] { args[0], args[1], i + 1 });

				try {
					// The 2 ms sleep spaces out the main updates; the bounce loops below wait 20
					// ms and 10 ms per update.
					Thread.sleep(2);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}

			// when opening, bounce back and forth by a tenth of the distance
			if (args[1] > 0) {
				// For distance 100 and step 15, the bounce is 10 pixels moved in quarter steps of
				// 3. That gives 10 / 3 = 3 with remainder 1, so 4 updates each way.
				final int back = (args[0] * 10) / 100;

				loops = back / Math.abs(args[1] / 4);

				if ((back % Math.abs(args[1] / 4)) != 0) {
					loops++;
				}

				// The first loop moves against the opening direction and the second returns by the
				// same amount, so the bounce leaves no net offset.
				for (int i = 0; i < loops; i++) {
					publishProgress(new Integer[] { back, -args[1] / 4, i + 1 });

					try {
						Thread.sleep(20);
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				}

				for (int i = 0; i < loops; i++) {
					publishProgress(new Integer[] { back, args[1] / 4, i + 1 });

					try {
						Thread.sleep(10);
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}

		return null;
	}
}
