/*
 * Builds an action view's content from its loaded data and then finishes loading. For type 0 it
 * adds one row per entry, calls afterEntriesAdded, and adds a top-right row with one button per
 * action; any other type is drawn by addDataView. In both cases it then sets the activity title,
 * marks the view loaded and, if an activity result was stored while loading, replays it through
 * handleActivityResult and clears the pending flag.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.ActionView;

public final class ActionButtonsLoader implements Runnable
{
	final ActionView actionView;

	public ActionButtonsLoader(ActionView actionview)
	{
		actionView = actionview;
	}

	public final void run()
	{
		if(ActionView.getActionData(actionView).type == 0)
		{
			int i = ActionView.getActionData(actionView).entries.size();
			for(int k = 0; k < i; k++)
				try
				{
					// Each entry is added with its index. An exception from one entry is ignored,
					// so the remaining entries are still added.
					ActionView.addEntry(actionView, ActionView.getContainer(actionView), (ActionEntry)ActionView.getActionData(actionView).entries.get(k), k);
				}
				catch(Exception exception)
				{
				}

			ActionView.afterEntriesAdded(actionView);
			LinearLayout linearlayout = new LinearLayout(ActionView.getActivity(actionView));
			linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			linearlayout.setOrientation(LinearLayout.HORIZONTAL);
			linearlayout.setGravity(Gravity.TOP | Gravity.RIGHT);
			// With null or empty actions, no button row is added.
			if(ActionView.getActionData(actionView).actions != null && ActionView.getActionData(actionView).actions.size() > 0)
			{
				for(int l = 0; l < ActionView.getActionData(actionView).actions.size(); l++)
				{
					Button button = new Button(ActionView.getActivity(actionView));
					button.setBackgroundResource(R.drawable.btn_start_login);
					button.setTextColor(actionView.getResources().getColor(R.color.black_half));
					button.setText(((ActionItem)ActionView.getActionData(actionView).actions.get(l)).title);
					button.setTextSize(20F);
					button.setPadding(60, 15, 60, 15);
					// Each listener keeps its own action, so a click runs the action of that
					// button together with the entries list.
					button.setOnClickListener(new ActionButtonClickListener(this, (ActionItem)ActionView.getActionData(actionView).actions.get(l), ActionView.getActionData(actionView).entries));
					android.widget.LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutparams.setMargins(0, 20, 8, 0);
					linearlayout.addView(button, layoutparams);
					// The same layout is removed and re-added on every pass, so after the loop it
					// sits once, last in the container. Removing it first avoids adding a view
					// that already has a parent.
					ActionView.getContainer(actionView).removeView(linearlayout);
					ActionView.getContainer(actionView).addView(linearlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}

			}
		} else
		{
			ActionView.addDataView(actionView, ActionView.getContainer(actionView), ActionView.getActionData(actionView));
		}
		ActionView.getActivity(actionView).updateTitle(ActionView.getActionData(actionView).title, null);
		// Loaded is set before the pending check, so results that come in later are handled at
		// once by the result handler rather than stored.
		ActionView.setLoaded(actionView, Boolean.valueOf(true));
		// deliver a result that arrived before loading finished
		if(ActionView.isResultPending(actionView))
		{
			actionView.handleActivityResult(ActionView.getRequestCode(actionView), ActionView.getResultCode(actionView), ActionView.getResultIntent(actionView));
			ActionView.setResultPending(actionView, Boolean.valueOf(false));
		}
	}
}
