/*
 * After a load returns a failure status, it clears the loading state through
 * MyOrderErrorUpdater.reset and shows the status message of the response, which must already be
 * stored on the view.
 */
package unnamed;


import cn.zhui.client844777.view.WeShopMyOrderView;

/** Shows the server's message after a failed order page load (UI thread). */
final class MyOrderUiUpdater implements Runnable {
    private final MyOrderLoader owner;

    MyOrderUiUpdater(MyOrderLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyOrderErrorUpdater.reset(this.owner.view);
        WeShopMyOrderView.showError(this.owner.view, WeShopMyOrderView.getActivity(this.owner.view), WeShopMyOrderView.getResponse(this.owner.view).result.message);
    }
}
