/*
 * Update callback that hands each onUpdate to ModulePageView.update for the page view it holds.
 */
package unnamed;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageHideAction implements UpdateCallback
{
	private ModulePageView view;

	public ModulePageHideAction(ModulePageView modulePageView)
	{
		this.view = modulePageView;
	}

	@Override
	public final void onUpdate()
	{
		ModulePageView.update(this.view);
	} 
}
