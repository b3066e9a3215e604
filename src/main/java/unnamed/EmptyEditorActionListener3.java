/*
 * Editor-action listener with no behaviour: it returns false for every action, so default handling
 * applies, and the ActionView argument is unused.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client844777.view.ActionView;

public final class EmptyEditorActionListener3
        implements TextView.OnEditorActionListener {
    public EmptyEditorActionListener3(ActionView view) {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
