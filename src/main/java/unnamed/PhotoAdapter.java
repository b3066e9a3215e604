/*
 * Supplies the commodity page's photo strip. Count and items are read live from the view's photo
 * list, so the strip follows that list after each data-set change. Every cell is a square
 * ImageView with a side of 80 dp converted to pixels, cropped to fill. The image is requested at
 * that same pixel size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.CommodityDetailPageView;

/** The photo strip of the commodity page: square 80 dp pictures. */
public final class PhotoAdapter extends BaseAdapter {
    private final CommodityDetailPageView view;
    private final BaseActivity activity;

    public PhotoAdapter(CommodityDetailPageView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from the view on every call, so the adapter keeps no copy of the list.
        return CommodityDetailPageView.getPhotos(this.view).size();
    }

    @Override
    public Object getItem(int position) {
        return CommodityDetailPageView.getPhotos(this.view).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not survive changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Computed per call so the request size always matches the cell size in pixels.
        int side = DisplayUtil.dipToPx(this.activity, 80);
        // A recycled view is used only when it is already an ImageView; anything else gets a new
        // one.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.activity);
        // Layout params are set again on reused views, so every cell stays square.
        iv.setLayoutParams(new AbsListView.LayoutParams(side, side));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageItem item = (ImageItem) getItem(position);
        // The URL asks the server for an image of side by side pixels, and the default image fills
        // the cell until the load finishes.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.url, side, side), iv,
                this.activity.defaultImage, side, side, null, 0);
        return iv;
    }
}
