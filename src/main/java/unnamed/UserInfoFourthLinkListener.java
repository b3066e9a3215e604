/*
 * Click handler that passes the action stored in the captured dynamic item's secondEntry to
 * ActionLauncher.launch, with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoFourthLinkListener 
	implements android.view.View.OnClickListener
{
    private WeShopUserInfoView view;
    private DynamicItem item;

    public UserInfoFourthLinkListener(WeShopUserInfoView view, DynamicItem item)
    {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        // The entry is read from the item when the click happens, not when the listener is built.
        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), item.secondEntry.action, null);
    }
}
