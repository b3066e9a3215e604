package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements android.view.View.OnClickListener
{
	private ActionButtonsLoader loader;
	private ActionItem actionItem;
	private ArrayList actionList;

	ActionButtonClickListener(ActionButtonsLoader kf1, ActionItem eh1, ArrayList arraylist)
	{
		loader = kf1;
		actionItem = eh1;
		actionList = arraylist;
	}

	@Override
	public final void onClick(View view)
	{
		// Runs this button's action with the full entry list the loader rendered.
		ActionView.runAction(loader.actionView, view.getContext(), actionItem, actionList);
	}
}
