/*
 * Root layout of the options screen that builds the list and loads its items.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.R;

public final class OptionListLayout extends RelativeLayout {
  public OptionListLayout(OptionListActivity activity, Context context) {
    super(context);

    inflate(context, R.layout.optionlistview, this);

    // listView is assigned before loadItems runs; OptionListAdapter.getView later reads this field
    // to set the list background.
    activity.listView = (ListView) findViewById(R.id.OptionListView);
    activity.listView.setDividerHeight(1);
    OptionListActivity.loadItems(activity);

  }
}
