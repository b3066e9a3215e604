/*
 * Lists the device's images newest first, optionally only those of one album bucket, in a
 * three-column grid where a tap toggles selection, and returns the selection to the caller. init
 * reads the caller's earlier picks and the album from the intent. It then queries the media store
 * into the index-aligned ids and paths lists and builds the grid and the Done button over that
 * data. The chosen map, keyed by file path, is shared: the adapter reads it to highlight cells,
 * the click listener toggles entries, and Done turns it into the result. All content is built in
 * init, so it must run once before the view is shown.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ImageItem;
import unnamed.PhotoInfo;

/** The photo picker (route 200007): the device photos of an album; Done returns the chosen ones (result 50000; url = media id). */
public final class WeShopPhotoPickerView extends LinearLayout {
    /**
     * File paths of the queried images, index-aligned with ids; both lists are filled only in init
     * and are read by the adapter and the click listener by grid position.
     */
    private final ArrayList<String> paths = new ArrayList<String>();
    private final ArrayList<String> ids = new ArrayList<String>();
    /**
     * Selected photos keyed by path; LinkedHashMap keeps insertion order, so Done returns earlier
     * selections first and then the photos in the order they were tapped.
     */
    private final LinkedHashMap<String, PhotoInfo> chosen = new LinkedHashMap<String, PhotoInfo>();

    public WeShopPhotoPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(final BaseActivity activity, ActionItem item) {
        ImageItem cover = (ImageItem) activity.getIntent().getSerializableExtra("CoverInfo");
        ArrayList<PhotoInfo> previous = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        for (int i = 0; previous != null && i < previous.size(); i++) {
            // Type-3 entries are skipped because Done always appends a fresh type-3 entry; without
            // this filter, each round trip through the picker would add one more.
            if (previous.get(i).type != 3) {
                this.chosen.put(previous.get(i).path, previous.get(i));
            }
        }
        Cursor c = null;
        try {
            // With no cover every external image is listed; otherwise BUCKET_ID limits the query
            // to that album. DATE_ADDED DESC puts the newest first.
            c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    cover == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?", cover == null ? null : new String[]{String.valueOf(cover.id)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                this.ids.add(c.getString(0));
                this.paths.add(c.getString(1));
            }
        } catch (Exception e) {
            unnamed.ApiClient.error("WeShop", "photos", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Each cell is a square a third of the screen width, e.g. a 1080 px screen gives 360 px
        // cells.
        final int side = activity.screenWidth / 3;
        final GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is an ImageView; its layout, padding and
                // background are set again on every call because the cell may still carry another
                // position's highlight.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
                iv.setLayoutParams(new AbsListView.LayoutParams(side, side));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setPadding(8, 8, 8, 8);
                iv.setBackgroundResource(chosen.containsKey(paths.get(position)) ? R.color.list_pressed : android.R.color.transparent);
                // The loader gets the media id, not the path, with the cell size as the target
                // dimensions.
                activity.imageLoader.loadImage(activity, ids.get(position), iv, null, side, side, null, 5);
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // remove returns null only when the path wasn't selected, so a tap toggles: a
                // selected photo is dropped, and an unselected one is added with its media id as
                // url.
                if (chosen.remove(path) == null) {
                    PhotoInfo p = new PhotoInfo();
                    p.type = 1;
                    p.url = ids.get(position);
                    p.path = path;
                    p.removable = 1;
                    chosen.put(path, p);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        Button done = new Button(activity);
        done.setText(R.string.weshop_done);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PhotoInfo> result = new ArrayList<PhotoInfo>(chosen.values());
                // Done always appends a type-3 entry with progress 100 after the chosen photos, so
                // the result list is never empty, even when nothing is selected.
                PhotoInfo add = new PhotoInfo();
                add.type = 3;
                add.progress = 100;
                result.add(add);
                activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", result));
                activity.finish();
            }
        });
        // Done sits above the grid; the grid's zero height with weight 1 makes it take the
        // remaining space.
        addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
