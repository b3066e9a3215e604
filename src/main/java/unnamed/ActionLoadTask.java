/*
 * Loads the action's data through ApiClient with the action item's zid, actionId, sourceId and
 * parameter, stores it on the view and dismisses the progress dialog. A failed result is posted to
 * the view's handler as a result dialog. On success it shows the content and marks the view
 * loaded. Any exception dismisses the dialog and posts an error dialog.
 */
package unnamed;

import cn.zhui.client844777.view.ActionView;

//装载任务
public final class ActionLoadTask implements Runnable
{
	final ActionView actionView;

	public ActionLoadTask(ActionView actionview)
	{
		actionView = actionview;
	}

	public final void run()
	{
		try
		{
			ActionView.setActionData(actionView, ApiClient.loadActionData(ActionView.getActivity(actionView), ActionView.getActionItem(actionView).zid, ActionView.getActionItem(actionView).actionId, ActionView.getActionItem(actionView).sourceId, ActionView.getActionItem(actionView).actionParam, ActionView.getActionItem(actionView), false));
			ActionView.getProgressDialog(actionView).dismiss();
			if(!ActionView.getActionData(actionView).result.success)
			{
				actionView.handler.post(new ActionResultPostTask(this, ActionView.getActionData(actionView).result));
			} else
			{
				ActionView.showContent(actionView);
				ActionView.setLoaded(actionView, Boolean.valueOf(true));
			}
		}
		catch(Exception exception)
		{
			ActionView.getProgressDialog(actionView).dismiss();
			actionView.handler.post(new ActionErrorDialogTask(this, exception));
		}
	}
}
