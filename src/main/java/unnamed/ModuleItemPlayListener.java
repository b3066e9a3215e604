/*
 * Handles the play click for one content item: it resolves the item's action and starts it with
 * the layout's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleItemPlayListener implements View.OnClickListener {
	
	private ModulePageLayout layout;
	private ContentItem group;
	public ModuleItemPlayListener(ModulePageLayout layout, ContentItem group) {	//新实例
		this.layout = layout;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		
		// A null or empty action list makes the click do nothing.
		if (group.actions == null || group.actions.size() <= 0) return;
		
		//获得被选行为
		ActionItem selected_action = group.actions.get(0);		//默认0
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
			// With several actions the launcher also receives an InnerItem wrapping the group, for
			// example B from [A, B selected]; a single non-null action is launched with no extra.
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
			
		} else if(group.actions.size() == 1 && selected_action != null) {
			
			ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
			
		}
		
	}

}
