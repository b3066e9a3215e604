/*
 * Shows the pictures passed in the intent as a vertical scrolling list, each a full-width image
 * followed by its title and its detail text. Everything is built once in init, and a missing extra
 * gives an empty page.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageItem;

/** An item's pictures page (route 200002, extra "Pictures"): each picture with its title and description. */
public final class WeShopPicturesView extends ScrollView {
    public WeShopPicturesView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item) {
        ArrayList<ImageItem> pictures = (ArrayList<ImageItem>) activity.getIntent().getSerializableExtra("Pictures");
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int w = activity.screenWidth;
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            ImageItem p = pictures.get(i);
            ImageView iv = new ImageView(activity);
            // Images take the screen width at a 4:3 ratio, e.g. 720 px wide gives 540 px tall; the
            // same size is given to the view, the image URL helper and the loader.
            list.addView(iv, new LinearLayout.LayoutParams(w, w * 3 / 4));
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, p.url, w), iv, activity.defaultImage, w, w * 3 / 4, null, 0);
            TextView t = new TextView(activity);
            t.setText(p.title);
            t.setTextSize(16);
            list.addView(t);
            TextView d = new TextView(activity);
            // Each picture is expected to carry a detail object here, since its text is read
            // without a check.
            d.setText(p.detail.getText());
            list.addView(d);
        }
        addView(list);
    }
}
