/*
 * Robolectric tests drive the buyer's order pages: my orders with paging, order detail with pay
 * and cancel, logistics traces, receiver addresses and the three-level city picker. Each test
 * opens a page through OrderTest.open, which logs in as alice. Each test then polls with waitFor
 * until lists filled by background tasks are laid out. Server state is read and changed through
 * OrderApi.of(server) and checked after each UI step. Results travel between pages only when a
 * test calls onActivityResult by hand with the code and intent that the finished page's shadow
 * recorded.
 */
package cn.zhui.client844777;

import static cn.zhui.client844777.OrderTest.alert;
import static cn.zhui.client844777.OrderTest.open;
import static cn.zhui.client844777.OrderTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client844777.view.WeShopMyOrderView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;
import standin.Json;
import standin.OrderApi;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CityItem;
import unnamed.FreightParams;

/** My orders, order detail, logistics, receiver addresses and the city picker. */
@Config(qualifiers = "w360dp-h1000dp")
public class MyOrderTest extends AppTest {
    @Before
    public void pool() {
        // AsyncTasks run on real background threads from a cached pool rather than waiting for the
        // paused looper, so every assertion on loaded data has to poll with waitFor.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Waits until the adapter is set and exactly this many rows are laid out, counting visible
     * children rather than adapter items. It then returns the ListView so callers can click or
     * read its rows.
     */
    static ListView list(BaseActivity b, int id, int rows) {
        ListView l = b.findViewById(id);
        waitFor(() -> l.getAdapter() != null && l.getChildCount() == rows);
        return l;
    }

    /** The order at row of my orders b, its detail shown. */
    static BaseActivity detail(BaseActivity b, int row) {
        // The my orders list must reach exactly four rows before the row is clicked. The detail
        // list is then expected to hold two rows: the goods row and the receiver and amounts row
        // that the detail test reads.
        list(b, R.id.weshop_myorder_list, 4).getChildAt(row).performClick();
        BaseActivity d = next(b, BaseActivity.class);
        list(d, R.id.weshop_orderdetail_list, 2);
        return d;
    }

    /**
     * Finds a button in the detail's action bar by its visible text. Every child is cast to
     * Button, so any other view type in the bar would throw ClassCastException.
     */
    static Button action(BaseActivity d, String title) {
        LinearLayout bar = d.findViewById(R.id.weshop_orderdetail_actions);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.equals(((Button) bar.getChildAt(i)).getText().toString())) {
                return (Button) bar.getChildAt(i);
            }
        }
        // A missing button becomes a test failure that names the title that was asked for.
        throw new AssertionError("no action " + title);
    }

    @Test
    public void myOrdersPagedMoreOnScrollAndOpen() throws Exception {
        // Adds twenty orders for the account, which exactly fill the first page: the first load
        // lists 20, and the three remaining orders only arrive with the next page.
        for (int i = 0; i < 20; i++) {
            OrderApi.of(server).placeOrder(1, 121, 1);
        }
        BaseActivity b = open(this, "My orders");
        WeShopMyOrderView v = find(b.contentLayout, WeShopMyOrderView.class);
        ListView l = b.findViewById(R.id.weshop_myorder_list);
        // Waits for more than one row only, because how many rows fit depends on the screen
        // height.
        waitFor(() -> l.getChildCount() > 1);
        assertEquals(20, WeShopMyOrderView.getOrderList(v).size());
        assertEquals("Coffee mug", text(l.getChildAt(0), R.id.weshop_myorder_item_title));
        assertEquals("Awaiting payment", text(l.getChildAt(0), R.id.weshop_myorder_item_status));
        l.getChildAt(0).performClick();
        // The clicked row starts a page whose ActionItem carries route 206 and the order id as a
        // string. Row 0 matches orders(1).get(0), the newest order.
        ActionItem a = (ActionItem) shadowOf(b).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(206, a.actionId);
        assertEquals(String.valueOf(OrderApi.of(server).orders(1).get(0).id), a.sourceId);

        // The scroll sits inside the polled condition so it repeats until the next page is
        // appended: 20 + 3 = 23 orders.
        waitFor(() -> {
            l.scrollListBy(500);
            return WeShopMyOrderView.getOrderList(v).size() == 23;
        });
        // Index 22 is the last order of the appended page.
        assertEquals("Running shoes", ((unnamed.MyOrderData.Order) WeShopMyOrderView.getOrderList(v).get(22)).title);
        assertEquals("Awaiting review", ((unnamed.MyOrderData.Order) WeShopMyOrderView.getOrderList(v).get(22)).statusText);
        // Handing this result back makes the list reload from the first page. The request count
        // becomes 3 (first page, second page, reload) and the list is back to 20 orders.
        b.onActivityResult(60234, 60235, null);
        waitFor(() -> requests(server, "/weshop/order/WsOrderList") == 3 && WeShopMyOrderView.getOrderList(v).size() == 20);
    }

    @Test
    public void homePageTopicsRefusedClosesTheLoadingDialog() {
        main m = startApp();
        loginAs("alice");
        ActionItem a = new ActionItem();
        // Opens the personal centre of another user (bob) through route 200009, with the user id
        // passed in actionParam.
        a.actionId = 200009;
        a.actionParam = "&hpUid=" + server.store.byName("bob").id;
        ActionLauncher.launch(m, a, null);
        WeShopPersonalCenterView v = find(next(m, BaseActivity.class).contentLayout, WeShopPersonalCenterView.class);
        // The failing route is installed only after the page is open, so only the topics request,
        // made when the tab is clicked, is refused.
        server.route("/weshop/user/WsHomeDynamic", r -> Json.fail("Try again later"));
        v.findViewById(R.id.pc_tab_topics).performClick();
        // The loading dialog is already showing right after the click. The failed answer must
        // still dismiss it.
        assertTrue(WeShopPersonalCenterView.getLoadingDialog(v).isShowing());
        waitFor(() -> !WeShopPersonalCenterView.getLoadingDialog(v).isShowing());
    }

    @Test
    public void orderDetailShowsOrderAndReloadsAfterPay() throws Exception {
        BaseActivity d = detail(open(this, "My orders"), 0);
        ListView l = d.findViewById(R.id.weshop_orderdetail_list);
        assertEquals("Travel guide", text(l.getChildAt(0), R.id.txtMerchandiseName));
        assertEquals("Qty: 2", text(l.getChildAt(0), R.id.txtMerchandiseQuantity));
        assertEquals("Awaiting payment", text(l.getChildAt(0), R.id.txtMerchandiseStatus));
        assertEquals("Alice Wang", text(l.getChildAt(1), R.id.txtReceiver));
        assertEquals("Beijing Beijing Dongcheng 1 Chang'an Ave", text(l.getChildAt(1), R.id.txtAddress));
        // The first detail row holds the goods; the second holds receiver, address and the amount
        // shown with the yuan sign.
        assertEquals("\u00a535.00", text(l.getChildAt(1), R.id.txtFieldValue));

        action(d, "Pay").performClick();
        PaylistActivity pay = next(d, PaylistActivity.class);
        OrderApi.Order o = OrderApi.of(server).orders(1).get(0);
        // The pay list gets the order's tid and two payment types.
        assertEquals(o.tid, pay.payItem.tid);
        assertEquals(2, pay.payItem.payTypes.size());
        // The pay list has already set its result code before any payment is made; the test hands
        // that same code to the detail page.
        assertEquals(60235, shadowOf(pay).getResultCode());
        // Marks the order as paid on the server before the result is delivered, so the detail's
        // reload sees the new state. After the reload the row shows "Awaiting shipment", not the
        // text passed here.
        OrderApi.of(server).setStatus(o.id, 4, "Paid");
        d.onActivityResult(60234, shadowOf(pay).getResultCode(), null);
        // A paid order has no actions left, so the whole action bar is hidden once the detail has
        // reloaded.
        waitFor(() -> d.findViewById(R.id.weshop_orderdetail_actions).getVisibility() == View.GONE);
        assertEquals("Awaiting shipment", text(l.getChildAt(0), R.id.txtMerchandiseStatus));
        // The detail passes the result code on to its own caller.
        assertEquals(60235, shadowOf(d).getResultCode());
    }

    @Test
    public void cancelOrderReturnsStockAndShowsTheNewStateInDetailAndOrders() {
        BaseActivity b = open(this, "My orders");
        BaseActivity d = detail(b, 0);
        // Both lists are held: the detail's, to check the cancelled row, and my orders, to check
        // it after the result is handed back.
        ListView l = d.findViewById(R.id.weshop_orderdetail_list), orders = b.findViewById(R.id.weshop_myorder_list);
        action(d, "Cancel order").performClick();
        waitFor(() -> d.findViewById(R.id.weshop_orderdetail_actions).getVisibility() == View.GONE);
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", text(l.getChildAt(0), R.id.txtMerchandiseStatus));
        // Reads the server's stock for goods 112 after the cancel.
        assertEquals(99, OrderApi.of(server).stock(112));
        // Feeding the detail's result code to my orders makes it reload, so its first row shows
        // the cancelled status.
        b.onActivityResult(60234, shadowOf(d).getResultCode(), null);
        waitFor(() -> "Cancelled".equals(text(orders.getChildAt(0), R.id.weshop_myorder_item_status)));
    }

    @Test
    public void logisticsTracesWithDayLabelsAndTimeInTransit() {
        // Row 1 is the order that offers a Logistics action and has five traces.
        BaseActivity d = detail(open(this, "My orders"), 1);
        action(d, "Logistics").performClick();
        BaseActivity lv = next(d, BaseActivity.class);
        ListView l = list(lv, R.id.weshop_logistic_list, 5);
        // Day labels are checked against LocalDate.now, so the traces are expected relative to the
        // current day.
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
        // A trace from today is labelled with its month and day, not with a word.
        assertEquals(LocalDate.now().format(md), text(l.getChildAt(0), R.id.logistic_list_item_name));
        assertEquals("09:15", text(l.getChildAt(0), R.id.logistic_list_item_time));
        assertEquals("Out for delivery in Dongcheng", text(l.getChildAt(0), R.id.logistic_list_item_content));
        assertEquals("Yesterday", text(l.getChildAt(1), R.id.logistic_list_item_name));
        // The third trace shows no day label at all.
        assertEquals(View.GONE, l.getChildAt(2).findViewById(R.id.logistic_list_item_name).getVisibility());
        // Two days back is labelled with its date again; only yesterday gets a word.
        assertEquals(LocalDate.now().minusDays(2).format(md), text(l.getChildAt(3), R.id.logistic_list_item_name));
        assertEquals("Order placed", text(l.getChildAt(4), R.id.logistic_list_item_content));
        // The summary counts time in transit as days and hours: 3 days 0 hours here.
        assertEquals("Your parcel has been on the way for 3 days 0 hours", text(lv.contentLayout, R.id.weshop_logistic_info));
    }

    @Test
    public void addressListUseAndEdit() {
        BaseActivity b = open(this, "Addresses");
        ListView l = list(b, R.id.weshop_address_mgt_list, 2);
        // The receiver name is shown in the view whose id says postcode.
        assertEquals("Alice Wang", text(l.getChildAt(0), R.id.weshop_address_mgt_item_postcode));
        // Only the default address, row 0, shows the default marker.
        assertEquals(View.VISIBLE, l.getChildAt(0).findViewById(R.id.weshop_address_mgt_item_default).getVisibility());
        assertEquals("Xinjiang Urumqi Tianshan 8 Hongshan Rd", text(l.getChildAt(1), R.id.weshop_address_mgt_item_address));
        assertEquals(View.GONE, l.getChildAt(1).findViewById(R.id.weshop_address_mgt_item_default).getVisibility());
        // Tapping the view with the phone id opens the address through route 200004, with the
        // receiver in ReceiverInfo.
        l.getChildAt(1).findViewById(R.id.weshop_address_mgt_item_phone).performClick();
        Intent edit = shadowOf(b).getNextStartedActivity();
        assertEquals(200004, ((ActionItem) edit.getSerializableExtra("ActionItem")).actionId);
        assertEquals("Alice Li", ((FreightParams) edit.getSerializableExtra("ReceiverInfo")).receiverName);
        // Tapping the view with the areacode id picks the address: the list returns 10002 with the
        // receiver and finishes.
        l.getChildAt(1).findViewById(R.id.weshop_address_mgt_item_areacode).performClick();
        assertEquals(10002, shadowOf(b).getResultCode());
        assertEquals("Alice Li", ((FreightParams) shadowOf(b).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
        assertTrue(b.isFinishing());
    }

    /**
     * Builds the result a city picker returns, with one CityItem per name. Codes are fixed per
     * level, so picked("Beijing", "Beijing", "Chaoyang") gives 11, 1101 and 110105. More than
     * three names would run past codes and throw.
     */
    static Intent picked(String... names) throws Exception {
        ArrayList<CityItem> path = new ArrayList<CityItem>();
        int[] codes = {11, 1101, 110105};
        for (int i = 0; i < names.length; i++) {
            path.add(new CityItem(new JSONObject().put("code", codes[i]).put("name", names[i])));
        }
        return new Intent().putParcelableArrayListExtra("preCity", path);
    }

    static void fill(View form, int id, String s) {
        ((TextView) form.findViewById(id)).setText(s);
    }

    @Test
    public void addAddressValidatesThenSavesAndListReloads() throws Exception {
        BaseActivity b = open(this, "Addresses");
        list(b, R.id.weshop_address_mgt_list, 2);
        b.findViewById(R.id.weshop_address_mgt_add).performClick();
        BaseActivity f = next(b, BaseActivity.class);
        WeShopReceiverAddressAddView form = find(f.contentLayout, WeShopReceiverAddressAddView.class);
        // Saving checks fields in a fixed order: region first, then the receiver name, then the
        // mobile number.
        form.findViewById(R.id.weshop_address_add_save).performClick();
        assertEquals("Please choose province, city and district", ShadowToast.getTextOfLatestToast());
        // Delivers a picked region as if the city picker had returned code 10000; the district
        // field shows the third name.
        f.onActivityResult(60234, 10000, picked("Beijing", "Beijing", "Chaoyang"));
        assertEquals("Chaoyang", text(form, R.id.weshop_address_add_district));
        fill(form, R.id.weshop_address_add_address, "9 Park Rd");
        form.findViewById(R.id.weshop_address_add_save).performClick();
        assertEquals("Please enter the receiver name", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.weshop_address_add_name, "Bob Wang");
        fill(form, R.id.weshop_address_add_mobile, "12345");
        fill(form, R.id.weshop_address_add_postcode, "100020");
        form.findViewById(R.id.weshop_address_add_save).performClick();
        // The mobile check appears as an alert dialog, and only after a wait, unlike the earlier
        // toasts shown straight away.
        waitFor(() -> alert() != null);
        assertEquals("The mobile number must have 11 digits starting with 1", alert());

        fill(form, R.id.weshop_address_add_mobile, "13700000000");
        form.findViewById(R.id.weshop_address_add_save).performClick();
        // A new address is saved with result 10003. It is appended after the two existing
        // receivers, at index 2, and is not the default.
        waitFor(() -> shadowOf(f).getResultCode() == 10003);
        List<JSONObject> saved = OrderApi.of(server).receivers(1);
        assertEquals("Beijing Beijing Chaoyang 9 Park Rd", saved.get(2).getString("fullAddress"));
        assertFalse(saved.get(2).getBoolean("isDefault"));
        // The returned ReceiverInfo carries the id the server gave the new receiver.
        assertEquals(saved.get(2).getLong("id"), ((FreightParams) shadowOf(f).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
        b.onActivityResult(60234, 10003, null);
        // Handing 10003 back to the list makes it reload with three rows.
        list(b, R.id.weshop_address_mgt_list, 3);
    }

    @Test
    public void addressDetailEditAndSetDefault() throws Exception {
        BaseActivity b = open(this, "Addresses");
        // Opens the detail of the second address through the view with the phone id.
        list(b, R.id.weshop_address_mgt_list, 2).getChildAt(1).findViewById(R.id.weshop_address_mgt_item_phone).performClick();
        BaseActivity d = next(b, BaseActivity.class);
        assertEquals("Urumqi", text(d.contentLayout, R.id.weshop_address_detail_city));
        assertEquals("8 Hongshan Rd", text(d.contentLayout, R.id.weshop_address_detail_address));
        d.findViewById(R.id.weshop_address_detail_edit).performClick();
        BaseActivity f = next(d, BaseActivity.class);
        assertEquals("8 Hongshan Rd", text(f.contentLayout, R.id.weshop_address_add_address));
        fill(f.contentLayout, R.id.weshop_address_add_address, "10 Hongshan Rd");
        f.findViewById(R.id.weshop_address_add_save).performClick();
        // Saving an edited address answers 10001, not the 10003 of a new one.
        waitFor(() -> shadowOf(f).getResultCode() == 10001);
        JSONObject li = OrderApi.of(server).receivers(1).get(1);
        assertEquals("Xinjiang Urumqi Tianshan 10 Hongshan Rd", li.getString("fullAddress"));
        // Delivering the edit's result intent updates the detail in place. The detail then sets
        // 10003 as its own result so its list will reload.
        d.onActivityResult(60234, 10001, shadowOf(f).getResultIntent());
        assertEquals("10 Hongshan Rd", text(d.contentLayout, R.id.weshop_address_detail_address));
        assertEquals(10003, shadowOf(d).getResultCode());

        // Setting the default finishes the detail page once the server has answered.
        d.findViewById(R.id.weshop_address_detail_default).performClick();
        waitFor(d::isFinishing);
        // JSONObject does not override equals, so this checks that the very same receiver object
        // has moved to index 0.
        assertEquals(li, OrderApi.of(server).receivers(1).get(0));
        assertTrue(li.getBoolean("isDefault"));
        assertFalse(OrderApi.of(server).receivers(1).get(1).getBoolean("isDefault"));
    }

    static int bg(View row) {
        // The row background must be a ColorDrawable or the cast throws.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void cityPickerThreeLevelsReturnsThePath() {
        BaseActivity b = open(this, "Addresses");
        list(b, R.id.weshop_address_mgt_list, 2);
        b.findViewById(R.id.weshop_address_mgt_add).performClick();
        BaseActivity f = next(b, BaseActivity.class);
        f.findViewById(R.id.weshop_address_add_region).performClick();
        BaseActivity p0 = next(f, BaseActivity.class);
        assertEquals("Choose a province", text(p0.contentLayout, R.id.weshop_selectcity_title));
        // The province level lists three rows; row 2 is chosen.
        list(p0, R.id.weshop_selectcity_list, 3).getChildAt(2).performClick();
        BaseActivity p1 = next(p0, BaseActivity.class);
        ListView l1 = list(p1, R.id.weshop_selectcity_list, 3);
        // The city level's first row repeats the chosen province and is coloured sky blue; real
        // choices below it stay white.
        assertEquals("Xinjiang", text(l1.getChildAt(0), R.id.city_name_text_view));
        assertEquals(Color.parseColor("#ff87ceeb"), bg(l1.getChildAt(0)));
        assertEquals(Color.WHITE, bg(l1.getChildAt(1)));
        l1.getChildAt(1).performClick();
        BaseActivity p2 = next(p1, BaseActivity.class);
        // The district level has four rows: the heading row, then Urumqi at row 1, then the
        // district clicked at row 2.
        ListView l2 = list(p2, R.id.weshop_selectcity_list, 4);
        assertEquals("Choose a district", text(p2.contentLayout, R.id.weshop_selectcity_title));
        assertEquals("Urumqi", text(l2.getChildAt(1), R.id.city_name_text_view));
        l2.getChildAt(2).performClick();
        // Only the last level sets 10000 directly. Each earlier level must be handed the result of
        // the level after it before it finishes and passes the path on.
        assertEquals(10000, shadowOf(p2).getResultCode());
        p1.onActivityResult(60234, 10000, shadowOf(p2).getResultIntent());
        p0.onActivityResult(60234, shadowOf(p1).getResultCode(), shadowOf(p1).getResultIntent());
        assertTrue(p0.isFinishing() && p1.isFinishing());
        f.onActivityResult(60234, shadowOf(p0).getResultCode(), shadowOf(p0).getResultIntent());
        assertEquals("Xinjiang", text(f.contentLayout, R.id.weshop_address_add_province));
        assertEquals("Urumqi", text(f.contentLayout, R.id.weshop_address_add_city));
        assertEquals("Tianshan", text(f.contentLayout, R.id.weshop_address_add_district));
        // The receiver being edited now holds the code of the chosen district.
        assertEquals(650102, WeShopReceiverAddressAddView.getReceiver(find(f.contentLayout, WeShopReceiverAddressAddView.class)).district);
    }
}
