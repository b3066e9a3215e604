/*
 * Click handler that runs a FriendDynamicTask for a new action item with id 262. Unlike the filter
 * listeners, it does not change the view's action type.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoActionClickListener 
	implements android.view.View.OnClickListener
{
    private WeShopUserInfoView view;

    public UserInfoActionClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem item = new ActionItem();
        // Only actionId is set. actionParam and the other fields stay at whatever ActionItem's
        // defaults are.
        item.actionId = 262;
        (new FriendDynamicTask(WeShopUserInfoView.getActivity(view), item, 1, null, null, null)).execute();
    }
}
