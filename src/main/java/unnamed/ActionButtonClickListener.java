/*
 * Click handler for one action button: it passes its own action and the entry list captured when
 * the button was made to ActionView.runAction, with the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements android.view.View.OnClickListener
{
	private ActionButtonsLoader loader;
	private ActionItem actionItem;
	private ArrayList actionList;

	ActionButtonClickListener(ActionButtonsLoader loader, ActionItem actionItem, ArrayList actionList)
	{
		this.loader = loader;
		this.actionItem = actionItem;
		this.actionList = actionList;
	}

	@Override
	public final void onClick(View view)
	{
		ActionView.runAction(loader.actionView, view.getContext(), actionItem, actionList);
	}
}
