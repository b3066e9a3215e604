/*
 * Submit button handler. It always runs the first action of the data it was built with, so that
 * data needs at least one action; the entries come from the view's current data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ActionView;

public final class ActionSubmitClickListener implements android.view.View.OnClickListener
{
	private ActionView actionView;
	private ActionData actionHolder;

	public ActionSubmitClickListener(ActionView actionview, ActionData data)
	{
		actionView = actionview;
		actionHolder = data;
	}

	@Override
	public final void onClick(View view)
	{
		ActionView.runAction(actionView, ActionView.getActivity(actionView), (ActionItem)actionHolder.actions.get(0), ActionView.getActionData(actionView).entries);
	}
}
