/*
 * Same body as PersonalCenterReloadTask: running it calls refresh on the view, so a retry can be
 * passed around as a Runnable.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class PersonalCenterRetryTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRetryTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refresh(this.view);
    }
}
