/*
 * Retry button of the load-error dialog. It shows the view's progress dialog again and starts the
 * view's load task on a new thread, so loading does not run on the dialog's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ActionView;

final class RetryDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionErrorDialogTask dialogTask;

	RetryDialogClickListener(ActionErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		ActionView.getProgressDialog(dialogTask.loadTask.actionView).show();
		(new Thread(ActionView.getLoadTask(dialogTask.loadTask.actionView))).start();
	}
}
