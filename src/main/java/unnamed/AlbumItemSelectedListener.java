/*
 * Reacts to gallery selection changes. It enables touch on the activity's content layout only for
 * the first picture and updates the position label.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.AlbumActivity;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private AlbumView albumView;

    /**
     * The activity argument is not stored; the activity is reached through the album view.
     */
    AlbumItemSelectedListener(AlbumView albumView, AlbumActivity albumActivity) {
        this.albumView = albumView;
    }

    @Override
   public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position == 0) {
            this.albumView.activity.contentLayout.setTouchable(true);
        } else {
            this.albumView.activity.contentLayout.setTouchable(false);
        }
        // The label is one-based over the picture count, so selecting position 2 of 5 pictures
        // shows "3/5".
        AlbumActivity.getIndexView(this.albumView.activity).setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(AlbumActivity.getPicList(this.albumView.activity).length).toString());
    }

    @Override
   public final void onNothingSelected(AdapterView adapterView) {
    }
}
