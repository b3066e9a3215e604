/*
 * List adapter for the friend feed that sorts each DynamicItem into one of five row layouts and
 * binds it. getItemViewType picks the layout, and getView inflates it or reuses a recycled row
 * through its tagged holder. It then fills the avatar, name, time and text through bindCommon, and
 * the images through showImage or a LayoutImageView. Images load through the activity's shared
 * imageLoader, with its default avatar and image as placeholders.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

/**
 * The friend feed's rows: a link row (type 4), or by image count a text row (0), a row with up to
 * three images, one with up to five, and an image block (6 or more).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    /**
     * The adapter reads this list directly, so callers that change it must call
     * notifyDataSetChanged.
     */
    public ArrayList<DynamicItem> items;
    /**
     * Passed only to the holder constructors.
     */
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    private final LayoutInflater inflater;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<DynamicItem> items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 to 4). The list
        // recycles rows by type, and a mismatch would hand getView a row of the wrong layout.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        DynamicItem item = this.items.get(position);
        // images is read before type is checked, so it must be non-null even for link rows.
        int imageCount = item.images.size();
        // A type 4 row with a detail gives 0. Otherwise 0 images gives 1, 2 images gives 2, 5
        // images gives 3 and 7 images gives 4. A type 4 row without a detail falls through to the
        // image count.
        return item.type == 4 && item.detail != null ? 0 : imageCount == 0 ? 1 : imageCount <= 3 ? 2 : imageCount <= 5 ? 3 : 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DynamicItem item = this.items.get(position);
        // A recycled row always comes from the same view type, so the tag cast in each case
        // matches the holder that was stored.
        View row = convertView;
        switch (getItemViewType(position)) {
            case 0: {
                FriendDynamicHolderSimple holder;
                if (row == null) {
                    // Passing parent with false applies the parent's layout params without
                    // attaching the row, which ListView requires.
                    row = this.inflater.inflate(R.layout.friend_dynamic_simple, parent, false);
                    holder = new FriendDynamicHolderSimple(this.view);
                    holder.avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
                    holder.image = (ImageView) row.findViewById(R.id.fd_image);
                    holder.name = (TextView) row.findViewById(R.id.fd_name);
                    holder.time = (TextView) row.findViewById(R.id.fd_time);
                    holder.content = (TextView) row.findViewById(R.id.fd_content);
                    holder.statusText = (TextView) row.findViewById(R.id.fd_status);
                    holder.countText = (TextView) row.findViewById(R.id.fd_count);
                    holder.imageContainer = (LinearLayout) row.findViewById(R.id.fd_images);
                    holder.extraLayout = (LinearLayout) row.findViewById(R.id.fd_extra);
                    // The holder is stored on the row so reuse skips the findViewById lookups.
                    row.setTag(holder);
                } else {
                    holder = (FriendDynamicHolderSimple) row.getTag();
                }
                bindCommon(item, holder.avatar, holder.name, holder.time, holder.content);
                // Shows the detail's first image at 60dp, or hides the slot when the detail has no
                // images. This branch relies on detail being non-null, which getItemViewType
                // guarantees for type 0.
                showImage(holder.image, item.detail.images != null && item.detail.images.size() > 0 ? item.detail.images.get(0) : null, 60);
                holder.statusText.setText(item.detail.title);
                // This row shows the comment count beside the link.
                holder.countText.setText("" + item.commentCount);
                // A new listener is set on every bind, capturing this item, so a recycled row
                // opens the right detail rather than the one it showed before.
                holder.extraLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionLauncher.launch(FriendDynamicAdapter.this.activity, item.detail.action, null);
                    }
                });
                break;
            }
            case 1: {
                FriendDynamicHolderText holder;
                if (row == null) {
                    row = this.inflater.inflate(R.layout.friend_dynamic_text, parent, false);
                    holder = new FriendDynamicHolderText(this.view);
                    holder.avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
                    holder.title = (TextView) row.findViewById(R.id.fd_title);
                    holder.time = (TextView) row.findViewById(R.id.fd_time);
                    holder.content = (TextView) row.findViewById(R.id.fd_content);
                    holder.praiseText = (TextView) row.findViewById(R.id.fd_praise);
                    holder.commentText = (TextView) row.findViewById(R.id.fd_comment);
                    holder.praiseIcon = (ImageView) row.findViewById(R.id.fd_praise_icon);
                    holder.imageContainer = (LinearLayout) row.findViewById(R.id.fd_images);
                    row.setTag(holder);
                } else {
                    holder = (FriendDynamicHolderText) row.getTag();
                }
                // The text layout uses its title view for the user's name.
                bindCommon(item, holder.avatar, holder.title, holder.time, holder.content);
                holder.praiseText.setText("" + item.praiseCount);
                holder.commentText.setText("" + item.commentCount);
                // Set on every bind: the text row always shows the praise icon and never shows
                // images.
                holder.praiseIcon.setVisibility(View.VISIBLE);
                holder.imageContainer.setVisibility(View.GONE);
                break;
            }
            case 2: {
                FriendDynamicHolderLayout holder;
                if (row == null) {
                    row = this.inflater.inflate(R.layout.friend_dynamic_layout, parent, false);
                    holder = new FriendDynamicHolderLayout(this.view);
                    holder.avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
                    holder.image1 = (ImageView) row.findViewById(R.id.fd_image1);
                    holder.image2 = (ImageView) row.findViewById(R.id.fd_image2);
                    holder.image3 = (ImageView) row.findViewById(R.id.fd_image3);
                    holder.name = (TextView) row.findViewById(R.id.fd_name);
                    holder.time = (TextView) row.findViewById(R.id.fd_time);
                    holder.content = (TextView) row.findViewById(R.id.fd_content);
                    holder.countText = (TextView) row.findViewById(R.id.fd_count);
                    holder.imageContainer = (LinearLayout) row.findViewById(R.id.fd_images);
                    holder.extraLayout = (LinearLayout) row.findViewById(R.id.fd_extra);
                    row.setTag(holder);
                } else {
                    holder = (FriendDynamicHolderLayout) row.getTag();
                }
                bindCommon(item, holder.avatar, holder.name, holder.time, holder.content);
                ImageView[] slots = {holder.image1, holder.image2, holder.image3};
                // Fills up to three slots at 80dp, so with 2 images the third slot is hidden.
                for (int k = 0; k < slots.length; k++) {
                    showImage(slots[k], k < item.images.size() ? item.images.get(k) : null, 80);
                }
                holder.countText.setText("" + item.commentCount);
                // Hidden on every bind, so the extra area never shows in this layout.
                holder.extraLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                FriendDynamicHolderImages holder;
                if (row == null) {
                    row = this.inflater.inflate(R.layout.friend_dynamic_images, parent, false);
                    holder = new FriendDynamicHolderImages(this.view);
                    holder.avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
                    holder.name = (TextView) row.findViewById(R.id.fd_name);
                    holder.time = (TextView) row.findViewById(R.id.fd_time);
                    holder.content = (TextView) row.findViewById(R.id.fd_content);
                    holder.likeText = (TextView) row.findViewById(R.id.fd_like);
                    holder.commentText = (TextView) row.findViewById(R.id.fd_comment);
                    holder.shareText = (TextView) row.findViewById(R.id.fd_share);
                    holder.countText = (TextView) row.findViewById(R.id.fd_count);
                    holder.imageGrid = (LinearLayout) row.findViewById(R.id.fd_grid);
                    holder.image1 = (ImageView) row.findViewById(R.id.fd_image1);
                    holder.image2 = (ImageView) row.findViewById(R.id.fd_image2);
                    holder.image3 = (ImageView) row.findViewById(R.id.fd_image3);
                    holder.image4 = (ImageView) row.findViewById(R.id.fd_image4);
                    holder.image5 = (ImageView) row.findViewById(R.id.fd_image5);
                    row.setTag(holder);
                } else {
                    holder = (FriendDynamicHolderImages) row.getTag();
                }
                bindCommon(item, holder.avatar, holder.name, holder.time, holder.content);
                ImageView[] slots = {holder.image1, holder.image2, holder.image3, holder.image4, holder.image5};
                // Fills up to five slots at 60dp, so with 4 images the fifth slot is hidden.
                for (int k = 0; k < slots.length; k++) {
                    showImage(slots[k], k < item.images.size() ? item.images.get(k) : null, 60);
                }
                holder.likeText.setText("" + item.praiseCount);
                holder.commentText.setText("" + item.commentCount);
                holder.shareText.setText("" + item.shareCount);
                // This count is the number of images, not a comment count.
                holder.countText.setText("" + item.images.size());
                break;
            }
            // Handles view type 4, rows with six or more images.
            default: {
                FriendDynamicHolderPictures holder;
                if (row == null) {
                    row = this.inflater.inflate(R.layout.friend_dynamic_pictures, parent, false);
                    holder = new FriendDynamicHolderPictures(this.view);
                    holder.avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
                    holder.pictures = (LayoutImageView) row.findViewById(R.id.fd_pictures);
                    holder.image = (ImageView) row.findViewById(R.id.fd_image);
                    holder.name = (TextView) row.findViewById(R.id.fd_name);
                    holder.time = (TextView) row.findViewById(R.id.fd_time);
                    holder.content = (TextView) row.findViewById(R.id.fd_content);
                    holder.countText = (TextView) row.findViewById(R.id.fd_count);
                    holder.imageContainer = (LinearLayout) row.findViewById(R.id.fd_images);
                    holder.extraLayout = (LinearLayout) row.findViewById(R.id.fd_extra);
                    row.setTag(holder);
                } else {
                    holder = (FriendDynamicHolderPictures) row.getTag();
                }
                bindCommon(item, holder.avatar, holder.name, holder.time, holder.content);
                // Each URL is wrapped as a SourceItem whose id is the URL, the form
                // LayoutImageView.setImageResource takes.
                ArrayList<SourceItem> pics = new ArrayList<SourceItem>();
                for (String url : item.images) {
                    SourceItem source = new SourceItem();
                    source.id = url;
                    pics.add(source);
                }
                holder.pictures.setImageResource(this.activity, pics);
                // The single image slot and the extra area stay hidden, because the picture block
                // shows every image.
                holder.image.setVisibility(View.GONE);
                holder.countText.setText("" + item.images.size());
                holder.extraLayout.setVisibility(View.GONE);
                break;
            }
        }
        return row;
    }

    private void bindCommon(DynamicItem item, ImageView avatar, TextView name, TextView time, TextView content) {
        // The avatar is a 50dp square, for example 100px at density 2 (50 × 2 + 0.5, truncated).
        int side = DisplayUtil.dipToPx(this.activity, 50);
        // A null user gives an empty avatar URL and an empty name, so the row still binds.
        String url = item.user == null ? "" : item.user.avatarUrl;
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, url, side, side), avatar,
                this.activity.defaultAvatar, side, side, null, 0);
        name.setText(item.user == null ? "" : item.user.nickname);
        time.setText(item.time);
        content.setText(item.text);
        // Empty text hides the content view. It is set both ways on every bind because rows are
        // reused.
        content.setVisibility(item.text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows the image at url in the slot (dp square), or hides the slot when url is null. */
    private void showImage(ImageView slot, String url, int dp) {
        // A null URL marks an unused slot, which is hidden.
        if (url == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        int side = DisplayUtil.dipToPx(this.activity, dp);
        // Visibility is set explicitly because a recycled row may have hidden this slot for an
        // earlier item.
        slot.setVisibility(View.VISIBLE);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, url, side, side), slot,
                this.activity.defaultImage, side, side, null, 0);
    }
}
