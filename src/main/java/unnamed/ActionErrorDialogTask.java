/*
 * Runs after a load throws. It shows a dialog with the exception's message and offers retry and
 * exit, then marks the view loaded.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.ActionView;

final class ActionErrorDialogTask implements Runnable
{
	final ActionLoadTask loadTask;
	private Exception exception;

	ActionErrorDialogTask(ActionLoadTask loadTask, Exception exception)
	{
		this.loadTask = loadTask;
		this.exception = exception;
	}

	public final void run()
	{
		try
		{
			(new android.app.AlertDialog.Builder(ActionView.getActivity(loadTask.actionView))).setIcon(R.drawable.ic_signal_wifi_off).setTitle(R.string.err_loading_error).setMessage(exception.getMessage()).setPositiveButton(R.string.option_retry2, new RetryDialogClickListener(this)).setNegativeButton(R.string.dialog_btn_exit, new FinishActivityClickListener(this)).show();
			// Loaded is set only after show returns. If building or showing the dialog throws, the
			// exception is dropped and the flag is left unchanged.
			ActionView.setLoaded(loadTask.actionView, Boolean.valueOf(true));
		}
		catch(Exception exception1)
		{
		}
	}
}
