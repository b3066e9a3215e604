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
    public ArrayList<DynamicItem> items;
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
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int i) {
        DynamicItem d = this.items.get(i);
        int n = d.images.size();
        return d.type == 4 && d.detail != null ? 0 : n == 0 ? 1 : n <= 3 ? 2 : n <= 5 ? 3 : 4;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final DynamicItem d = this.items.get(i);
        View v = convertView;
        switch (getItemViewType(i)) {
            case 0: {
                FriendDynamicHolderSimple h;
                if (v == null) {
                    v = this.inflater.inflate(R.layout.friend_dynamic_simple, parent, false);
                    h = new FriendDynamicHolderSimple(this.view);
                    h.avatar = (RoundImageView) v.findViewById(R.id.fd_avatar);
                    h.image = (ImageView) v.findViewById(R.id.fd_image);
                    h.name = (TextView) v.findViewById(R.id.fd_name);
                    h.time = (TextView) v.findViewById(R.id.fd_time);
                    h.content = (TextView) v.findViewById(R.id.fd_content);
                    h.statusText = (TextView) v.findViewById(R.id.fd_status);
                    h.countText = (TextView) v.findViewById(R.id.fd_count);
                    h.imageContainer = (LinearLayout) v.findViewById(R.id.fd_images);
                    h.extraLayout = (LinearLayout) v.findViewById(R.id.fd_extra);
                    v.setTag(h);
                } else {
                    h = (FriendDynamicHolderSimple) v.getTag();
                }
                bindCommon(d, h.avatar, h.name, h.time, h.content);
                showImage(h.image, d.detail.images != null && d.detail.images.size() > 0 ? d.detail.images.get(0) : null, 60);
                h.statusText.setText(d.detail.title);
                h.countText.setText("" + d.commentCount);
                h.extraLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View x) {
                        ActionLauncher.launch(FriendDynamicAdapter.this.activity, d.detail.action, null);
                    }
                });
                break;
            }
            case 1: {
                FriendDynamicHolderText h;
                if (v == null) {
                    v = this.inflater.inflate(R.layout.friend_dynamic_text, parent, false);
                    h = new FriendDynamicHolderText(this.view);
                    h.avatar = (RoundImageView) v.findViewById(R.id.fd_avatar);
                    h.title = (TextView) v.findViewById(R.id.fd_title);
                    h.time = (TextView) v.findViewById(R.id.fd_time);
                    h.content = (TextView) v.findViewById(R.id.fd_content);
                    h.praiseText = (TextView) v.findViewById(R.id.fd_praise);
                    h.commentText = (TextView) v.findViewById(R.id.fd_comment);
                    h.praiseIcon = (ImageView) v.findViewById(R.id.fd_praise_icon);
                    h.imageContainer = (LinearLayout) v.findViewById(R.id.fd_images);
                    v.setTag(h);
                } else {
                    h = (FriendDynamicHolderText) v.getTag();
                }
                bindCommon(d, h.avatar, h.title, h.time, h.content);
                h.praiseText.setText("" + d.praiseCount);
                h.commentText.setText("" + d.commentCount);
                h.praiseIcon.setVisibility(View.VISIBLE);
                h.imageContainer.setVisibility(View.GONE);
                break;
            }
            case 2: {
                FriendDynamicHolderLayout h;
                if (v == null) {
                    v = this.inflater.inflate(R.layout.friend_dynamic_layout, parent, false);
                    h = new FriendDynamicHolderLayout(this.view);
                    h.avatar = (RoundImageView) v.findViewById(R.id.fd_avatar);
                    h.image1 = (ImageView) v.findViewById(R.id.fd_image1);
                    h.image2 = (ImageView) v.findViewById(R.id.fd_image2);
                    h.image3 = (ImageView) v.findViewById(R.id.fd_image3);
                    h.name = (TextView) v.findViewById(R.id.fd_name);
                    h.time = (TextView) v.findViewById(R.id.fd_time);
                    h.content = (TextView) v.findViewById(R.id.fd_content);
                    h.countText = (TextView) v.findViewById(R.id.fd_count);
                    h.imageContainer = (LinearLayout) v.findViewById(R.id.fd_images);
                    h.extraLayout = (LinearLayout) v.findViewById(R.id.fd_extra);
                    v.setTag(h);
                } else {
                    h = (FriendDynamicHolderLayout) v.getTag();
                }
                bindCommon(d, h.avatar, h.name, h.time, h.content);
                ImageView[] slots = {h.image1, h.image2, h.image3};
                for (int k = 0; k < slots.length; k++) {
                    showImage(slots[k], k < d.images.size() ? d.images.get(k) : null, 80);
                }
                h.countText.setText("" + d.commentCount);
                h.extraLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                FriendDynamicHolderImages h;
                if (v == null) {
                    v = this.inflater.inflate(R.layout.friend_dynamic_images, parent, false);
                    h = new FriendDynamicHolderImages(this.view);
                    h.avatar = (RoundImageView) v.findViewById(R.id.fd_avatar);
                    h.name = (TextView) v.findViewById(R.id.fd_name);
                    h.time = (TextView) v.findViewById(R.id.fd_time);
                    h.content = (TextView) v.findViewById(R.id.fd_content);
                    h.likeText = (TextView) v.findViewById(R.id.fd_like);
                    h.commentText = (TextView) v.findViewById(R.id.fd_comment);
                    h.shareText = (TextView) v.findViewById(R.id.fd_share);
                    h.countText = (TextView) v.findViewById(R.id.fd_count);
                    h.imageGrid = (LinearLayout) v.findViewById(R.id.fd_grid);
                    h.image1 = (ImageView) v.findViewById(R.id.fd_image1);
                    h.image2 = (ImageView) v.findViewById(R.id.fd_image2);
                    h.image3 = (ImageView) v.findViewById(R.id.fd_image3);
                    h.image4 = (ImageView) v.findViewById(R.id.fd_image4);
                    h.image5 = (ImageView) v.findViewById(R.id.fd_image5);
                    v.setTag(h);
                } else {
                    h = (FriendDynamicHolderImages) v.getTag();
                }
                bindCommon(d, h.avatar, h.name, h.time, h.content);
                ImageView[] slots = {h.image1, h.image2, h.image3, h.image4, h.image5};
                for (int k = 0; k < slots.length; k++) {
                    showImage(slots[k], k < d.images.size() ? d.images.get(k) : null, 60);
                }
                h.likeText.setText("" + d.praiseCount);
                h.commentText.setText("" + d.commentCount);
                h.shareText.setText("" + d.shareCount);
                h.countText.setText("" + d.images.size());
                break;
            }
            default: {
                FriendDynamicHolderPictures h;
                if (v == null) {
                    v = this.inflater.inflate(R.layout.friend_dynamic_pictures, parent, false);
                    h = new FriendDynamicHolderPictures(this.view);
                    h.avatar = (RoundImageView) v.findViewById(R.id.fd_avatar);
                    h.pictures = (LayoutImageView) v.findViewById(R.id.fd_pictures);
                    h.image = (ImageView) v.findViewById(R.id.fd_image);
                    h.name = (TextView) v.findViewById(R.id.fd_name);
                    h.time = (TextView) v.findViewById(R.id.fd_time);
                    h.content = (TextView) v.findViewById(R.id.fd_content);
                    h.countText = (TextView) v.findViewById(R.id.fd_count);
                    h.imageContainer = (LinearLayout) v.findViewById(R.id.fd_images);
                    h.extraLayout = (LinearLayout) v.findViewById(R.id.fd_extra);
                    v.setTag(h);
                } else {
                    h = (FriendDynamicHolderPictures) v.getTag();
                }
                bindCommon(d, h.avatar, h.name, h.time, h.content);
                ArrayList<SourceItem> pics = new ArrayList<SourceItem>();
                for (String url : d.images) {
                    SourceItem s = new SourceItem();
                    s.id = url;
                    pics.add(s);
                }
                h.pictures.setImageResource(this.activity, pics);
                h.image.setVisibility(View.GONE);
                h.countText.setText("" + d.images.size());
                h.extraLayout.setVisibility(View.GONE);
                break;
            }
        }
        return v;
    }

    private void bindCommon(DynamicItem d, ImageView avatar, TextView name, TextView time, TextView content) {
        int side = DisplayUtil.dipToPx(this.activity, 50);
        String url = d.user == null ? "" : d.user.avatarUrl;
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, url, side, side), avatar,
                this.activity.defaultAvatar, side, side, null, 0);
        name.setText(d.user == null ? "" : d.user.nickname);
        time.setText(d.time);
        content.setText(d.text);
        content.setVisibility(d.text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows the image at url in the slot (dp square), or hides the slot when url is null. */
    private void showImage(ImageView slot, String url, int dp) {
        if (url == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        int side = DisplayUtil.dipToPx(this.activity, dp);
        slot.setVisibility(View.VISIBLE);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, url, side, side), slot,
                this.activity.defaultImage, side, side, null, 0);
    }
}
