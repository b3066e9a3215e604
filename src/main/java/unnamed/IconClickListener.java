/*
 * Click handler for the banner icon of a LoadIconTask. When the task has any action items, it
 * launches the first one, cancels the pending HideBannerTask post and hides the banner at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private LoadIconTask owner;

    IconClickListener(LoadIconTask loadIconTask) {
        this.owner = loadIconTask;
    }

    public final void onClick(View v) {
        if (this.owner.items.size() > 0) {
            ActionLauncher.launch(owner.activity, (ActionItem) this.owner.items.get(0), null);
            owner.activity.handler.removeCallbacks(HtmlModeActivity
                    .getHideBannerTask(owner.activity));
            HtmlModeActivity.getBannerView(owner.activity)
                    .setVisibility(View.GONE);
        }
    }
}
