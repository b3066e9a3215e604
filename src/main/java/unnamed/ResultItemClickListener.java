package unnamed;

import android.content.Context;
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

    /**
     * Type 260 opens with hide flag "1" or "0" from the page data, and only when the network is
     * available. Otherwise the click is ignored. Every other type, 250 included, opens normally.
     */
    public final void onClick(View view) {
        if ((this.item.actionId != 250) && (this.item.actionId != 260)) {
            ActionLauncher.launch((Context) this.adapter.context, this.item, (InnerItem) null);
        } else if (this.item.actionId == 260) {
            if (DisplayUtil.isNetworkAvailable((Context) this.adapter.context)) {
                if (main.getPageData(this.adapter.activity).hideAccount == true) {
                    ActionLauncher.openWithHideFlag(this.adapter.activity, this.item, "1", null, null);
                } else {
                    ActionLauncher.openWithHideFlag(this.adapter.activity, this.item, "0", null, null);
                }
            }
        } else {
            ActionLauncher.launch((Context) this.adapter.context, this.item, (InnerItem) null);
        }
    }
}
