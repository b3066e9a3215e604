/*
 * Shows the load exception's message in an alert dialog. The positive button retries the load and
 * the negative button finishes the activity. A failure while showing the dialog is printed and
 * ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class LoadErrorDialog implements Runnable {
    /**
     * Loader that posted this dialog; both button listeners reach the page view through it.
     */
    final CommodityDetailLoader owner;
    private Exception error;

    LoadErrorDialog(CommodityDetailLoader owner, Exception error) {
      super();
      this.owner = owner;
      this.error = error;
   }

   public final void run() {
      try {
         (new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.owner.view))).setIcon(2130837662).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new LoadErrorRetryListener(this)).setNegativeButton(2131165225, new LoadErrorFinishListener(this)).show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
