/*
 * Handles a tap on a list row: it looks up the tapped content item and launches its selected
 * action, or its first action, through ActionLauncher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		private ModulePageLayout layout;
		private ArrayList<ContentItem> items;
		public ModuleListItemClickListener(ModulePageLayout layout, ArrayList<ContentItem> items) {
			this.layout = layout;
			this.items = items;
		}
		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
			// A row whose item has a null or empty action list is ignored; position is used
			// directly as an index into items.
			if (items.get(position).actions == null || items.get(position).actions.size() <= 0) return;
			
			//获得内容
			ContentItem group = items.get(position);
			ActionItem selected_action = group.actions.get(0);
			// The search returns the first action whose selected flag is set; with none set, the
			// first action is kept.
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
				
				// For actions [A, B, C selected], C is launched together with an InnerItem
				// wrapping the item; with a single action the extra is null.
				ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, innerItem);
				
			} else if(group.actions.size() == 1 && selected_action != null) {
				
				ActionLauncher.launch(ModulePageLayout.getContext(layout), selected_action, null);
				
			}
		}
	}
