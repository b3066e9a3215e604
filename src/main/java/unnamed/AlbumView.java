/*
 * Builds the album screen. It inflates its layout, reads the picture paths from the intent extra
 * "piclist", and stores the gallery, its adapter and the index label in the activity through its
 * static setters.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {
    final AlbumActivity activity;

    public AlbumView(AlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.layout_albumview, this);
        AlbumActivity.setPicList(activity, activity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.id_gallery));
        AlbumActivity.setIndexView(activity, (TextView) findViewById(R.id.id_text));
        // The label reads "1/n" before any selection event fires; with 4 paths it shows "1/4". The
        // paths array must be non-null here, since its length is read.
        AlbumActivity.getIndexView(activity).setText("1/" + AlbumActivity.getPicList(activity).length);
        AlbumActivity.setImageAdapter(activity, new AlbumImageAdapter(activity, activity, AlbumActivity.getPicList(activity)));
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getImageAdapter(activity));
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumItemSelectedListener(this, activity));
        activity.updateTitle((String) null, (ArrayList) null);
    }
}
