/*
 * Handles a tap on one content item by passing its chosen action, and the item itself when it has
 * several actions, to ActionLauncher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleItemTapListener implements View.OnClickListener {
	
	/* 初始化 */
	private ModulePageLayout layout;
	private ContentItem group;
	
	public ModuleItemTapListener(ModulePageLayout layout, ContentItem group) {	//新实例
		this.layout = layout;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		
		// Nothing happens when the item has no actions.
		if (group.actions == null || group.actions.size() <= 0) return;
		
		//获得被选行为
		ActionItem selected_action = group.actions.get(0);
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
			// Two or more actions send the group wrapped in an InnerItem; one action sends null,
			// and a null entry sends nothing.
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
			
		} else if(group.actions.size() == 1 && selected_action != null) {
			
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
			
		}
		
	}

}
