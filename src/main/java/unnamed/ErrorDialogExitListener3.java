/*
 * Negative-button handler for the error dialog shown by WeiboErrorDialogRunnable. It reaches the
 * detail view through the runnable's owner chain and finishes that view's activity instead of
 * retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeiboDetailPageView;

final class ErrorDialogExitListener3 
	implements android.content.DialogInterface.OnClickListener
{
    private WeiboErrorDialogRunnable owner;
    
    ErrorDialogExitListener3(WeiboErrorDialogRunnable errorDialogRunnable)
    {
    	owner = errorDialogRunnable;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        WeiboDetailPageView.getActivity(owner.owner.view).finish();
    }
}
