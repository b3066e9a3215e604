package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ActionView;

public final class ActionChoiceDialogListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	private ApiResult actionResult;
	private CharSequence[] choiceItems;

	public ActionChoiceDialogListener(ActionView actionview, ApiResult w, CharSequence acharsequence[])
	{
		actionView = actionview;
		actionResult = w;
		choiceItems = acharsequence;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// The choices list the result's actions first, then retry at index actions.size() unless
		// noRetry is set. The last choice finishes the activity.
		if(i < actionResult.actions.size())
			ActionLauncher.launch(ActionView.getActivity(actionView), actionResult.actions.get(i), null);
		else
		if(i == actionResult.actions.size() && !actionResult.noRetry)
		{
			ActionView.getProgressDialog(actionView).show();
			(new Thread(ActionView.getLoadTask(actionView))).start();
		} else
		if(i == choiceItems.length - 1)
			ActionView.getActivity(actionView).finish();
	}
}
