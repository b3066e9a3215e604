/*
 * Click handler that opens the profile of the dynamic item's user. It builds a new action item
 * with id 200009 and launches it through ActionLauncher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoProfileClickListener
    implements android.view.View.OnClickListener
{
    private DynamicItem item;
    private WeShopUserInfoView view;

    public UserInfoProfileClickListener(WeShopUserInfoView view, DynamicItem item)
    {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        // This local shadows the item field, which is why the user id is read through this.item.
        ActionItem item = new ActionItem();
        item.actionId = 200009;
        // Example: userId 42 gives actionParam "&hpUid=42".
        item.actionParam = (new StringBuilder("&hpUid=")).append(this.item.user.userId).toString();
        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), item, null);
    }
}
