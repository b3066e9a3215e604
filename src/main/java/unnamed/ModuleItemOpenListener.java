/*
 * Handles a click bound to one content item by launching its chosen action through ActionLauncher
 * with the layout's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleItemOpenListener implements View.OnClickListener {
	
	private ModulePageLayout layout;
	private ContentItem group;
	
	public ModuleItemOpenListener(ModulePageLayout layout, ContentItem group) {
		this.layout = layout;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		
		if (group.actions == null || group.actions.size() <= 0) return;
		
		//获得被选行为
		ActionItem selected_action = group.actions.get(0);
		// The first action with selected set wins; if none is set, the first action in the list is
		// used.
		for (int i = 0; i < group.actions.size(); i++) {
			if (group.actions.get(i).selected) {
				selected_action = group.actions.get(i);
				break;
			}
		}
		
		//执行动作
		if(group.actions.size() > 1) {
			
			//设置执行行为的内容
			InnerItem innerItem = new InnerItem(true, null, group);
			// With more than one action the group is passed in an InnerItem; with exactly one the
			// extra is null, and a null sole action launches nothing.
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
			
		} else if(group.actions.size() == 1 && selected_action != null) {
			
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
			
		}
		
	}

}
