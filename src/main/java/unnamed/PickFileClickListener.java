/*
 * Opens FileListActivity to pick a file for an ActionView. It starts it for a result with request
 * code 3, which the activity can tell apart from the camera's code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.FileListActivity;
import cn.zhui.client844777.view.ActionView;

public final class PickFileClickListener
        implements View.OnClickListener {
    private ActionView view;

    public PickFileClickListener(ActionView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(this.view).startActivityForResult(intent, 3);
    }
}
