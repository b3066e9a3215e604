/*
 * Binds a gallery page's caption bar to a list of content items. Construction takes the page's
 * index and gallery, makes the control bar visible and finds its title view. Each select call
 * shows the chosen item's title and points the bar's click at that item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyGallery;

import java.util.ArrayList;

/** Drives the caption bar of a captioned gallery: the selected item's title, tapping opens it. */
public final class SpinnerController {
    int flagKey;
    MyGallery spinner;
    boolean spinBackward;
    private final ModulePageLayout layout;
    private final ArrayList<ContentItem> items;
    private final View controlBar;
    private final TextView caption;

    public SpinnerController(ModulePageLayout layout, GalleryPageView view, ArrayList<ContentItem> items) {
        this.layout = layout;
        this.items = items;
        this.flagKey = view.pageIndex;
        this.spinner = view.gallery;
        this.controlBar = view.findViewById(R.id.galleryControlBar);
        this.controlBar.setVisibility(View.VISIBLE);
        this.caption = (TextView) view.findViewById(R.id.galleryTitle);
    }

    /**
     * index must lie within items. Each call replaces the bar's click listener, so a tap opens
     * only the most recently selected item.
     */
    void select(int index) {
        this.caption.setText(this.items.get(index).title);
        this.controlBar.setOnClickListener(new ModuleItemPlayListener(this.layout, this.items.get(index)));
    }
}
