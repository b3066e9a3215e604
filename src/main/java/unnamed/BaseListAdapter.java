/*
 * Base for list adapters over a page's rows. Count and items come straight from the shared items
 * list, and the position doubles as the row id. getView is final, so subclasses draw rows only
 * through getItemView. The list is held by reference, so changes the owner makes show after the
 * adapter is notified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client844777.BaseActivity;

import java.util.List;

/**
 * An adapter over the rows of a page; subclasses draw each row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected BaseActivity activity;
    protected ActionItem item;
    protected List items;

    public BaseListAdapter(BaseActivity activity, ActionItem item, List items) {
        this.activity = activity;
        this.item = item;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, or every count query throws.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract View getItemView(int pos, View convert, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
