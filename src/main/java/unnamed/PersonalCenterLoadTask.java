/*
 * Fetches personal center data from the URL in the view's page state. Only a successful status
 * posts PersonalCenterLoadUiTask with the result to the view's handler. A failed status or an
 * exception posts nothing, so nothing marks the page state as loaded.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterLoadTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final PersonalCenterResponse result = ApiClient.fetchPersonalInfo(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getPageState(this.view).params.url);
            if (result.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterLoadUiTask(this, result));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
