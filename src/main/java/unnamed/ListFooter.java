/*
 * Looks up the footer's spinner and text once from the footer layout and keeps them beside the
 * layout view. finished starts false and is left for callers to set.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client844777.R;

/** The footer of the friend feed: a spinner and "loading" / "no more". */
public final class ListFooter {
    public boolean finished;
    public final View view;
    public final ProgressBar progress;
    public final TextView text;

    public ListFooter(View footerLayout) {
        this.view = footerLayout;
        this.progress = (ProgressBar) footerLayout.findViewById(R.id.footer_progress);
        this.text = (TextView) footerLayout.findViewById(R.id.footer_text);
    }
}
