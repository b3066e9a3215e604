package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

/**
 * Listens for activity results on the order detail page and reacts only to one result code.
 */
public final class OrderDetailResultListener implements ActivityResultListener
{
    // 这个成员变量是对应目前控制器的view
    final WeShopOrderDetailPage page;

    public OrderDetailResultListener(WeShopOrderDetailPage page)
    {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Result code 60235 is the only code handled here; all other codes are ignored.
        if (resultCode == 60235)
        {
            new Thread(new OrderDetailResultTask(this, resultCode)).start();
        }
    }
}
