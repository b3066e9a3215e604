/*
 * Runnable wrapper around the view's static refresh, so a reload can be handed around and posted
 * instead of run inline.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class PersonalCenterReloadTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterReloadTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refresh(this.view);
    }
}
