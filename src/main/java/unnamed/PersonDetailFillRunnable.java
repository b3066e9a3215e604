/*
 * Fills the person detail page from a PersonDetail. It covers the header (avatar, name, gender
 * icon, signature, remark, three count tiles, follow and action buttons) and the goods gallery
 * with its optional more button. Each part is shown or hidden by whether its data is present, and
 * click listeners are built with this runnable plus the matching data. A null detail leaves every
 * view as it was.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.PersonDetailPageView;

public final class PersonDetailFillRunnable implements Runnable
{
	/**
	 * Package-visible and final; each click listener below is given this runnable as its first
	 * argument.
	 */
	final BaseActivity activity;
	private PersonDetailPageView view;
	private PersonDetail detail;

	public PersonDetailFillRunnable(PersonDetailPageView view, PersonDetail detail, BaseActivity activity)
	{
		this.view = view;
		this.detail = detail;
		this.activity = activity;
	}

	public final void run()
	{
		if (this.detail != null)
		{
			PersonInfo personal = this.detail.header.person;
			// 个人信息区
			if (personal != null) {
				// avatar, name, signature and remark are tested with equals(""), so an empty
				// string hides the matching view and a null would throw.
				PersonDetailPageView.getPersonLayout(this.view).setVisibility(View.VISIBLE);
				int imageSide;
				if (personal != null) {
					
					//头像
					if (!personal.avatar.equals("")) {
						PersonDetailPageView.getAvatarView(this.view).setVisibility(View.VISIBLE);
						// The avatar is asked for as a 64 dp square converted to pixels. The same
						// side goes to getImageUrl and loadImage, along with the activity's
						// defaultAvatar.
						imageSide = DisplayUtil.dipToPx(this.activity, 64.0F);
						String avatarUrl = ApiClient.getImageUrl(this.activity,personal.avatar,imageSide, imageSide);
						PersonDetailPageView.getActivity(this.view).imageLoader.loadImage(
								this.activity,
								avatarUrl,
								PersonDetailPageView.getAvatarView(this.view),
								PersonDetailPageView.getActivity(this.view).defaultAvatar,
								imageSide, imageSide, null, 0);
					}
					else
						PersonDetailPageView.getAvatarView(this.view).setVisibility(View.GONE);
				
					if (!personal.name.equals("")) {
						PersonDetailPageView.getNameView(this.view).setVisibility(
								View.VISIBLE);
						PersonDetailPageView.getNameView(this.view).setText(
								personal.name);
					} else {
						PersonDetailPageView.getNameView(this.view).setVisibility(
								View.GONE);
					}
					
					// Gender has two visual states only: female picks one drawable, and any other
					// value picks the other.
					if (personal.female) {
						PersonDetailPageView.getGenderView(this.view)
								.setBackgroundResource(
										2130837958);
					} else {
						PersonDetailPageView.getGenderView(this.view)
								.setBackgroundResource(
										2130837957);
					}
					
					if (!personal.signature.equals("")) {
						PersonDetailPageView.getSignatureView(this.view).setVisibility(
								View.VISIBLE);
						PersonDetailPageView.getSignatureView(this.view)
								.setText(
										personal.signature);
					} else {
						PersonDetailPageView.getSignatureView(this.view)
								.setVisibility(View.GONE);
					}
					
					if (!personal.remark.equals("")) {
						PersonDetailPageView.getRemarkView(this.view)
								.setVisibility(
										View.VISIBLE);
						PersonDetailPageView.getRemarkView(
								this.view)
								.setText(
										personal.remark);
					} else {
						PersonDetailPageView.getRemarkView(
								this.view)
								.setVisibility(
										View.GONE);
					}

					// Each tile gets a third of the screen width minus 10 px, using integer
					// division; a 1080 px screen gives 1080 / 3 - 10 = 350 px per tile.
					PersonDetailPageView.getFollowLayout(
							this.view)
							.getLayoutParams().width = PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10;
					PersonDetailPageView.getFansLayout(
							this.view)
							.getLayoutParams().width = PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10;
					PersonDetailPageView.getGoodsLayout(
							this.view)
							.getLayoutParams().width = PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10;

					// Counts are concatenated into strings because setText with a bare int would
					// be read as a string resource id.
					PersonDetailPageView.getFollowCountView(this.view).setText(
							personal.follow.count + "");
					PersonDetailPageView.getFollowLabelView(this.view).setText(
							personal.follow.label);
					PersonDetailPageView.getFansCountView(this.view).setText(
							personal.fans.count + "");
					PersonDetailPageView.getFansLabelView(this.view).setText(
							personal.fans.label);
					PersonDetailPageView.getGoodsCountView(this.view).setText(
							personal.goods.count + "");
					PersonDetailPageView.getGoodsLabelView(this.view).setText(
							personal.goods.label);
					
					//关注
					PersonDetailPageView.getFollowLayout(this.view).setOnClickListener(
							new FollowListClickListener(this, personal));
					//粉丝
					PersonDetailPageView.getFansLayout(this.view).setOnClickListener(
							new FansListClickListener(this, personal));
					//商品
					PersonDetailPageView.getGoodsLayout(this.view).setOnClickListener(
							new GoodsListClickListener(this, personal));
				}

				// The follow and action buttons are handled only when person info exists. Without
				// it, only the person layout is hidden, and the buttons keep their earlier state.
				ButtonInfo follow = this.detail.header.followButton;
				// 关注按钮区
				if (follow != null) {
					PersonDetailPageView.getFollowButton(this.view).setVisibility(
							View.VISIBLE);
					PersonDetailPageView.getFollowButton(this.view).setText(follow.text);

					// Active and inactive follow buttons differ in both background drawable and
					// text color (white versus a color resource).
					if (follow.active) {
						PersonDetailPageView.getFollowButton(this.view)
								.setBackgroundResource(
										2130837535);
						PersonDetailPageView.getFollowButton(this.view).setTextColor(Color.WHITE);
					} else {
						PersonDetailPageView.getFollowButton(this.view)
								.setBackgroundResource(2130837544);
						PersonDetailPageView.getFollowButton(this.view).setTextColor(
								this.view.getResources().getColor(
										2131230773));
					}
					
					PersonDetailPageView.getFollowButton(this.view).setOnClickListener(
							new FollowButtonClickListener(this, follow));
				} else {
					PersonDetailPageView.getFollowButton(this.view).setVisibility(View.GONE);
				}

				// 关注动作按钮
				ButtonInfo actionButton = this.detail.header.actionButton;
				if (actionButton != null) {
					PersonDetailPageView.getActionButton(this.view).setVisibility(
							View.VISIBLE);
					// An inactive action button is disabled but keeps whatever text and click
					// listener it had before.
					if (actionButton.active) {
						PersonDetailPageView.getActionButton(this.view).setEnabled(true);
						PersonDetailPageView.getActionButton(this.view).setText(actionButton.text);

						PersonDetailPageView.getActionButton(this.view).setOnClickListener(
								new PersonActionClickListener(this, actionButton));
					} else {
						PersonDetailPageView.getActionButton(this.view).setEnabled(false);
					}
				} else {
					PersonDetailPageView.getActionButton(this.view).setVisibility(View.GONE);
				}
			} else {
				PersonDetailPageView.getPersonLayout(this.view).setVisibility(View.GONE);
			}

			// 商品列表
			GoodsList gallery = this.detail.goods;
			// A new gallery adapter is built from gallery.goods on every run, replacing any
			// earlier one.
			if (gallery != null) {
				PersonDetailPageView.getGoodsGallery(this.view).setVisibility(View.VISIBLE);
				GoodsGalleryAdapter galleryAdapter = new GoodsGalleryAdapter(this.view,
						this.activity, gallery.goods);
				PersonDetailPageView.getGoodsGallery(this.view)
						.setAdapter(galleryAdapter);
				// The more button shows only when the list has a moreAction, and its listener
				// receives the whole list.
				if (gallery.moreAction != null) {
					PersonDetailPageView.getMoreButton(this.view).setVisibility(
							View.VISIBLE);
					PersonDetailPageView.getMoreButton(this.view)
							.setOnClickListener(
									new MoreGoodsClickListener(this, gallery));
				} else {
					PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
				}
			} else {
				PersonDetailPageView.getGoodsGallery(this.view).setVisibility(View.GONE);
				PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
			}
		}
	}
}
