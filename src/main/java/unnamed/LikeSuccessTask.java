/*
 * Runnable for a successful like: it reaches the detail page view through the task, its listener
 * and the adapter, and shows the like-confirmation string through the same call the failure path
 * uses.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopDetailPageView;

/** Tells the user the like was counted. */
final class LikeSuccessTask implements Runnable {
    private final LikeTask task;

    LikeSuccessTask(LikeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeShopDetailPageView owner = this.task.parent.adapter.owner;
        WeShopDetailPageView.showMessage(owner, WeShopDetailPageView.getActivity(owner),
                WeShopDetailPageView.getActivity(owner).getString(R.string.weshop_like_ok));
    }
}
