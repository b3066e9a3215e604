/*
 * Editor-action listener that handles nothing: it returns false, so the text view keeps its
 * default behaviour, and it ignores the ActionView argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client844777.view.ActionView;

public final class EmptyEditorActionListener
        implements TextView.OnEditorActionListener {
    public EmptyEditorActionListener(ActionView view) {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
