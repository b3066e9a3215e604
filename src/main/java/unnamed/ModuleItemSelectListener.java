/*
 * Handles a click on one content item and launches the action the item marks as selected, falling
 * back to its first action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleItemSelectListener implements View.OnClickListener {		//点击监听器
	
	/* 初始化 */
	private ModulePageLayout layout;
	private ContentItem group;
	public ModuleItemSelectListener(ModulePageLayout layout, ContentItem group) {	//新实例
		this.layout = layout;
		this.group = group;
	}

	/* 点击行为 */
	@Override
	public final void onClick(View v) {
		
		if (group.actions == null || group.actions.size() <= 0) return;		//行为集合
		
		//获得被选行为
		ActionItem selected_action = group.actions.get(0);
		// The scan stops at the first selected action, so a later selected one is ignored.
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
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
			
		} else if(group.actions.size() == 1 && selected_action != null) {
			
			// The InnerItem is built only when there are two or more actions; a sole action
			// launches with a null extra and is skipped if it is null.
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
			
		}
		
	}

}
