/*
 * Removes the chosen attachment from an ActionView: its file URI is cleared, the attach button is
 * shown again and the attachment view is hidden, so another file can be picked.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client844777.view.ActionView;

public final class ClearImageClickListener
        implements View.OnClickListener {
    private ActionView view;

    public ClearImageClickListener(ActionView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        ActionView.setFileUri(this.view, (Uri) null);
        ActionView.getAttachButton(this.view).setVisibility(View.VISIBLE);
        ActionView.getAttachmentView(this.view).setVisibility(View.GONE);
    }
}
