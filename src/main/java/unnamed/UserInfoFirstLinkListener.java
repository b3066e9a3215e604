/*
 * Click handler that passes the action stored in the captured dynamic item's firstEntry to
 * ActionLauncher.launch, with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoFirstLinkListener 
	implements android.view.View.OnClickListener
{
    private WeShopUserInfoView view;
    private DynamicItem item;

    public UserInfoFirstLinkListener(WeShopUserInfoView view, DynamicItem item)
    {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        // item.firstEntry is read at click time, so changes to the item after construction are
        // seen.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), item.firstEntry.action, null);
    }
}
