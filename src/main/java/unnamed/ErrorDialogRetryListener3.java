/*
 * Positive-button handler for the same error dialog. It retries the load by running the view's
 * load runnable on a new thread, and shows the view's loading dialog again from the click thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeiboDetailPageView;

final class ErrorDialogRetryListener3 
	implements android.content.DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable owner;

    ErrorDialogRetryListener3(WeiboErrorDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        (new Thread(WeiboDetailPageView.getLoadRunnable(owner.owner.view))).start();
        WeiboDetailPageView.getLoadingDialog(owner.owner.view).show();
    }
}
