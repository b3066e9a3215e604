/*
 * Loads one page of the personal center on a worker thread and hands the answer back to the view's
 * handler. The user id and page index are read from the view when run starts, and the page size is
 * fixed at 20. On success a PersonalCenterRefresh is posted; on a failed status or any exception a
 * DismissDialogTask is posted instead, so the view always gets one of the two.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/** Loads a page of the homepage's goods tab on a worker thread. */
public final class PersonalCenterPage implements Runnable {
    public final WeShopPersonalCenterView view;

    public PersonalCenterPage(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            OrderListResponse response = ApiClient.loadPersonalCenter(WeShopPersonalCenterView.getHostActivity(this.view),
                    WeShopPersonalCenterView.getUser(this.view).userId, WeShopPersonalCenterView.getPageIndex(this.view), 20);
            // The early return keeps the dismiss step below for the failure paths only.
            if (response.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterRefresh(this, response));
                return;
            }
        } catch (Exception e) {
            // The exception is only printed; control falls through to the dismiss post.
            e.printStackTrace();
        }
        WeShopPersonalCenterView.getHandler(this.view).post(new DismissDialogTask(this));
    }
}
