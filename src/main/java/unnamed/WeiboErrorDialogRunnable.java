/*
 * Posted to the detail view's handler after a page load throws. It shows an error dialog with the
 * exception's message, a refresh button that retries the load and a cancel button that finishes
 * the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeiboDetailPageView;

final class WeiboErrorDialogRunnable implements Runnable {
    private Exception exception;
    /**
     * Package-visible so the two button listeners can reach the detail view through owner.view.
     */
    final WeiboHtmlLoadRunnable owner;

    WeiboErrorDialogRunnable(WeiboHtmlLoadRunnable weiboHtmlLoadRunnable, Exception exception)
    {
        owner = weiboHtmlLoadRunnable;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(WeiboDetailPageView.getActivity(owner.view))).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err).setMessage(exception.getMessage()).setPositiveButton(R.string.simple_refresh, new ErrorDialogRetryListener3(this)).setNegativeButton(R.string.simple_cancel, new ErrorDialogExitListener3(this)).show();
        }
        catch(Exception e)
        {
            // Any failure to build or show the dialog is only printed, so the user then sees no
            // error at all.
            e.printStackTrace();
        }
    }
}
