package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**
 * Hides the loading view. It touches a view, so it is posted to the view's
 * thread.
 */
public final class HideLoadingTask implements Runnable {
    private WeShopPersonalCenterView view;

    public HideLoadingTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
    }
}
