/*
 * Click handler for one logistic filter item. It marks only that item as selected, redraws the
 * filter row, and starts a background query for the item's actionParam.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopLogisticView;

import java.util.List;

public final class LogisticFilterClickListener implements View.OnClickListener {

	final WeShopLogisticView view;
	final ActionItem item;
	
	private List items;
	
	public LogisticFilterClickListener(WeShopLogisticView view, List items, ActionItem item)
	{
		this.view = view;
		this.items = items;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {

        // Every item is cleared first, so exactly one item ends up selected.
        for (int i = 0; i < this.items.size(); i++) {
            ((ActionItem) this.items.get(i)).selected = false;
        }
        this.item.selected = true;
        this.view.showFilterItems(this.items , WeShopLogisticView.getFilterLayout(this.view));

        new Thread(new LogisticQueryRunnable(this)).start();
    }
}
