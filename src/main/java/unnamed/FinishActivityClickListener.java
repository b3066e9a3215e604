/*
 * Exit button of the load-error dialog. It finishes the activity of the action view whose load
 * failed, reached through the dialog task and its load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ActionView;

final class FinishActivityClickListener implements DialogInterface.OnClickListener
{
	private ActionErrorDialogTask dialogTask;

	FinishActivityClickListener(ActionErrorDialogTask dialogTask)
	{
		this.dialogTask = dialogTask;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		ActionView.getActivity(dialogTask.loadTask.actionView).finish();
	}
}
