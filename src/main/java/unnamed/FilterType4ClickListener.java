/*
 * Handles clicks on the user info view with the same steps as the other filter listeners, using
 * FilterType=4.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class FilterType4ClickListener
    implements android.view.View.OnClickListener
{
    private WeShopUserInfoView view;

    public FilterType4ClickListener(WeShopUserInfoView view)
    {
    	this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem item = new ActionItem();
        item.actionId = 232;
        // Action type 232 is stored on the view as well as on the item. The task is given 1 and
        // three nulls for its remaining arguments.
        WeShopUserInfoView.setActionType(view, 232);
        item.actionParam = "FilterType=4";
        (new FilterListTask(WeShopUserInfoView.getActivity(view), item, 1, null, null, null)).execute();
    }
}
