/*
 * Supplies the album gallery's cells, one per image path. Each cell is inflated once and then
 * reused through its tag, which holds the poster ImageView. The view is sized to the album
 * activity's image dimensions. Its picture is requested through the activity's image loader, with
 * a URL built from the path and those same dimensions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client844777.AlbumActivity;
import unnamed.R;

public final class AlbumImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageView imageView;
    private String[] paths;
    private Context context;
    private AlbumActivity activity;

    public AlbumImageAdapter(AlbumActivity albumActivity, Context context, String[] paths) {
        this.activity = albumActivity;
        this.context = context;
        this.paths = paths;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.paths.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.paths[i];
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0, so callers cannot tell items apart by id.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String path = this.paths[i];
        // A recycled view that has no tag is treated like a missing one, and a new cell is
        // inflated in its place.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(R.layout.layout_albumitemview, null);
            // The imageView field only holds the most recently bound cell, because it is
            // overwritten on each call.
            this.imageView = (ImageView) view.findViewById(R.id.id_poster);
            view.setTag(this.imageView);
        } else {
            this.imageView = (ImageView) view.getTag();
        }
        // The size is set before loading so the view and the requested image share the
        // activity's width and height. An empty path loads nothing and shows the default image.
        this.imageView.getLayoutParams().width = this.activity.imageWidth;
        this.imageView.getLayoutParams().height = this.activity.imageHeight;
        this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, path, this.activity.imageWidth, this.activity.imageHeight), this.imageView, this.activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null, 0);
        return view;
    }
}
