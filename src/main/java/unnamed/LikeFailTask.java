/*
 * Posted after a failed like, it walks back from the LikeTask through its listener and adapter to
 * the detail page view and shows the ApiResult message there.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

/** Shows the server's message when a like failed. */
final class LikeFailTask implements Runnable {
    private final LikeTask task;
    private final ApiResult result;

    LikeFailTask(LikeTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        WeShopDetailPageView owner = this.task.parent.adapter.owner;
        WeShopDetailPageView.showMessage(owner, WeShopDetailPageView.getActivity(owner), this.result.message);
    }
}
