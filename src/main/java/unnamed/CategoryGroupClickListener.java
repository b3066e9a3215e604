/*
 * Handles taps on a category group header. A group with no items acts as a link: it clears the
 * search box, hides the panel and searches that category with empty keywords. Every group also
 * gets its expand indicator image swapped.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopShopHomeView;

import java.util.ArrayList;

final class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {

	private CategoryDrawerView panel;
	private ArrayList groups;
	
	CategoryGroupClickListener(CategoryDrawerView panel, ArrayList groups)
	{
		this.panel = panel;
		this.groups = groups;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
			long id) {
		CategoryGroup group = (CategoryGroup) groups.get(groupPosition);
		if (group.items.size() == 0)
		{
			//clear any search text
			WeShopShopHomeView.getSearchBox(panel.homeView).setText("");
			//hide category panel
			panel.hide();
			//show this category
			WeShopShopHomeView.setCategoryId(panel.homeView, group.id);
			WeShopShopHomeView.setKeywords(panel.homeView, "");
			panel.homeView.search(WeShopShopHomeView.getCategoryId(panel.homeView), "", "");
		}
		// This check runs before the list toggles the group, so a group that is expanded now gets
		// the collapsed image, and the reverse.
		if (panel.groupList.isGroupExpanded(groupPosition))
		{
			((ImageView)view.findViewById(R.id.expandable_indicator)).setImageResource(R.drawable.bg_item_collapsed);
		}
		else
		{
			((ImageView)view.findViewById(R.id.expandable_indicator)).setImageResource(R.drawable.bg_item);
		}
		// Returning false lets ExpandableListView go on with its own expand or collapse.
		return false;
	}

}
