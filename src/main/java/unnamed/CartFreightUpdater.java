/*
 * Runs on the UI thread with a freight response. On success it writes each shop's freight message
 * and price into the first row of that shop's cart group and refreshes the list, then rebuilds the
 * total from the goods total plus each priced freight. On failure it shows the server's message.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopOrderCartView;

import java.util.ArrayList;

final class CartFreightUpdater implements Runnable
{
    private CartFreightTask task;
    private FreightResponse response;

    CartFreightUpdater(CartFreightTask task,
            FreightResponse response)
    {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run()
    {
        if (this.response.result.success)
        {
            for (int i = 0; i < task.owner.view.cartGroups.size(); i++)
            {
                CartItemRow row = ((ArrayList<CartItemRow>) task.owner.view.cartGroups
                        .get(i)).get(0);
                // Each response line is matched to the group's shop row by shop id; a status other
                // than -1, 0 or 1 leaves the row as it was.
                for (int j = 0; j < response.lines.size(); j++)
                    if (row.shopId == response.lines.get(j).shopId)
                        switch (response.lines.get(j).info.status)
                        {
                        // Status -1 or 0 uses the status-0 string resource as the message and puts
                        // the server's message in the price slot.
                        case -1 :
                        case 0 :
                            row.message = WeShopOrderCartView
                                    .getActivity(task.owner.view).getResources()
                                    .getString(R.string.order_freight_status_0);
                            row.price = response.lines.get(j).info.message;
                            break;
                        case 1 :
                            row.message = response.lines.get(j).info.message;
                            row.price = response.lines.get(j).info.price
                                    .getText();
                        }
            }
            task.owner.callback.notifyDataSetChanged();
            WeShopOrderCartView.restartTotalAndShowFreight(task.owner.view,
                    WeShopOrderCartView.getGoodsTotal(task.owner.view));
            // Only lines with a positive status and a non-empty price value add to the freight;
            // for example, values "5" and "3.5" add 8.5 in two calls.
            for (int k = 0; k < response.lines.size(); k++)
            {
                FreightInfo info = response.lines.get(k).info;
                if ((info.status > 0) && (info.price != null)
                        && (info.price.value != null) && (!info.price.value.equals("")))
                    WeShopOrderCartView.addFreightFee(task.owner.view,
                            Double.parseDouble(info.price.value));
            }
            // The total shows two decimals after the currency symbol, so 108.5 becomes 108.50.
            WeShopOrderCartView.getTotalView(task.owner.view).setText(
                    WeShopOrderCartView.getCurrencySymbol(task.owner.view) + String.format("%.2f", new Object[]{
                        Double.valueOf(WeShopOrderCartView.getTotalAmount(task.owner.view))
                    }));
        }
        else
        {
            WeShopOrderCartView.showError(task.owner.view,
                    WeShopOrderCartView.getActivity(task.owner.view), response.result.message);
        }
    }
}
