/*
 * Loads the shopping cart in the calling thread. On success it stores the result in the view and
 * asks the view to show it. On failure it shows an alert with the server's message on the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.WeShopCartView;

public final class CartLoadTask implements Runnable {
    private WeShopCartView view;

    public CartLoadTask(WeShopCartView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CartResult result = ApiClient.getShopCartList(WeShopCartView.getHostActivity(this.view));
            // Only a successful status replaces the view's stored cart result. On failure the
            // previous result stays in place.
            if (result.status.success) {
                WeShopCartView.setCartResult(this.view, result);
                WeShopCartView.showCart(this.view);
            } else {
                // The dialog must be built on the UI thread, so it is posted through
                // runOnUiThread. Its neutral button gets a CartErrorDismissListener tied to this
                // task.
                WeShopCartView.getHostActivity(this.view).runOnUiThread(new Runnable() {
                    public void run() {
                        (new AlertDialog.Builder(
                        WeShopCartView.getHostActivity(CartLoadTask.this.view)).setIcon(
                        2130837662).setTitle(2131165224).setMessage(
                        result.status.message).setNeutralButton(2131165225, new CartErrorDismissListener(CartLoadTask.this))).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the request or from showing the cart is only printed. No dialog
            // appears and the stored result is left unchanged.
            e.printStackTrace();
        }
    }
}
