/*
 * Lays out a post's image thumbnails. One image is shown large; two to nine are shown in rows of
 * three, and any beyond nine are dropped. Each thumbnail is a square ImageView loaded through the
 * activity's image loader at its side length. Each gets a click listener that opens
 * ImageViewerActivity through one shared Intent. The listener class differs by position, from
 * ItemClickListener0 to ItemClickListener8, with ItemClickListener0b for the single-image case.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client844777.BaseActivity;
import unnamed.ApiClient;
import unnamed.ItemClickListener0b;
import unnamed.ItemClickListener0;
import unnamed.ItemClickListener1;
import unnamed.ItemClickListener2;
import unnamed.ItemClickListener3;
import unnamed.ItemClickListener4;
import unnamed.ItemClickListener5;
import unnamed.ItemClickListener6;
import unnamed.ItemClickListener7;
import unnamed.ItemClickListener8;
import unnamed.SourceItem;

/** A block of up to nine images (three a row); tapping one opens the image viewer on it. */
public final class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the images of items (SourceItem, id = image URL). */
    public void setImageResource(BaseActivity activity, List items) {
        // Old thumbnails are cleared first, so null or empty items leave the view empty.
        removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        // One intent is built here and handed to every listener.
        Intent intent = new Intent().setClassName(activity, "cn.zhui.client844777.ImageViewerActivity");
        // The gap between thumbnails is 4 dp, truncated to whole pixels.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        if (items.size() == 1) {
            // A single image takes two thirds of the screen width, e.g. 720 px gives 480 px.
            int side = activity.screenWidth * 2 / 3;
            addView(image(activity, (SourceItem) items.get(0), side, new ItemClickListener0b(this, intent, items, activity)));
            return;
        }
        // Three cells plus four gaps fill the width: at 720 px with a 12 px gap, (720 - 48) / 3 =
        // 224 px per side.
        int side = (activity.screenWidth - 4 * gap) / 3;
        LinearLayout row = null;
        for (int i = 0; i < items.size() && i < 9; i++) {
            // Every third index starts a new row, so indices 0-2, 3-5 and 6-8 share rows.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView iv = image(activity, (SourceItem) items.get(i), side, listener(i, intent, items, activity));
            ((LayoutParams) iv.getLayoutParams()).setMargins(0, 0, gap, gap);
            row.addView(iv);
        }
    }

    private ImageView image(BaseActivity activity, SourceItem item, int side, View.OnClickListener l) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new LayoutParams(side, side));
        iv.setOnClickListener(l);
        // side sizes both the requested URL and the decode size, so the image is fetched and
        // decoded at display size.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.id, side), iv, activity.defaultImage, side, side, null, 0);
        return iv;
    }

    private View.OnClickListener listener(int i, Intent intent, List items, BaseActivity a) {
        switch (i) {
            case 0: return new ItemClickListener0(this, intent, items, a);
            case 1: return new ItemClickListener1(this, intent, items, a);
            case 2: return new ItemClickListener2(this, intent, items, a);
            case 3: return new ItemClickListener3(this, intent, items, a);
            case 4: return new ItemClickListener4(this, intent, items, a);
            case 5: return new ItemClickListener5(this, intent, items, a);
            case 6: return new ItemClickListener6(this, intent, items, a);
            case 7: return new ItemClickListener7(this, intent, items, a);
            // Only index 8 reaches this branch, because the loop stops before index 9.
            default: return new ItemClickListener8(this, intent, items, a);
        }
    }
}
