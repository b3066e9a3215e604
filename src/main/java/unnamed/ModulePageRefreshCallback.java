/*
 * Refresh callback whose only job is to have ModulePageView finish the refresh of its page view.
 */
package unnamed;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageRefreshCallback implements RefreshCallback
{
	private ModulePageView view;

	public ModulePageRefreshCallback(ModulePageView modulePageView)
	{
		this.view = modulePageView;
	}

	@Override
	public final void onRefresh()
	{
		ModulePageView.finishRefresh(this.view);
	}
}
