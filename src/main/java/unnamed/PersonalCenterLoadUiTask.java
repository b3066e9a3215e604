/*
 * Applies loaded personal center data on the handler's thread. It marks the page state loaded and
 * updates the page and status labels. It stores the returned data only when it is not null, so a
 * null result keeps the previous pageData.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class PersonalCenterLoadUiTask implements Runnable {
    private PersonalCenterLoadTask task;
    private PersonalCenterResponse result;

    PersonalCenterLoadUiTask(final PersonalCenterLoadTask task, final PersonalCenterResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getPageState(this.task.view).loaded = true;
        // The label uses pageNo before the post-increment: pageNo 1 shows the current-page text
        // followed by " 1" and leaves pageNo at 2 for the next load.
        WeShopPersonalCenterView.getPageLabel(this.task.view)
                .setText(WeShopPersonalCenterView.getHostActivity(this.task.view).getResources().getString(R.string.current) + " "
                + WeShopPersonalCenterView.getPageState(this.task.view).pageNo++);
        WeShopPersonalCenterView.getStatusText(this.task.view).setText(WeShopPersonalCenterView.getHostActivity(this.task.view).getResources().getString(R.string.loading_no));
        if (this.result.data != null) {
            WeShopPersonalCenterView.getPageState(this.task.view).pageData = this.result.data;
        }
    }
}
