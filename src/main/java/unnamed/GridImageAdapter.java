/*
 * Grid adapter that shows the grid's cart items as square image cells. Its items list comes from
 * the grid's cart getter, and GridDataUpdater assigns it again for later pages. Each cell loads
 * its image at the grid's cell size and routes taps to GridImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.MyGridImageView;
import cn.zhui.client844777.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    /**
     * Assigned again by GridDataUpdater before it calls notifyDataSetChanged for later pages.
     */
    ArrayList items;
    BaseActivity activity;
    private CListGridView grid;

    GridImageAdapter(CListGridView clistgridview, BaseActivity baseactivity) {
        super();
        grid = clistgridview;
        items = CListGridView.getCartItems(clistgridview);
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
        CartItem cartitem = (CartItem) items.get(i);
        if (view == null) {
            // A null item returns no view when there is no view to reuse.
            if (cartitem == null) {
                return null;
            }
            cell = new MyGridImageView(activity, true);
            // Cells are square, with the grid's cell size in both dimensions.
            cell.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)));
            cell.setAdjustViewBounds(false);
        } else {
            cell = (MyGridImageView) view;
        }
        // Requests the image URL sized to the cell in both dimensions, with activity.defaultImage
        // passed as the default.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, cartitem.imageUrl, CListGridView.getCellSize(grid), CListGridView.getCellSize(grid)), cell, activity.defaultImage, CListGridView.getCellSize(grid), CListGridView.getCellSize(grid), null, 0);
        cell.setClickable(true);
        // A new listener is set on every bind, so a reused cell acts on the item it now shows.
        cell.setOnClickListener(new GridImageClickListener(this, cartitem));
        return cell;
    }
}
