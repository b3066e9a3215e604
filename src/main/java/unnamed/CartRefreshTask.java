/*
 * Turns the view's stored cart result into list rows. It either switches to the empty state, or
 * flattens every shop group into one list of CartGoods and installs a new CartListAdapter on the
 * cart list. The flat list is rebuilt from scratch on each run, so rows never accumulate across
 * refreshes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopCartView;

import java.util.ArrayList;

public final class CartRefreshTask implements Runnable {
    private WeShopCartView view;

    public CartRefreshTask(WeShopCartView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A null group list always gives the empty state, whatever the status says. An empty list
        // gives it only when the status is successful. A failed status with an empty, non-null
        // list falls to the else branch and installs an adapter with zero rows.
        if (WeShopCartView.getCartResult(this.view).groups == null
                || (WeShopCartView.getCartResult(this.view).status.success && WeShopCartView.getCartResult(this.view).groups.size() == 0)) {
            // The empty state makes one view visible and hides three others. The list itself is
            // not touched here.
            this.view.findViewById(2131361853).setVisibility(View.VISIBLE);
            this.view.findViewById(2131362243).setVisibility(View.GONE);
            this.view.findViewById(2131362245).setVisibility(View.GONE);
            this.view.findViewById(2131362249).setVisibility(View.GONE);
        } else {
            // A new list is set on the view before filling it, and later adds go through
            // getCartItems, so the adapter receives exactly this list.
            ArrayList groups = WeShopCartView.getCartResult(this.view).groups;
            WeShopCartView.setCartItems(this.view, new ArrayList());
            // For example, two groups holding 3 and 1 goods give 2 headers plus 4 goods, which is
            // 6 rows. One group of 3 goods gives 3 rows and no header.
            for (int i = 0; i < groups.size(); i++) {
                // Header row for the group, shown only when there is more than one group
                CartGoods item = new CartGoods();
                item.shopName = ((CartGroup) groups.get(i)).shopName;
                item.shopId = ((CartGroup) groups.get(i)).shopId;
                item.shopLogo = ((CartGroup) groups.get(i)).shopLogo;
                if (WeShopCartView.getCartResult(this.view).groups.size() != 1) {
                    WeShopCartView.getCartItems(this.view).add(item);
                }
                for (int j = 0; j < ((CartGroup) groups.get(i)).items.size(); j++) {
                    WeShopCartView.getCartItems(this.view).add((CartGoods) ((CartGroup) groups.get(i)).items.get(j));
                }
            }
            // The total is reset to "0.00" each time the list is rebuilt, before any row can count
            // toward it.
            WeShopCartView.getTotalPriceText(this.view).setText("0.00");

            // The adapter is stored through a static setter that takes no view, and it is read
            // back the same way on the next line.
            WeShopCartView.setCartAdapter(new CartListAdapter(this.view,
                    WeShopCartView.getHostActivity(this.view),
                    WeShopCartView.getCartItems(this.view)));
            WeShopCartView.getCartListView(this.view).setAdapter(WeShopCartView.getCartAdapter());
        }
    }
}
