/*
 * Handles a click on one content item and hands its selected action, or its first action by
 * default, to ActionLauncher with the layout's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleItemViewListener implements View.OnClickListener {

	/* 初始化 */
	private ModulePageLayout layout;
	private ContentItem group;
	public ModuleItemViewListener(ModulePageLayout layout, ContentItem group) {	
		this.layout = layout;
		this.group = group;
	}

	/* 行为 */
	@Override
	final public void onClick(View v) {
		
		//判断行为不存在
		if (group.actions == null || group.actions.size() <= 0) return;
		
		//选择-默认,遍历
		ActionItem selected_action = group.actions.get(0);
		// The first flagged action replaces the default; with no flag, index 0 stays chosen.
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
			// Several actions launch with an InnerItem around the group; a single non-null action
			// launches with a null extra.
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
			
		} else if(group.actions.size() == 1 && selected_action != null) {
			
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
			
		}
		
	}

}
