package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**
 * Performs the same refresh as PersonalCenterReloadTask, kept as a separate Runnable.
 */
public final class PersonalCenterRetryTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRetryTask(final WeShopPersonalCenterView a1) {
        this.view = a1;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refresh(this.view);
    }
}
