/*
 * Posts CityLoadMessageRunnable to the add view's handler, so the message runs one more turn of
 * the handler queue after this runnable.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class CityLoadPostRunnable implements Runnable {
    final CityLoadTask task;
    CityLoadPostRunnable(CityLoadTask task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
        WeShopReceiverAddressAddView.getHandler(task.host.view).post(new CityLoadMessageRunnable(this));
    }
}
