/*
 * Handles a tap on a result list row by launching its ActionItem. Items with actionId 260 go
 * through openWithHideFlag instead, and only when the network is available. They pass "1" or "0"
 * depending on the page's hideAccount setting.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.main;

final class ResultItemClickListener
        implements View.OnClickListener {
    private ResultListAdapter adapter;
    private ActionItem item;

    ResultItemClickListener(ResultListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        // Action 250 falls through to the last branch, which launches it the same way as any other
        // id.
        if ((this.item.actionId != 250) && (this.item.actionId != 260)) {
            ActionLauncher.launch(this.adapter.context, this.item, null);
        } else if (this.item.actionId == 260) {
            if (DisplayUtil.isNetworkAvailable(this.adapter.context)) {
                if (main.getPageData(this.adapter.activity).hideAccount == true) {
                    ActionLauncher.openWithHideFlag(this.adapter.activity, this.item, "1", null, null);
                } else {
                    ActionLauncher.openWithHideFlag(this.adapter.activity, this.item, "0", null, null);
                }
            }
        } else {
            ActionLauncher.launch(this.adapter.context, this.item, null);
        }
    }
}
