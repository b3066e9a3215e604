/*
 * Robolectric tests cover the cart, checkout into per-shop orders, buy now, payment and the finish
 * page. Static helpers that MyOrderTest also uses live here: counting logged server requests,
 * reading the latest alert and opening a home entry as alice. Background tasks run on a cached
 * pool, so each step polls with waitFor until the loaded views appear. Pages are chained the way
 * the app chains them: checkout starts the order page, submit starts the pay list. Results go back
 * only when a test calls onActivityResult with the code the shadow recorded.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import billing.PayService;
import cn.zhui.client844777.view.WeShopCartView;
import cn.zhui.client844777.view.WeShopFinishView;
import cn.zhui.client844777.view.WeShopOrderCartView;
import cn.zhui.client844777.view.WeShopOrderSubmitView;
import standin.OrderApi;
import standin.Req;
import standin.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartResult;

/** Cart, checkout, buying now, paying and the finish page. */
@Config(qualifiers = "w360dp-h1000dp")
public class OrderTest extends AppTest {
    /**
     * alice's user id in OrderApi calls on the server.
     */
    static final long alice = 1;

    @Before
    public void pool() {
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    @After
    public void unpaid() {
        // PayService's answer is static, so it is reset after every test to keep one test's
        // setting from leaking into the next. submitOrderThenPayAnswersUnpaid expects this answer
        // to make payment fail.
        PayService.setAnswer("4000");
    }

    /**
     * Counts logged requests whose path matches, ignoring case.
     */
    static int requests(ShopServer s, String path) {
        int n = 0;
        // Holds the log's monitor while iterating, since background tasks can still be issuing
        // requests while the test counts.
        synchronized (s.log) {
            for (Req r : s.log) {
                n += r.path.equalsIgnoreCase(path) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Returns the message of the latest alert dialog, or null when none has been shown.
     */
    static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    /** Starts the app as alice and opens the home entry with this title. */
    static BaseActivity open(AppTest t, String title) {
        // Logs in as alice after the app starts, then looks for the home grid cell whose desc text
        // matches.
        main a = t.startApp();
        t.loginAs("alice");
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter with no view to reuse, so entries below
            // the visible part of the grid are found too.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(text(cell, R.id.desc))) {
                cell.performClick();
                // The clicked cell must start a BaseActivity; that page is returned.
                return next(a, BaseActivity.class);
            }
        }
        throw new AssertionError("no home entry " + title);
    }

    WeShopCartView cart(BaseActivity b) {
        WeShopCartView v = find(b.contentLayout, WeShopCartView.class);
        ListView l = WeShopCartView.getCartListView(v);
        // Waits until every adapter item has a laid-out row, which requires the whole cart to fit
        // the screen.
        waitFor(() -> l.getAdapter() != null && l.getChildCount() == l.getAdapter().getCount());
        return v;
    }

    /** Checks the goods rows at these positions and checks out. */
    WeShopOrderCartView checkout(WeShopCartView v, int... rows) {
        for (int r : rows) {
            WeShopCartView.getCartListView(v).getChildAt(r).findViewById(R.id.weshop_cart_goods_check).performClick();
        }
        v.findViewById(R.id.weshop_cart_checkout).performClick();
        // Checkout is expected to start the order page from the cart's host activity.
        return find(next(WeShopCartView.getHostActivity(v), BaseActivity.class).contentLayout, WeShopOrderCartView.class);
    }

    /** Opens the receiver list of a page and uses its receiver at row; returns the result the list gave. */
    static Intent useReceiver(BaseActivity from, int row) {
        // The receiver list must show exactly two rows.
        BaseActivity list = next(from, BaseActivity.class);
        ListView l = list.findViewById(R.id.weshop_address_mgt_list);
        waitFor(() -> l.getAdapter() != null && l.getChildCount() == 2);
        // Tapping the view with the areacode id picks that receiver. The list answers 10002 and
        // its result intent is handed straight back to the calling page.
        l.getChildAt(row).findViewById(R.id.weshop_address_mgt_item_areacode).performClick();
        assertEquals(10002, shadowOf(list).getResultCode());
        from.onActivityResult(60234, 10002, shadowOf(list).getResultIntent());
        return shadowOf(list).getResultIntent();
    }

    @Test
    public void cartShowsGoodsByShopAndEmptyCartAfterOrder() {
        WeShopCartView v = cart(open(this, "Cart"));
        ListView l = WeShopCartView.getCartListView(v);
        // Five rows: Demo Shop's header, its goods, Book Corner's header and its two goods.
        assertEquals(5, l.getAdapter().getCount());
        assertEquals("Demo Shop", text(l.getChildAt(0), R.id.weshop_cart_shop_name));
        assertEquals("Red shirt", text(l.getChildAt(1), R.id.weshop_cart_goods_title));
        assertEquals("x2", text(l.getChildAt(1), R.id.weshop_cart_goods_quantity));
        assertEquals("Book Corner", text(l.getChildAt(2), R.id.weshop_cart_shop_name));
        assertEquals("\u00a58.90", text(l.getChildAt(4), R.id.weshop_cart_goods_price));
        // Nothing is checked yet, so the total is 0.00.
        assertEquals("0.00", WeShopCartView.getTotalPriceText(v).getText().toString());

        OrderApi.of(server).cart(alice).clear();
        // Any result delivered to the host makes the cart reload. With the server cart emptied,
        // the empty view shows and the list and checkout button hide.
        WeShopCartView.getHostActivity(v).onActivityResult(60123, 10009, null);
        waitFor(() -> v.findViewById(R.id.weshop_cart_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, l.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.weshop_cart_checkout).getVisibility());
    }

    @Test
    public void selectGoodsTotalAndCheckOut() {
        WeShopCartView v = cart(open(this, "Cart"));
        v.findViewById(R.id.weshop_cart_checkout).performClick();
        // Checking out with nothing selected shows an alert instead of starting a page.
        assertEquals("Please choose the goods to check out", alert());
        ListView l = WeShopCartView.getCartListView(v);
        l.getChildAt(1).findViewById(R.id.weshop_cart_goods_check).performClick();
        l.getChildAt(3).findViewById(R.id.weshop_cart_goods_check).performClick();
        assertEquals("75.80", WeShopCartView.getTotalPriceText(v).getText().toString());
        WeShopCartView.getCartIcon(v).performClick();
        // The cart icon checks every goods row. Adding row 4's ¥8.90 to 75.80 gives 84.70.
        assertEquals("84.70", WeShopCartView.getTotalPriceText(v).getText().toString());
        // Clicking row 4 again unchecks it, so two goods from two shops are checked out: the
        // second shop group holds one item.
        l.getChildAt(4).findViewById(R.id.weshop_cart_goods_check).performClick();

        v.findViewById(R.id.weshop_cart_checkout).performClick();
        Intent i = shadowOf(WeShopCartView.getHostActivity(v)).getNextStartedActivityForResult().intent;
        assertEquals(200006, ((ActionItem) i.getSerializableExtra("ActionItem")).actionId);
        CartResult picked = (CartResult) i.getSerializableExtra("ShopCartListInfo");
        assertEquals(2, picked.groups.size());
        assertEquals(1, picked.groups.get(1).items.size());
        // cartId joins the cart ids of the chosen entries with a comma, in cart order.
        assertEquals(OrderApi.of(server).cart(alice).get(0)[0] + "," + OrderApi.of(server).cart(alice).get(1)[0], i.getStringExtra("cartId"));
    }

    @Test
    public void openGoodsFromCartReloadsOnReturn() throws Exception {
        WeShopCartView v = cart(open(this, "Cart"));
        BaseActivity host = WeShopCartView.getHostActivity(v);
        WeShopCartView.getCartListView(v).getChildAt(3).performClick();
        // The goods page is started asynchronously, so the test polls for it.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("111", ((ActionItem) shadowOf(host).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
        OrderApi.of(server).addToCart(alice, 111, 1);
        // Any result, code 0 included, reloads the cart. With one more added on the server, row 3
        // goes to x4.
        host.onActivityResult(60234, 0, null);
        waitFor(() -> "x4".equals(text(WeShopCartView.getCartListView(v).getChildAt(3), R.id.weshop_cart_goods_quantity)));
        // Two cart requests: the first load and the reload after returning.
        assertEquals(2, requests(server, "/weshop/order/WsShopCartList"));
        assertFalse(WeShopCartView.needsRefresh(v));
    }

    @Test
    public void orderCartReceiverFreightRemarkAndSubmit() throws Exception {
        // Seeds a discount on the first shop of the order data before the app loads it.
        server.store.seed.getJSONObject("order").getJSONArray("shops").getJSONObject(0).put("discount", new JSONObject().put("min", 30).put("amount", 6.5));
        WeShopOrderCartView oc = checkout(cart(open(this, "Cart")), 1, 3);
        BaseActivity page = WeShopOrderCartView.getActivity(oc);
        ListView l = WeShopOrderCartView.getListView(oc);
        waitFor(() -> l.getChildCount() == 4);
        assertEquals("\u00a575.80", WeShopOrderCartView.getTotalView(oc).getText().toString());
        oc.findViewById(R.id.weshop_ordercart_submit).performClick();
        assertEquals("Please choose a receiver address", ShadowToast.getTextOfLatestToast());

        oc.findViewById(R.id.weshop_ordercart_receiver).performClick();
        useReceiver(page, 0);
        // Freight is priced only once a receiver is chosen; the total then comes to the two
        // orders' 40.0 + 41.3 = 81.30.
        waitFor(() -> "\u00a581.30".equals(WeShopOrderCartView.getTotalView(oc).getText().toString()));
        assertTrue(WeShopOrderCartView.getReceiverNameText(oc).getText().toString().contains("Alice Wang  13800000001"));
        waitFor(() -> "\u00a57.00".equals(text(l.getChildAt(2), R.id.txtCartShopFreightPrice)));
        assertEquals("\u00a58.00", text(l.getChildAt(0), R.id.txtCartShopFreightPrice));
        View recycled = l.getChildAt(0);
        // Handing row 0's view to getView for position 2 rebinds it to Book Corner. The remark
        // typed afterwards must be stored for Book Corner only, which is why books gets "Gift
        // wrap" and shirts an empty remark.
        l.getAdapter().getView(2, recycled, l); // the list reuses Demo Shop's row for Book Corner
        ((TextView) recycled.findViewById(R.id.editCartRemark)).setText("Gift wrap");

        oc.findViewById(R.id.weshop_ordercart_submit).performClick();
        Activity pay = next(page, PaylistActivity.class);
        // Submitting finishes the order page with 10009 and starts the pay list with the tid of
        // the books order.
        assertEquals(10009, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        OrderApi.Order books = OrderApi.of(server).orders(alice).get(0), shirts = OrderApi.of(server).orders(alice).get(1);
        assertEquals(books.tid, pay.getIntent().getLongExtra("TID", 0));
        assertEquals("Gift wrap", books.remark);
        assertEquals("", shirts.remark);
        assertEquals(40.0, books.total, 0.001);
        assertEquals(41.3, shirts.total, 0.001);
        // The unchecked goods stay in the cart, and the stock of goods 101 is reduced.
        assertEquals(1, OrderApi.of(server).cart(alice).size());
        assertEquals(97, OrderApi.of(server).stock(101));
    }

    @Test
    public void cartOrderToUndeliveredRegionShowsItAndSubmitFails() throws Exception {
        // Moves the second receiver to other province, city and district codes before the app
        // reads the receivers.
        OrderApi.of(server).receivers(1).get(1).put("province", 54).put("city", 5401).put("district", 540102);
        WeShopOrderCartView oc = checkout(cart(open(this, "Cart")), 3);
        oc.findViewById(R.id.weshop_ordercart_receiver).performClick();
        useReceiver(WeShopOrderCartView.getActivity(oc), 1);
        ListView l = WeShopOrderCartView.getListView(oc);
        // The freight slot of the shop row shows the refusal text instead of a price.
        waitFor(() -> "Not delivered to Tibet".equals(text(l.getChildAt(0), R.id.txtCartShopFreightPrice)));
        oc.findViewById(R.id.weshop_ordercart_submit).performClick();
        waitFor(() -> alert() != null);
        assertEquals("Book Corner does not deliver to Tibet", alert());
        // A refused submit creates no order and leaves the cart as it was: three of each.
        assertEquals(3, OrderApi.of(server).orders(alice).size());
        assertEquals(3, OrderApi.of(server).cart(alice).size());
    }

    /** Buys goods now from the start screen's activity (route 203), as the goods page's buy action does. */
    main launchBuyNow(String param) {
        main m = startApp();
        loginAs("alice");
        ActionItem buy = new ActionItem();
        buy.actionId = 203;
        buy.actionParam = param;
        // Launches route 203 from the start screen. main is returned so callers can check whether
        // it started a page.
        ActionLauncher.launch(m, buy, null);
        return m;
    }

    WeShopOrderSubmitView buyNow(String param) {
        // Expects the launch to open a BaseActivity holding the submit view.
        return find(next(launchBuyNow(param), BaseActivity.class).contentLayout, WeShopOrderSubmitView.class);
    }

    @Test
    public void buyNowCountFreightDiscountAndReceiver() {
        WeShopOrderSubmitView v = buyNow("?ItemId=111&SkuId=111&BuyCount=1");
        assertEquals("Cook book", text(v, R.id.weshop_submit_goods_title));
        assertEquals("Alice Wang", text(v, R.id.weshop_submit_receiver_name));
        // With one item, total 17.00 less freight 5.00 gives a unit price of 12.00.
        assertEquals("Freight \u00a55.00", text(v, R.id.weshop_submit_freight));
        // The discount row is hidden while the order is too small for it.
        assertEquals(View.GONE, v.findViewById(R.id.weshop_submit_discount).getVisibility());
        assertEquals("\u00a517.00", WeShopOrderSubmitView.getTotalView(v).getText().toString());

        WeShopOrderSubmitView.getCountView(v).performClick();
        android.app.Dialog d = WeShopOrderSubmitView.getQuantityDialog(v);
        assertEquals("10", text(d.findViewById(R.id.dialog_title), R.id.dialog_title));
        // Two presses raise the count from 1 to 3.
        d.findViewById(R.id.myrange_plus).performClick();
        d.findViewById(R.id.myrange_plus).performClick();
        d.findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> "3".equals(WeShopOrderSubmitView.getCountView(v).getText().toString()));
        assertEquals("\u00a540.00", WeShopOrderSubmitView.getTotalView(v).getText().toString());
        assertEquals("Discount \u00a53.00", text(v, R.id.weshop_submit_discount));

        WeShopOrderSubmitView.getReceiverLayout(v).performClick();
        useReceiver(WeShopOrderSubmitView.getActivity(v), 1);
        // 3 × 12.00 goods + 14.00 freight for the second receiver − 3.00 discount = 47.00.
        waitFor(() -> "\u00a547.00".equals(WeShopOrderSubmitView.getTotalView(v).getText().toString()));
        assertEquals("Freight \u00a514.00", text(v, R.id.weshop_submit_freight));
        assertEquals("Alice Li", text(v, R.id.weshop_submit_receiver_name));
    }

    @Test
    public void submitOrderThenPayAnswersUnpaid() throws Exception {
        WeShopOrderSubmitView v = buyNow("?ItemId=118&SkuId=118&BuyCount=2");
        ((TextView) WeShopOrderSubmitView.getCommentEdit(v)).setText("Leave at the door");
        v.findViewById(R.id.weshop_submit_button).performClick();
        PaylistActivity pay = next(WeShopOrderSubmitView.getActivity(v), PaylistActivity.class);
        OrderApi.Order o = OrderApi.of(server).orders(alice).get(0);
        assertEquals(o.tid, pay.payItem.tid);
        // The pay item carries the seller's user id in toUid.
        assertEquals(2, pay.payItem.toUid);
        assertEquals("Leave at the door", o.remark);
        // Expected total is 36.0 + 8 + 2 * 2.
        assertEquals(36.0 + 8 + 2 * 2, o.total, 0.001);
        assertEquals(96, OrderApi.of(server).stock(118));

        ListView types = pay.findViewById(R.id.weshop_pay_types);
        // Paying with the first type gets PayService's answer set in unpaid, which fails.
        shadowOf(types).performItemClick(0);
        waitFor(() -> alert() != null);
        assertEquals("Order payment failed", alert());
        // After the failure the pay list sets result 1, the order keeps status 3, and only one
        // submit request was sent.
        assertEquals(1, shadowOf(pay).getResultCode());
        assertEquals(3, o.status);
        assertEquals(1, requests(server, "/weshop/order/WsOrderSubmit"));
    }

    @Test
    public void buyingMoreThanStockShowsServerMessage() {
        main m = launchBuyNow("?ItemId=105&SkuId=105&BuyCount=2");
        // The server refuses the count because stock is short: its message appears as a toast and
        // no page is started.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(m).peekNextStartedActivity());
        assertEquals("Only 1 left of Silk shirt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishPageGoesHomeToOrdersAndSeller() {
        main m = startApp();
        loginAs("alice");
        Intent i = new Intent(m, BaseActivity.class);
        ActionItem a = new ActionItem();
        a.actionId = 200003;
        i.putExtra("ActionItem", a).putExtra("buyok", true).putExtra("toUID", 2L);
        // Builds the finish page directly from an intent carrying route 200003, buyok and the
        // seller's id in toUID.
        BaseActivity b = org.robolectric.Robolectric.buildActivity(BaseActivity.class, i).setup().get();
        WeShopFinishView f = find(b.contentLayout, WeShopFinishView.class);
        assertEquals("Purchase complete", text(f, R.id.weshop_finish_message));
        f.findViewById(R.id.weshop_finish_orders).performClick();
        Intent orders = next(b, BaseActivity.class).getIntent();
        // The orders button starts a page that gets alice's three orders in MyOrderList.
        assertEquals(3, ((unnamed.MyOrderData) orders.getSerializableExtra("MyOrderList")).orders.size());
        f.findViewById(R.id.weshop_finish_home).performClick();
        assertEquals(main.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        f.findViewById(R.id.weshop_finish_contact).performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        // The contact button starts a page asynchronously, with the seller id from toUID placed in
        // actionParam.
        assertEquals("&toUID=2", ((ActionItem) shadowOf(b).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
        b.finish();
        // Finishing the page leaves result code 1 for its caller.
        assertEquals(1, shadowOf(b).getResultCode());
    }
}
