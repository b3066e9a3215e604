/*
 * Posted to the view's handler when a load returns a failed result. It shows the result dialog for
 * that result, then marks the view loaded.
 */
package unnamed;

import cn.zhui.client844777.view.ActionView;

final class ActionResultPostTask implements Runnable
{
	private ActionLoadTask loadTask;
	private ApiResult actionResult;

	ActionResultPostTask(ActionLoadTask loadTask, ApiResult result)
	{
		this.loadTask = loadTask;
		actionResult = result;
	}

	@Override
	public final void run()
	{
		loadTask.actionView.showResultDialog(actionResult);
		ActionView.setLoaded(loadTask.actionView, Boolean.valueOf(true));
	}
}
