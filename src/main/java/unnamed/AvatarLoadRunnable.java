/*
 * Loads a user's avatar into a round image view for the user info screen. When run, it first
 * records action type 200009 on the view, then asks the activity's image loader to fetch the
 * avatar URL built from the item's user.
 */
package unnamed;

import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable
{
    private DynamicItem item;
    private WeShopUserInfoView view;
    private RoundImageView avatarView;

    public AvatarLoadRunnable(WeShopUserInfoView view, DynamicItem item, RoundImageView avatarView)
    {
        this.view = view;
        this.item = item;
        this.avatarView = avatarView;
    }

    @Override
    public final void run()
    {
        // 200009 is the same action id that UserInfoProfileClickListener puts on the action item
        // it launches.
        WeShopUserInfoView.setActionType(view, 200009);
        // The 70 dip value is converted to pixels three times: once for the URL builder and twice
        // as loader arguments. A change to the size must therefore be made in all three places.
        WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view), ApiClient.getImageUrl(WeShopUserInfoView.getActivity(view), item.user.avatarUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F)), avatarView, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), null, 0);
    }
}
