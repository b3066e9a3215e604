/*
 * Grid adapter that shows the grid's gallery entries as square thumbnails drawn at centre. Its
 * items list comes from the grid's gallery getter, and GridDataUpdater assigns it again for later
 * pages. Tapping a thumbnail goes to ThumbClickListener, which reloads the grid for that entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.MyGridImageView;
import cn.zhui.client844777.view.CListGridView;

import java.util.ArrayList;

public final class GridThumbAdapter extends BaseAdapter {
    ArrayList items;
    final CListGridView grid;
    private BaseActivity activity;

    GridThumbAdapter(CListGridView clistgridview, BaseActivity baseactivity) {
        super();
        grid = clistgridview;
        items = CListGridView.getGalleryEntries(clistgridview);
        activity = baseactivity;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        MyGridImageView cell = null;
        if (view == null) {
            // A null entry returns no view when there is no view to reuse.
            if (items.get(i) == null) {
                return null;
            }
            cell = new MyGridImageView(activity, true);
            cell.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)));
            cell.setAdjustViewBounds(false);
            // CENTER places the image unscaled in the middle of the square cell.
            cell.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            cell = (MyGridImageView) view;
        }
        GalleryEntry entry = (GalleryEntry) items.get(i);
        // Unlike GridImageAdapter, the URL gets only the cell size, and 0 is passed as the
        // loader's second size.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.imageUrl, CListGridView.getCellSize(grid)), cell, activity.defaultImage, CListGridView.getCellSize(grid), 0, null, 0);
        cell.setClickable(true);
        // A new listener is set on every bind, so a reused cell opens the entry it now shows.
        cell.setOnClickListener(new ThumbClickListener(this, entry));
        return cell;
    }
}
