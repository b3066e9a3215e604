/*
 * Holds the icon and title views of a toolbar button; the constructor ignores its adapter and
 * leaves both views null until they are assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one image viewer toolbar button. */
public final class ButtonViewHolder {
    public ImageView icon;
    public TextView title;

    public ButtonViewHolder(ImageViewerAdapter adapter) {
    }
}
