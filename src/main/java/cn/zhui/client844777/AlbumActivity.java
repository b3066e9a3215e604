/*
 * Shows an item's pictures inside BaseActivity's page host. onCreate sets the image size to the
 * screen size and adds one AlbumView page built with this activity. The picture list, gallery,
 * index label and adapter are private fields, and other classes reach them only through the static
 * setters and getters.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumImageAdapter;
import unnamed.AlbumView;

/** An item's pictures (extra "piclist"), one per screen, with an "n/N" label. */
public final class AlbumActivity extends BaseActivity {
    public int imageWidth;
    public int imageHeight;
    private String[] picList;
    private Gallery gallery;
    private TextView indexView;
    private AlbumImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // screenWidth and screenHeight are filled by BaseActivity.onCreate, so the super call
        // above must come first; each picture starts sized to the full screen.
        this.imageWidth = this.screenWidth;
        this.imageHeight = this.screenHeight;
        // BaseActivity.onCreate adds a page only when the class is exactly BaseActivity, so this
        // subclass has to add its own page.
        addPage(new AlbumView(this, this));
    }

    public static void setPicList(AlbumActivity a, String[] l) {
        a.picList = l;
    }

    public static String[] getPicList(AlbumActivity a) {
        return a.picList;
    }

    public static void setGallery(AlbumActivity a, Gallery g) {
        a.gallery = g;
    }

    public static Gallery getGallery(AlbumActivity a) {
        return a.gallery;
    }

    public static void setIndexView(AlbumActivity a, TextView v) {
        a.indexView = v;
    }

    public static TextView getIndexView(AlbumActivity a) {
        return a.indexView;
    }

    public static void setImageAdapter(AlbumActivity a, AlbumImageAdapter adapter) {
        a.imageAdapter = adapter;
    }

    public static AlbumImageAdapter getImageAdapter(AlbumActivity a) {
        return a.imageAdapter;
    }
}
