/*
 * Runs the social screens under Robolectric against the local server: homepages, the "me" page,
 * person cards with their follow lists, and post pages. As in ShopTest, AsyncTasks run on a real
 * cached pool and each check polls with waitFor. The MessageTest helpers start the app as a seeded
 * user, click home cells, follow the intent a screen queued and read list rows. myPage is the
 * entry most tests use, and homePageOf, bobsCard and openPost build on it. confirmAlert plays out
 * the alert activity a page starts and hands its result back, which is how follow changes are
 * confirmed. Between UI steps, tests change server data directly through the store, the SocialApi
 * seed and OrderApi.
 */
package cn.zhui.client844777;

import static cn.zhui.client844777.MessageTest.drag;
import static cn.zhui.client844777.MessageTest.homeCell;
import static cn.zhui.client844777.MessageTest.ask;
import static cn.zhui.client844777.MessageTest.nextIntent;
import static cn.zhui.client844777.MessageTest.rows;
import static cn.zhui.client844777.MessageTest.startAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.zhui.client844777.component.AlertDialogActivity;
import cn.zhui.client844777.view.CListFullView;
import cn.zhui.client844777.view.CListView;
import cn.zhui.client844777.view.PersonDetailPageView;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;
import cn.zhui.client844777.view.WeShopUserInfoView;
import cn.zhui.client844777.view.WeiboDetailPageView;
import standin.OrderApi;
import standin.Req;
import standin.SocialApi;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ItemListAdapter3;
import unnamed.WeiboDetailListAdapter;

/** Homepages, the my page, person and post pages. */
public class SocialTest extends AppTest {

    @Before
    public void realThreads() {
        // Unlike ShopTest, the login statics are not reset here; each test logs in through
        // startAs.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /** The my page of the user, opened from the home entry "Me". */
    BaseActivity myPage(String name) {
        // startAs starts the app logged in as name.
        main a = startAs(this, name);
        homeCell(a, "Me").performClick();
        // next builds the activity that the click on "Me" queued.
        return MessageTest.next(a);
    }

    /** Runs the alert activity the page started, taps its button and hands its result back to the page. */
    static void confirmAlert(Activity page) {
        // The page's queued intent is the alert request; it is kept so the result can be matched
        // to it.
        Intent request = nextIntent(page);
        // Robolectric does not run started activities, so the alert activity is built from that
        // intent here.
        AlertDialogActivity alert = Robolectric.buildActivity(AlertDialogActivity.class, request).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler set the alert's result before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Hands the alert's result code to the page as the answer to its request, with no data
        // intent.
        shadowOf(page).receiveResult(request, shadowOf(alert).getResultCode(), null);
    }

    BaseActivity homePageOf(BaseActivity from, String name) {
        ActionItem a = new ActionItem();
        // The homepage action carries the user's id, read from the server store, as the hpUid
        // parameter.
        a.actionId = 200009;
        a.actionParam = "&hpUid=" + server.store.byName(name).id;
        ActionLauncher.launch(from, a, null);
        return MessageTest.next(from);
    }

    /** Bob's homepage: header, goods in pairs, unfollow and follow again, the topics and shares tabs. */
    @Test
    public void homePage() {
        BaseActivity me = myPage("alice");
        BaseActivity home = homePageOf(me, "bob");
        WeShopPersonalCenterView v = find(home.contentLayout, WeShopPersonalCenterView.class);
        assertEquals("Bob", text(v, R.id.pc_name));
        assertEquals("Fans 2", text(v, R.id.pc_fans));
        assertEquals("Following", text(v, R.id.pc_follow));
        // Goods are laid out two to a row: 3 goods fill one pair and the left half of a second.
        ArrayList<View> pairs = rows(WeShopPersonalCenterView.getListView(v));
        assertEquals(2, pairs.size());
        assertEquals("Tea pot", text(pairs.get(0), R.id.pair_left_title));
        assertEquals("¥18.00", text(pairs.get(0), R.id.pair_left_price));
        assertEquals("Coffee mug", text(pairs.get(0), R.id.pair_right_title));
        // The empty right half of the last pair is INVISIBLE, not GONE, so it still keeps its
        // space.
        assertEquals(View.INVISIBLE, pairs.get(1).findViewById(R.id.pair_right).getVisibility());

        User alice = server.store.byName("alice");
        long bob = server.store.byName("bob").id;
        // Unfollowing takes one tap with no alert, and the fan count drops from 2 to 1.
        v.findViewById(R.id.pc_follow).performClick();
        waitFor(() -> text(v, R.id.pc_fans).equals("Fans 1"));
        assertEquals("Follow TA", text(v, R.id.pc_follow));
        // The server's own homepage answer, asked as that user, confirms the unfollow.
        assertFalse(ask(server, alice, "/weshop/user/WsHomePage", "hpUid=" + bob).optJSONObject("userInfo").optBoolean("followed"));

        v.findViewById(R.id.pc_follow).performClick();
        // Following again goes through the alert, and the change shows only after its result
        // reaches the page.
        confirmAlert(home);
        waitFor(() -> text(v, R.id.pc_follow).equals("Following"));
        assertEquals("Fans 2", text(v, R.id.pc_fans));
        assertTrue(ask(server, alice, "/weshop/user/WsHomePage", "hpUid=" + bob).optJSONObject("userInfo").optBoolean("followed"));

        v.findViewById(R.id.pc_tab_topics).performClick();
        // The topics tab loads a new list, so the wait needs the adapter attached and exactly one
        // item.
        waitFor(() -> WeShopPersonalCenterView.getItemAdapter(v) != null && WeShopPersonalCenterView.getListView(v).getAdapter() != null
                && WeShopPersonalCenterView.getItemList(v).size() == 1);
        assertEquals("How I glaze", WeShopPersonalCenterView.getItemList(v).get(0).text);
        v.findViewById(R.id.pc_tab_shares).performClick();
        // Waiting on type 3 keeps the topic list just shown from ending the wait early.
        waitFor(() -> WeShopPersonalCenterView.getItemList(v).size() == 1 && WeShopPersonalCenterView.getItemList(v).get(0).type == 3);
        assertEquals("Autumn bowls", WeShopPersonalCenterView.getItemList(v).get(0).share.title);
    }

    /** Pulling the goods list down reloads it; a homepage without goods shows its empty view. */
    @Test
    public void homePagePullToRefresh() throws Exception {
        BaseActivity me = myPage("alice");
        BaseActivity home = homePageOf(me, "carol");
        WeShopPersonalCenterView v = find(home.contentLayout, WeShopPersonalCenterView.class);
        // carol starts with 2 goods, one full pair.
        assertEquals(1, rows(WeShopPersonalCenterView.getListView(v)).size());
        // A JSON round trip copies bob's first goods entry, so the seed entry added here is a
        // separate object.
        SocialApi.of(server).seed.getJSONObject("goods").getJSONArray("carol").put(new JSONObject(
                SocialApi.of(server).seed.getJSONObject("goods").getJSONArray("bob").getJSONObject(0).toString()));
        ListView list = WeShopPersonalCenterView.getListView(v);
        // The list gets a size so the drag has an area to act on.
        list.layout(0, 0, 480, 800);
        // A downward drag from y 20 to y 500 is the pull that reloads the list.
        drag(list, 20, 500);
        // The reload shows 3 goods, and the copied "Tea pot" is the left half of the second pair.
        waitFor(() -> WeShopPersonalCenterView.getGoodsList(v).size() == 3);
        assertEquals("Tea pot", text(rows(list).get(1), R.id.pair_left_title));

        BaseActivity dave = homePageOf(home, "dave");
        WeShopPersonalCenterView empty = find(dave.contentLayout, WeShopPersonalCenterView.class);
        // dave has no goods, so the empty view replaces the list.
        assertEquals(View.VISIBLE, WeShopPersonalCenterView.getEmptyView(empty).getVisibility());
        assertEquals(View.GONE, WeShopPersonalCenterView.getListView(empty).getVisibility());
    }

    /** A share without text, title or pictures, drawn in the row of the share before it, shows none of these. */
    @Test
    public void emptyShareInReusedRow() throws Exception {
        // The added share has only an empty images array: no text, title or time.
        SocialApi.of(server).seed.getJSONObject("shares").getJSONArray("bob").put(new JSONObject().put("share", new JSONObject().put("images", new JSONArray())));
        WeShopPersonalCenterView v = find(homePageOf(myPage("alice"), "bob").contentLayout, WeShopPersonalCenterView.class);
        v.findViewById(R.id.pc_tab_shares).performClick();
        // The wait needs both shares and type 3, so the list is the shares tab, not the goods.
        waitFor(() -> WeShopPersonalCenterView.getItemList(v).size() == 2 && WeShopPersonalCenterView.getItemList(v).get(0).type == 3);
        ItemListAdapter3 shares = WeShopPersonalCenterView.getItemAdapter(v);
        // The row built for share 0 is passed back as convertView for share 1, so the checks show
        // each field is reset, not left from the first share.
        View row = shares.getView(1, shares.getView(0, null, null), null);
        assertEquals("", text(row, R.id.time));
        assertEquals("", text(row, R.id.dyn_share_title));
        // The image view keeps a BitmapDrawable, but with no bitmap in it.
        assertNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.dyn_share_image)).getDrawable()).getBitmap());
    }

    /** The news feed of the start screen's Lists group: a row with a picture, a card of another type and two actions. */
    @Test
    public void feedRowPictureCardAndActions() throws Exception {
        // The first feed row gets a picture, a card of type 1 and a second action before the app
        // starts, so the first load already holds them.
        JSONObject row = server.store.seed.getJSONObject("lists").getJSONObject("feed").getJSONArray("items").getJSONObject(0);
        row.put("imageId", "/img/cc3366_90x90.png").put("card", new JSONObject().put("type", 1));
        row.getJSONArray("actions").put(new JSONObject().put("actionId", 20).put("sourceId", "deals").put("title", "Deals"));
        main a = startApp();
        ActionItem feed = new ActionItem();
        feed.zid = 1;
        feed.actionId = 20;
        feed.sourceId = "feed";
        feed.viewType = 4;
        // The list is opened directly with the feed's ActionItem, skipping the start screen's
        // clicks.
        ActionLauncher.launch(a, feed, null);
        ListView list = CListFullView.getListView(find(MessageTest.next(a).contentLayout, CListFullView.class));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("New shirts arrived", text(first, R.id.component_weibo_item_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.component_weibo_item_action_btn).getVisibility());
        // The picture loads in the background, so the wait polls for its request. The log is
        // copied into a new list before the stream runs over it.
        waitFor(() -> new ArrayList<Req>(server.log).stream().anyMatch(r -> r.path.equals("/img/cc3366_90x90.png")));
    }

    /** The my page: header, account row, links, goods sections; a status badge opens filtered orders. */
    @Test
    public void myPage() throws Exception {
        BaseActivity me = myPage("alice");
        WeShopUserInfoView v = find(me.contentLayout, WeShopUserInfoView.class);
        assertEquals("Alice", text(v, R.id.ui_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ui_account).getVisibility());
        assertEquals("alice", text(v, R.id.ui_account_name));
        // Order counts load after the page shows; every badge check waits for the loading view to
        // go.
        waitFor(() -> v.findViewById(R.id.ui_order_loading).getVisibility() == View.GONE);
        // alice's orders: one to pay, one on its way, one to review
        assertEquals("1", text(v, R.id.ui_badge_wait_pay));
        // A badge with a count is VISIBLE with that number; one with no orders is GONE.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ui_badge_wait_pay).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ui_badge_wait_ship).getVisibility());
        assertEquals("1", text(v, R.id.ui_badge_wait_receive));
        assertEquals("1", text(v, R.id.ui_badge_wait_comment));
        assertEquals(View.GONE, v.findViewById(R.id.ui_badge_refund).getVisibility());
        assertEquals("My homepage", text(v, R.id.ui_link1));
        assertEquals("Bob's card", text(v, R.id.ui_link2));
        assertEquals("My goods", text(v, R.id.ui_sec1_title));
        // Section images are shown only for the goods a section has: the first shows one, the
        // second two.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ui_sec1_img1).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ui_sec1_img2).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ui_sec2_img2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ui_sec2_img3).getVisibility());

        v.findViewById(R.id.ui_order_wait_pay).performClick();
        Intent orders = nextIntent(me);
        assertTrue(orders.hasExtra("MyOrderList"));
        // The to-pay badge opens the order list with filter 3, the same status that marks orders
        // waiting for payment in myPagePullAndRows.
        assertEquals("FilterType=3", ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);

        // back from the orders after buying once more: the counts load again
        OrderApi.of(server).placeOrder(server.store.byName("alice").id, 112, 1);
        // A cancelled result from the orders screen is enough to reload the counts, which go from
        // 1 to 2.
        shadowOf(me).receiveResult(orders, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(v, R.id.ui_badge_wait_pay).equals("2"));

        // "More" in the first section opens the user's own homepage.
        v.findViewById(R.id.ui_sec1_more).performClick();
        BaseActivity mine = MessageTest.next(me);
        assertEquals("Alice", text(find(mine.contentLayout, WeShopPersonalCenterView.class), R.id.pc_name));
    }

    /** The hide-account flag of the home data hides the account row and reaches the settings. */
    @Test
    public void hiddenAccount() throws Exception {
        server.store.seed.getJSONObject("home").put("hideAccount", true);
        BaseActivity me = myPage("alice");
        WeShopUserInfoView v = find(me.contentLayout, WeShopUserInfoView.class);
        assertEquals(View.GONE, v.findViewById(R.id.ui_account).getVisibility());
        v.findViewById(R.id.ui_settings).performClick();
        Intent settings = nextIntent(me);
        assertEquals(OptionListActivity.class.getName(), settings.getComponent().getClassName());
        // The flag from the home data is passed on to the settings screen as the HideAccount
        // extra.
        assertTrue(settings.getBooleanExtra("HideAccount", false));
    }

    /** Pulling the my page down loads the order counts again; the messages row opens the list. */
    @Test
    public void myPagePullAndRows() throws Exception {
        BaseActivity me = myPage("alice");
        WeShopUserInfoView v = find(me.contentLayout, WeShopUserInfoView.class);
        // Waiting first makes the GONE shipping badge a loaded zero, not an unloaded one.
        waitFor(() -> v.findViewById(R.id.ui_order_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, v.findViewById(R.id.ui_badge_wait_ship).getVisibility());
        // the order to pay gets paid elsewhere; pulling the page down shows it waiting for shipment
        OrderApi orders = OrderApi.of(server);
        // Status 3 orders, the ones to pay, move to status 4, shipping, on the server only.
        for (OrderApi.Order o : orders.orders(server.store.byName("alice").id)) {
            if (o.status == 3) {
                orders.setStatus(o.id, 4, "Paid");
            }
        }
        View scroll = v.findViewById(R.id.ui_scroll);
        scroll.layout(0, 0, 480, 800);
        // The pull reloads the counts: nothing left to pay, one waiting for shipment.
        drag(scroll, 20, 500);
        waitFor(() -> v.findViewById(R.id.ui_badge_wait_pay).getVisibility() == View.GONE);
        assertEquals("1", text(v, R.id.ui_badge_wait_ship));

        v.findViewById(R.id.ui_messages).performClick();
        BaseActivity list = MessageTest.next(me);
        // The messages row hands the list the LastMsgItemInfo extra.
        assertTrue(list.getIntent().hasExtra("LastMsgItemInfo"));
    }

    /** Bob's card, opened from alice's my page. */
    private BaseActivity bobsCard() {
        BaseActivity me = myPage("alice");
        find(me.contentLayout, WeShopUserInfoView.class).findViewById(R.id.ui_link2).performClick();
        BaseActivity card = MessageTest.next(me);
        // Idling runs the card's queued work, so callers read a filled card.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return card;
    }

    /** Bob's card from the my page: profile, counts, buttons, goods gallery and More. */
    @Test
    public void personDetail() {
        BaseActivity card = bobsCard();
        PersonDetailPageView v = find(card.contentLayout, PersonDetailPageView.class);
        assertEquals("Bob", text(v, R.id.pd_name));
        assertEquals("I sell what I make", text(v, R.id.pd_signature));
        // A card without a remark hides that line.
        assertEquals(View.GONE, v.findViewById(R.id.pd_remark).getVisibility());
        assertEquals("1", text(v, R.id.pd_follow_count));
        assertEquals("2", text(v, R.id.pd_fans_count));
        assertEquals("3", text(v, R.id.pd_goods_count));
        assertEquals("Following", text(v, R.id.pd_follow_btn));
        assertEquals(3, PersonDetailPageView.getGoodsGallery(v).getAdapter().getCount());

        // unfollow through the button; the alert's result reloads the card
        v.findViewById(R.id.pd_follow_btn).performClick();
        // Unfollowing from the card goes through the alert; its result reloads the card, and fans
        // drop from 2 to 1.
        confirmAlert(card);
        waitFor(() -> text(v, R.id.pd_fans_count).equals("1"));
        assertEquals("Follow", text(v, R.id.pd_follow_btn));

        // The action button opens the chat with bob, holding 4 messages.
        v.findViewById(R.id.pd_action_btn).performClick();
        BaseActivity chat = MessageTest.next(card);
        assertEquals(4, WeShopMessageHistroyListView.getMessages(find(chat.contentLayout, WeShopMessageHistroyListView.class)).size());
        // "More" opens bob's goods page with his 3 goods.
        v.findViewById(R.id.pd_more).performClick();
        BaseActivity goods = MessageTest.next(card);
        assertEquals(3, WeShopPersonalCenterView.getGoodsList(find(goods.contentLayout, WeShopPersonalCenterView.class)).size());
    }

    /** The card's Following and Fans boxes list whom Bob follows and his fans; a row opens that user's homepage. */
    @Test
    public void personDetailFollowLists() {
        BaseActivity card = bobsCard();
        PersonDetailPageView v = find(card.contentLayout, PersonDetailPageView.class);
        // The Following box opens a list of the single user bob follows.
        v.findViewById(R.id.pd_follow).performClick();
        ArrayList<View> follows = rows(CListView.getListView(find(MessageTest.next(card).contentLayout, CListView.class)));
        assertEquals(1, follows.size());
        assertEquals("Alice", text(follows.get(0), R.id.entry_title));
        v.findViewById(R.id.pd_fans).performClick();
        BaseActivity fansPage = MessageTest.next(card);
        ArrayList<View> fans = rows(CListView.getListView(find(fansPage.contentLayout, CListView.class)));
        assertEquals(2, fans.size());
        assertEquals("Alice", text(fans.get(0), R.id.entry_title));
        assertEquals("Dave", text(fans.get(1), R.id.entry_title));
        // Tapping the second fan's row opens that user's homepage.
        fans.get(1).performClick();
        assertEquals("Dave", text(find(MessageTest.next(fansPage).contentLayout, WeShopPersonalCenterView.class), R.id.pc_name));
    }

    /** A failed reload offers Retry and Close; Close ends the page. */
    @Test
    public void personDetailLoadError() {
        BaseActivity card = bobsCard();
        // With the server stopped, the reload fails and shows the error dialog.
        server.stop();
        card.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(card.getString(R.string.simple_refresh), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button is Close; after idling, the page is finishing.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
    }

    /** Alice's post, opened from her my page, once its first six comments show. */
    private WeiboDetailPageView openPost() {
        BaseActivity me = myPage("alice");
        // The third link on the "me" page opens the post.
        find(me.contentLayout, WeShopUserInfoView.class).findViewById(R.id.ui_link3).performClick();
        WeiboDetailPageView v = find(MessageTest.next(me).contentLayout, WeiboDetailPageView.class);
        // The wait needs the comments adapter in place and its first 6 entries loaded.
        waitFor(() -> WeiboDetailPageView.getFirstAdapter(v) != null && WeiboDetailPageView.getFirstAdapter(v).getCount() == 6);
        return v;
    }

    /** The post from the my page: content, comments paged by their loading row, the reposts tab. */
    @Test
    public void weiboDetail() {
        WeiboDetailPageView v = openPost();
        assertEquals("Bob: new teapots are in the shop", text(v, R.id.wb_content));
        assertEquals("Comments", text(v, R.id.wb_tab_first));
        WeiboDetailListAdapter first = WeiboDetailPageView.getFirstAdapter(v);
        ListView list = WeiboDetailPageView.getListView(v);
        assertEquals("Comment 1", text(first.getView(0, null, list), R.id.wbi_content));
        // Clicking the entry at position 5 loads more; the list grows from 6 to 7 entries, the
        // last being "Comment 7".
        first.getView(5, null, list).performClick();
        waitFor(() -> first.getCount() == 7);
        assertEquals("Comment 7", text(first.getView(6, null, list), R.id.wbi_content));

        v.findViewById(R.id.wb_tab_second).performClick();
        // The reposts tab loads asynchronously. The wait also needs its single entry not to be an
        // unnamed.TextListItem2, so such an entry does not end it early.
        waitFor(() -> WeiboDetailPageView.getSecondAdapter(v).getCount() == 1
                && !(WeiboDetailPageView.getSecondAdapter(v).getItem(0) instanceof unnamed.TextListItem2));
        assertEquals("Look at these!", text(WeiboDetailPageView.getSecondAdapter(v).getView(0, null, list), R.id.wbi_content));
    }

    /** A reload of a removed post shows the error menu: the status's actions and Retry. */
    @Test
    public void weiboErrorMenu() {
        Activity post = (Activity) openPost().getContext();
        // Without the posts seed, the reload answers with the removed-post status.
        SocialApi.of(server).seed.remove("weibos");
        post.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This post was removed", shadowOf(d).getTitle().toString());
        // The error menu lists the status's own action first, "Home", then the retry.
        assertEquals(2, d.getListView().getAdapter().getCount());
        assertEquals("Home", d.getListView().getAdapter().getItem(0).toString());
        assertEquals(post.getString(R.string.simple_refresh), d.getListView().getAdapter().getItem(1).toString());
    }
}
