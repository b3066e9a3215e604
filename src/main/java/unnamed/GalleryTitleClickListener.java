/*
 * Handles a tap on a tab. It records the tab as the gallery's selection, redraws the tab strip,
 * then reloads the gallery.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGalleryView;

/** A gallery tab: selects it and reloads the gallery with its filter. */
final class GalleryTitleClickListener implements View.OnClickListener {
    private final GalleryTitleAdapter adapter;
    private final ActionItem tab;

    GalleryTitleClickListener(GalleryTitleAdapter adapter, ActionItem tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The selection is set before the reload so that the reload sees the new tab;
        // notifyDataSetChanged redraws the tabs with the new highlight.
        CListGalleryView.setSelectedItem(this.adapter.gallery, this.tab);
        this.adapter.notifyDataSetChanged();
        CListGalleryView.reload(this.adapter.gallery);
    }
}
