/*
 * Feeds a Gallery widget with one square ImageView per goods item of a person page. Each cell
 * loads the item's first image through the activity's shared image loader, and a tap launches that
 * item's action. Item ids are simply positions, and the list passed in is used as is, so changes
 * to it show after the next redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.PersonDetailPageView;

/** The goods gallery of a person page: square images that open their goods. */
public final class GoodsGalleryAdapter extends BaseAdapter {
    private final BaseActivity activity;
    private final ArrayList<GoodsInfo> items;

    public GoodsGalleryAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList<GoodsInfo> items) {
        this.activity = activity;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodsInfo goods = this.items.get(position);
        // The cell side is 100 dp in pixels; for example, at a density of 2.0 it is 200 px, and it
        // is used both for the layout and for the requested image size.
        int side = DisplayUtil.dipToPx(this.activity, 100);
        // A recycled ImageView is reused, and any other convertView is ignored in favour of a new
        // cell; layout, scale type and listener are set again every time because a reused cell
        // still carries the previous item's settings.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.activity);
        cell.setLayoutParams(new Gallery.LayoutParams(side, side));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only images.get(0) is shown, so each goods item needs at least one image; the activity's
        // defaultImage fills the cell until the load finishes.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, goods.images.get(0), side, side), cell,
                this.activity.defaultImage, side, side, null, 0);
        // A new listener is made per call so it captures this position's goods rather than the
        // goods a recycled cell showed before.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLauncher.launch(GoodsGalleryAdapter.this.activity, goods.actionItem, null);
            }
        });
        return cell;
    }
}
