/*
 * Handles a pick from a list dialog built from a page's actions, optionally followed by one retry
 * entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener
{
	private CharSequence[] items;
	private Context context;
	private ApiResult pageData;
	private ModulePageView view;

	public ModulePageItemClickListener(ModulePageView view,
			ApiResult pageData, Context context, CharSequence[] items)
	{
		this.view = view;
		this.pageData = pageData;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Indexes map onto pageData.actions first; the index just past the last action is retry,
		// used only when noRetry is false. With three actions, 0 to 2 launch an action, 3 reloads
		// the page and anything higher does nothing.
		if (which < this.pageData.actions.size())
		{
			ActionLauncher.launch(this.context,
					(ActionItem) this.pageData.actions.get(which), null);
		} 
		else if ((which == this.pageData.actions.size()) && (!this.pageData.noRetry))
		{
			new Thread(ModulePageView.getLoadRunnable(this.view)).start();
		} 
	}
}
