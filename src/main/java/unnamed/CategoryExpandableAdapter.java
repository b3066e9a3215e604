/*
 * Backs the category drawer's expandable list. Each element of groups is a CategoryGroup, and its
 * items list supplies that group's children. Both kinds of row are inflated once per recycled view
 * and rebound through a holder kept in the view tag. Child rows get a CategoryChildClickListener
 * that reaches back through owner to close the drawer and start the search.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;

import java.util.ArrayList;

final class CategoryExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Shared with the holders and with the child click listener, which uses its hide method and
	 * its homeView.
	 */
	final CategoryDrawerView owner;

    /**
     * Raw list of CategoryGroup; the constructor replaces this empty list by assigning the
     * caller's list directly.
     */
    private ArrayList groups = new ArrayList();
    
    private BaseActivity activity;
    
	private LayoutInflater inflater;

    public final Object getChild(int groupPosition, int childPosition) {
    	return ((CategoryGroup) groups.get(groupPosition)).items.get(childPosition);
    }

    /**
     * Ids are plain positions, so they do not survive data changes, and hasStableIds reports false
     * to match.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    
    public CategoryExpandableAdapter(CategoryDrawerView owner, BaseActivity activity, ArrayList categories) {
    	this.owner = owner;
    	this.activity = activity;
    	groups = categories;
		this.inflater = LayoutInflater.from(this.activity);
    }
    
    public final int getChildrenCount(int groupPosition) {
        return ((CategoryGroup) groups.get(groupPosition)).items.size();
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	final CategoryChildHolder holder;
    	View view;
    	
    	if (convertView == null) {
    		holder = new CategoryChildHolder(this.owner);
    		view = this.inflater.inflate(R.layout.category_item, null);
    		holder.title = (TextView) view.findViewById(R.id.title);
    		view.setTag(holder);
    	}
    	else {
    		holder = (CategoryChildHolder) convertView.getTag();
    		view = convertView;
    	}
    	
    	CategoryItem item = ((CategoryGroup) groups.get(groupPosition)).items.get(childPosition);
    	
    	// A null or empty name leaves the title's current text unchanged; on a recycled row, that
    	// is the name the row last showed.
    	if (item.name != null && !item.name.equals("")) {
    		holder.title.setText(item.name);
    	}
    	
    	// A new listener is set on each bind, so a reused row always acts on the item it now
    	// displays.
    	view.setOnClickListener(new CategoryChildClickListener(this, item));
    	
        return view;
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	final CategoryGroupHolder holder;
    	View view;
    	
    	if (convertView == null) {
    		holder = new CategoryGroupHolder(this.owner);
    		view = this.inflater.inflate(R.layout.category_item_first, null);
    		holder.title = (TextView) view.findViewById(R.id.title);
    		holder.indicator = (ImageView) view.findViewById(R.id.expandable_indicator);
    		view.setTag(holder);
    	}
    	else {
    		holder = (CategoryGroupHolder) convertView.getTag();
    		view = convertView;
    	}
    	
    	CategoryGroup group = (CategoryGroup) groups.get(groupPosition);
    	
    	// INVISIBLE keeps the indicator's layout space, so groups with and without children lay
    	// out alike.
    	if (group.items.size() == 0) {
    		holder.indicator.setVisibility(View.INVISIBLE);
    	}
    	else {
    		holder.indicator.setVisibility(View.VISIBLE);
    	}
    	
    	if (group.title != null && !group.title.equals("")) {
    		holder.title.setText(group.title);
    	}
    	
        return view;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
}
