/*
 * Background task that asks the server for the freight of each shop in the cart, for the chosen
 * city and receiver, then hands the parsed response to the UI thread through the list view's post
 * queue.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopOrderCartView;

final class CartFreightTask implements Runnable
{
    final OrderCartActivityResultHandler owner;
    private FreightParams address;

    CartFreightTask(
            OrderCartActivityResultHandler owner,
            FreightParams address)
    {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopOrderCartView.getActivity(this.owner.view);
            String cartIds = WeShopOrderCartView.getCartId(this.owner.view);
            int cityId = this.address.city;
            long receiverId = WeShopOrderCartView.getReceiverId(this.owner.view);
            String web = AppConfig.getServerUrl(activity, "");
            // With cityId 110 and receiverId 5 the query reads ?&cartId=<cart
            // ids>&cityId=110&receiverId=5, followed by the common parameters.
            String path = web + "/weshop/order/WsOrderCartYunfeiCalculator." + AppConfig.pageSuffix + "?&cartId="
                    + cartIds + "&cityId=" + cityId + "&receiverId=" + receiverId
                    + AppConfig.getCommonParams(activity);
            FreightResponse calc = new FreightResponse(HttpClient.request(activity, path, 0, true, false));
            WeShopOrderCartView.getListView(this.owner.view).post(new CartFreightUpdater(this, calc));
        }
        catch (Exception e)
        {
            // A failed request or parse only prints the trace; no updater is posted, so nothing on
            // screen changes.
            e.printStackTrace();
        }
    }
}
