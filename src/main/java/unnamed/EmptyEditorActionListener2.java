/*
 * Editor-action listener that handles nothing: returning false leaves the action to the text
 * view's default handling, and the ActionView passed in is not stored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client844777.view.ActionView;

public final class EmptyEditorActionListener2
        implements TextView.OnEditorActionListener {
    public EmptyEditorActionListener2(ActionView view) {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
