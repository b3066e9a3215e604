/*
 * Reacts to results of activities started from the cart view, matching on request code. Depending
 * on the code, it reloads the cart at once or only when the view's refresh flag is set.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopCartView;

public final class CartActivityResultListener implements ActivityResultListener {
    private WeShopCartView view;

    public CartActivityResultListener(WeShopCartView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the exact pair of request code 60123 and result code 10009 reloads here. The two
        // checks are independent, so neither excludes the other.
        if (requestCode == 60123 && resultCode == 10009)
            WeShopCartView.reloadCart(this.view);
        // Request 60234 ignores the result code. The flag is cleared before reloading, so a second
        // result for the same request does not reload again until something sets the flag.
        if (requestCode == 60234 && WeShopCartView.needsRefresh(this.view)) {
            WeShopCartView.setNeedsRefresh(this.view, false);
            WeShopCartView.reloadCart(this.view);
            WeShopCartView.getCartIcon(this.view).setImageDrawable(WeShopCartView.getHostActivity(this.view).getResources().getDrawable(
                    2130837728));
        }
    }
}
