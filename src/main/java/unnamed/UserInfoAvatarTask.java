/*
 * Loads the avatar URL from the view's header data into the avatar image view. The URL request and
 * the load target both use 70dp converted to pixels, so the image is loaded as a square of that
 * size.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoAvatarTask implements Runnable {
	private WeShopUserInfoView view;
	
	public UserInfoAvatarTask(final WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
    public final void run() {
		WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(
			WeShopUserInfoView.getActivity(this.view),
			ApiClient.getImageUrl(
				WeShopUserInfoView.getActivity(this.view),
				WeShopUserInfoView.getHeaderData(this.view).avatarUrl,
				DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F)
			),
			WeShopUserInfoView.getAvatarView(this.view),
			DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
			DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
			null,
			0
		);
    }
}
