/*
 * Maps a choice in the result dialog to an outcome. Indexes below the action count launch that
 * action, the next index reloads when retry is allowed, and the last choice finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ActionView;

public final class ActionChoiceDialogListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	private ApiResult actionResult;
	private CharSequence[] choiceItems;

	public ActionChoiceDialogListener(ActionView actionview, ApiResult result, CharSequence choices[])
	{
		actionView = actionview;
		actionResult = result;
		choiceItems = choices;
	}

	public final void onClick(DialogInterface dialoginterface, int which)
	{
		// With 2 actions and 4 choices, 0 and 1 launch, 2 reloads and 3 finishes. With noRetry and
		// 3 choices, index 2 skips the retry and finishes.
		if(which < actionResult.actions.size())
			ActionLauncher.launch(ActionView.getActivity(actionView), actionResult.actions.get(which), null);
		else
		if(which == actionResult.actions.size() && !actionResult.noRetry)
		{
			ActionView.getProgressDialog(actionView).show();
			(new Thread(ActionView.getLoadTask(actionView))).start();
		} else
		if(which == choiceItems.length - 1)
			ActionView.getActivity(actionView).finish();
	}
}
