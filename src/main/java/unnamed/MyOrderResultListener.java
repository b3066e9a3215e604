/*
 * Reloads the order list from page one when a returning activity reports result code 60235; other
 * result codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopMyOrderView;

public final class MyOrderResultListener implements ActivityResultListener
{
    private WeShopMyOrderView view;

    public MyOrderResultListener(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != 60235)
            return;
        // Clearing the list and resetting the page before the thread starts makes the reload begin
        // at the first page.
        WeShopMyOrderView.getOrderList(this.view).clear();
        WeShopMyOrderView.setPageNum(this.view, 1);
        new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
    }
}
