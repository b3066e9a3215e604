/*
 * Drives the shop's messaging screens and friend feed end to end against the in-process
 * ShopServer, through the real activities. Each test signs a seeded user in by writing their token
 * to the login preferences before startApp, so the app opens as a returning user. From the home
 * grid it follows started intents into BaseActivity pages and reads rows straight from the list
 * adapters. Extra data is sent to the server with ask before the app starts, and results are
 * checked on screen and in the server's store and request log. AsyncTasks run on a real thread
 * pool, so each check after an action waits for its condition with waitFor.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.zhui.client844777.view.WeShopFriendDynamicView;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;
import cn.zhui.client844777.view.WeShopMessageLastListView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;
import standin.Req;
import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.MessageItem;

/** Messages and the friend feed: conversations, a chat, sending, the feed, the home badge. */
public class MessageTest extends AppTest {

    @Before
    public void realThreads() {
        // Swaps the paused AsyncTask executor for a cached pool so the app's loads run on their
        // own threads while the test thread blocks in waitFor; every later check that depends on a
        // load has to wait rather than assert at once.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the app with the user's stored login, as a returning user starts it. */
    static main startAs(AppTest t, String name) {
        User u = t.server.store.byName(name);
        // commit writes synchronously, so the token is stored before startApp reads the
        // preferences; the app then sends this token as its LoginStr, matching what ask sends for
        // the same user.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", u.token).commit();
        return t.startApp();
    }

    /** The home grid cell with this title. */
    static View homeCell(main a, String title) {
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds a fresh cell with a null convertView, so the title and badge come from the
            // adapter's current data rather than from whatever the grid last laid out.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) cell.findViewById(R.id.desc)).getText().toString())) {
                return cell;
            }
        }
        // Failing with the title makes a missing or renamed home entry obvious instead of
        // surfacing later as a null pointer.
        throw new AssertionError("no home entry " + title);
    }

    /** Waits for the intent of the activity `from` starts next (for result or not) and takes it. */
    static Intent nextIntent(Activity from) {
        // Waits because the page is often started only after a background load finishes, not
        // during the click itself.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // Robolectric records a startActivityForResult in both queues; draining the for-result one
        // as well keeps a later nextIntent or peek from seeing this same start again.
        if (shadowOf(from).peekNextStartedActivityForResult() != null) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        return i;
    }

    /** Waits for the page `from` starts next and brings it up. */
    static BaseActivity next(Activity from) {
        Intent i = nextIntent(from);
        assertEquals(BaseActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(BaseActivity.class, i).setup().get();
    }

    /** The rows of a list as its adapter builds them (header and footer rows left out). */
    static ArrayList<View> rows(ListView list) {
        ArrayList<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // HeaderViewListAdapter reports a negative view type (ITEM_VIEW_TYPE_HEADER_OR_FOOTER)
            // for header and footer positions, so only data rows pass this check.
            if (list.getAdapter().getItemViewType(i) >= 0) {
                View row = list.getAdapter().getView(i, null, list);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Asks the stand-in as the user, as the app asks it. */
    static JSONObject ask(ShopServer s, User u, String path, String query) {
        // The login token is appended after the caller's query, so it always applies, and the
        // request is handled directly by the server rather than over HTTP; the JSON answer is read
        // back from the same Req after handle returns.
        Req r = new Req("GET", path, query + "&LoginStr=" + u.token, null, null, s.store);
        s.handle(r);
        return r.answer;
    }

    /**
     * Sends one downward or upward gesture at x=10: down at fromY, a move to the midpoint, a move
     * to toY and an up, 50 ms apart; for example drag(list, 20, 400) moves through 210 to 400,
     * which the feed list treats as a pull down.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Lays the list out in a small window scrolled to its last row (the one before the footer). */
    static void scrollToEnd(ListView list) {
        // Measuring, laying out and selecting a second time lets the layout apply the selection
        // made in the first pass, so the list really shows its end and its scroll listener sees
        // the last rows.
        for (int i = 0; i < 2; i++) {
            // An 800-pixel-high window holds fewer rows than a full page of 20, so the selection
            // has to scroll the list.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.setSelection(list.getCount() - 2);
        }
    }

    BaseActivity openConversations(main a) {
        // Opens the conversation list the same way a user does, from the Messages home cell.
        homeCell(a, "Messages").performClick();
        return next(a);
    }

    /** The home badge counts alice's unread messages; the list shows one row per partner. */
    @Test
    public void conversationsFromHome() {
        main a = startAs(this, "alice");
        TextView badge = homeCell(a, "Messages").findViewById(R.id.newcountdesc);
        // 3 is the sum of the per-partner badges checked below: Carol's 1 plus Bob's 2.
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        BaseActivity page = openConversations(a);
        WeShopMessageLastListView v = find(page.contentLayout, WeShopMessageLastListView.class);
        ArrayList<View> rows = rows(WeShopMessageLastListView.getListView(v));
        assertEquals(2, rows.size());
        assertEquals("Carol", text(rows.get(0), R.id.txtNotifyTitle));
        assertEquals("Thanks for the order!", text(rows.get(0), R.id.txtNotifyContent));
        assertEquals("1", text(rows.get(0), R.id.txtNotifyBadge));
        assertEquals("Bob", text(rows.get(1), R.id.txtNotifyTitle));
        assertEquals("2", text(rows.get(1), R.id.txtNotifyBadge));
        // The time is rendered as month-day hours:minutes, e.g. "05-14 09:30"; the pattern checks
        // only the shape, since the seeded times are relative.
        assertTrue(text(rows.get(1), R.id.txtNotifyTime).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** More than 99 unread shows 99+; the second page comes when the end is reached. */
    @Test
    public void badgeCapAndMorePages() {
        User alice = server.store.byName("alice");
        User dave = server.store.byName("dave");
        // 120 messages from one sender is past the 99 cap, so Dave's badge must read "99+" rather
        // than "120".
        for (int i = 0; i < 120; i++) {
            ask(server, dave, "/weshop/user/WsMsgAdd", "toUID=" + alice.id + "&Msg=ping" + i);
        }
        // With these 20 senders, Dave, Carol and Bob, Alice has 23 partners: 20 on the first page
        // and 3 on the second, so the list reports two pages.
        for (int i = 0; i < 20; i++) {
            User u = server.store.register("pal" + i, "x");
            ask(server, u, "/weshop/user/WsMsgAdd", "toUID=" + alice.id + "&Msg=hello");
        }
        main a = startAs(this, "alice");
        BaseActivity page = openConversations(a);
        WeShopMessageLastListView v = find(page.contentLayout, WeShopMessageLastListView.class);
        ListView list = WeShopMessageLastListView.getListView(v);
        assertEquals(20, rows(list).size());
        assertEquals(2, WeShopMessageLastListView.getPageCount(v));
        scrollToEnd(list);
        // The second page is fetched only once the scroll reaches the end; 23 rows means it was
        // appended to the 20 already shown.
        waitFor(() -> rows(list).size() == 23);
        // Dave heads the second page at position 20, after the 20 newer conversations of the
        // first.
        View daveRow = rows(list).get(20);
        assertEquals("Dave", text(daveRow, R.id.txtNotifyTitle));
        assertEquals("99+", text(daveRow, R.id.txtNotifyBadge));
    }

    /** A row opens the chat: times after 20-minute gaps, the image preview; reading clears unread. */
    @Test
    public void openConversation() {
        main a = startAs(this, "alice");
        BaseActivity page = openConversations(a);
        WeShopMessageLastListView lastList = find(page.contentLayout, WeShopMessageLastListView.class);
        rows(WeShopMessageLastListView.getListView(lastList)).get(1).performClick();
        // The intent is kept because the same intent must be passed back to receiveResult when the
        // chat closes.
        Intent chatIntent = nextIntent(page);
        BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, chatIntent).setup().get();
        WeShopMessageHistroyListView v = find(chat.contentLayout, WeShopMessageHistroyListView.class);
        ArrayList<View> rows = rows(WeShopMessageHistroyListView.getMessageListView(v));
        assertEquals(4, rows.size());
        String[] texts = {"Hi Alice, the teapot is back in stock", "Great, is the blue one there too?", "Yes, here it is", "Shall I keep one for you?"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], text(rows.get(i), R.id.msg_content));
            // only the message before the 50-minute gap shows its time
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, rows.get(i).findViewById(R.id.msg_time).getVisibility());
        }
        // Opening Bob's chat marked his 2 messages read, so only Carol's 1 remains unread on the
        // server.
        assertEquals(1, server.unreadCount.applyAsInt(server.store.byName("alice")));

        // The third message carries a picture; tapping it fills the preview panel from that
        // message's title and description.
        rows.get(2).findViewById(R.id.msg_picture).performClick();
        assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getPreviewPanel(v).getVisibility());
        assertEquals("Blue teapot", WeShopMessageHistroyListView.getPreviewTitle(v).getText().toString());
        assertEquals("Hand-made, 0.8 l", WeShopMessageHistroyListView.getPreviewDescription(v).getText().toString());
        WeShopMessageHistroyListView.getCloseView(v).performClick();
        assertEquals(View.GONE, WeShopMessageHistroyListView.getPreviewPanel(v).getVisibility());

        // back: the list reloads and Bob's badge is gone
        chat.finish();
        // The chat finishes with result 60235; handing it to the conversation list below is what
        // makes the list reload.
        assertEquals(60235, shadowOf(chat).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the result
        // is handed to the list page by hand.
        shadowOf(page).receiveResult(chatIntent, 60235, null);
        waitFor(() -> rows(WeShopMessageLastListView.getListView(lastList)).size() == 2
                && rows(WeShopMessageLastListView.getListView(lastList)).get(1).findViewById(R.id.txtNotifyBadge).getVisibility() == View.INVISIBLE);
    }

    /** Carol sends Alice this many notes "note0".."noteN-1"; Alice opens their chat from her conversations. */
    private BaseActivity chatFromCarol(int notes) {
        User alice = server.store.byName("alice");
        User carol = server.store.byName("carol");
        // Each note goes to the server before the app starts, so the conversation list and chat
        // see all of them on first load.
        for (int i = 0; i < notes; i++) {
            ask(server, carol, "/weshop/user/WsMsgAdd", "toUID=" + alice.id + "&Msg=note" + i);
        }
        BaseActivity page = openConversations(startAs(this, "alice"));
        // The chat is opened through an action item aimed at Carol instead of by tapping a row, so
        // the test does not depend on where Carol's conversation sorts.
        ActionItem chatAction = new ActionItem();
        chatAction.actionId = 240;
        chatAction.actionParam = "&toUID=" + carol.id;
        ActionLauncher.launch(page, chatAction, null);
        return next(page);
    }

    /** A long chat starts with the newest page; the top row loads older ones; an avatar opens a homepage. */
    @Test
    public void olderPagesAndAvatar() {
        // Carol's chat then holds 13 messages: the earlier "Thanks for the order!" plus note0 to
        // note11.
        BaseActivity chat = chatFromCarol(12);
        WeShopMessageHistroyListView v = find(chat.contentLayout, WeShopMessageHistroyListView.class);
        ListView list = WeShopMessageHistroyListView.getMessageListView(v);
        ArrayList messages = WeShopMessageHistroyListView.getMessages(v);
        // The last entry is the newest message, so the first page must include note11 whatever
        // else it holds.
        assertEquals("note11", ((MessageItem) messages.get(messages.size() - 1)).content);
        // A first page of 10 holds note2 to note11 plus a placeholder row with id 0 at the top, 11
        // entries on page 1; if the list has already moved past that state, the tap is skipped and
        // only the result is awaited.
        if (messages.size() == 11 && WeShopMessageHistroyListView.getPage(v) == 1) {
            // the newest page and the "load older" row on top; tapping it loads the rest
            assertEquals(0, ((MessageItem) messages.get(0)).id);
            list.getAdapter().getView(0, null, list).performClick();
        }
        // 13 entries on page 2 means all messages are loaded and the placeholder is gone, so index
        // 0 is the oldest message.
        waitFor(() -> messages.size() == 13 && WeShopMessageHistroyListView.getPage(v) == 2);
        assertEquals("Thanks for the order!", ((MessageItem) messages.get(0)).content);
        assertEquals("note11", ((MessageItem) messages.get(12)).content);

        // The top row is now Carol's oldest message, so its avatar opens Carol's homepage.
        rows(list).get(0).findViewById(R.id.msg_avatar).performClick();
        BaseActivity home = next(chat);
        WeShopPersonalCenterView pc = find(home.contentLayout, WeShopPersonalCenterView.class);
        assertEquals("Carol", text(pc, R.id.pc_name));
    }

    /** Scroll events while an older page loads start no second load; the top row still builds meanwhile. */
    @Test
    public void olderPageLoadsOnce() {
        // With 30 notes and pages of 10 messages, the history is long enough for a further older
        // page after the first one.
        WeShopMessageHistroyListView v = find(chatFromCarol(30).contentLayout, WeShopMessageHistroyListView.class);
        ListView list = WeShopMessageHistroyListView.getMessageListView(v);
        // The first page must finish loading first, or the scroll calls below could be ignored as
        // happening during that load.
        waitFor(() -> !WeShopMessageHistroyListView.isLoading(v));
        int before = WeShopMessageHistroyListView.getPage(v);
        // The list's scroll listener is called directly, with the first visible row 0 as if the
        // top had been reached, so no layout is needed.
        AbsListView.OnScrollListener top = shadowOf(list).getOnScrollListener();
        top.onScroll(list, 0, 5, list.getCount());
        // A second top-of-list scroll while the first load is still running must not start another
        // one; the page count below checks that it moved by exactly 1.
        top.onScroll(list, 0, 5, list.getCount());
        // The top row has to be buildable while the load is in flight, when the message list is
        // still changing.
        assertNotNull(list.getAdapter().getView(0, null, list));
        waitFor(() -> !WeShopMessageHistroyListView.isLoading(v) && WeShopMessageHistroyListView.getPage(v) > before);
        assertEquals(before + 1, WeShopMessageHistroyListView.getPage(v));
        ArrayList messages = WeShopMessageHistroyListView.getMessages(v);
        // Index 0 is the load-older placeholder, so index 1 is the oldest message shown: with
        // before = 1, page 2 holds the newest 20 notes, note10 to note29, and 30 - 10 * 2 = 10.
        assertEquals("note" + (30 - 10 * (before + 1)), ((MessageItem) messages.get(1)).content);
    }

    /** Send appends the message and clears the input; an empty input sends nothing. */
    @Test
    public void sendMessage() {
        User alice = server.store.byName("alice");
        User bob = server.store.byName("bob");
        main a = startAs(this, "alice");
        BaseActivity page = openConversations(a);
        rows(WeShopMessageLastListView.getListView(find(page.contentLayout, WeShopMessageLastListView.class))).get(1).performClick();
        BaseActivity chat = next(page);
        WeShopMessageHistroyListView v = find(chat.contentLayout, WeShopMessageHistroyListView.class);
        EditText input = chat.findViewById(R.id.message_input);
        View send = chat.findViewById(R.id.message_send);

        // Only spaces counts as empty input, so this click must neither append a row nor send a
        // request.
        input.setText("   ");
        send.performClick();
        input.setText("Yes please, keep the blue one");
        send.performClick();
        ListView list = WeShopMessageHistroyListView.getMessageListView(v);
        // Bob's chat started with 4 messages, so the sent one appears as the fifth row.
        waitFor(() -> rows(list).size() == 5);
        View last = rows(list).get(4);
        assertEquals("Yes please, keep the blue one", text(last, R.id.msg_content));
        assertEquals("", input.getText().toString());
        // The newest item of Bob's own list is the message just sent; from his side it is not his,
        // so mine is false.
        JSONObject newest = ask(server, bob, "/weshop/user/WsMsgList", "toUID=" + alice.id).optJSONArray("items").optJSONObject(0);
        assertEquals("Yes please, keep the blue one", newest.optString("content"));
        assertFalse(newest.optBoolean("mine"));
        int sends = 0;
        // The log is copied before iterating, as the server may still be adding to it from another
        // thread.
        for (Req r : new ArrayList<Req>(server.log)) {
            sends += r.path.equalsIgnoreCase("/weshop/user/WsMsgAdd") ? 1 : 0;
        }
        // One WsMsgAdd in the whole log proves the blank input was never sent.
        assertEquals(1, sends);
    }

    /** A send the server refuses shows its message and keeps the text. */
    @Test
    public void sendRefusedShowsMessage() {
        main a = startAs(this, "alice");
        BaseActivity page = openConversations(a);
        rows(WeShopMessageLastListView.getListView(find(page.contentLayout, WeShopMessageLastListView.class))).get(0).performClick();
        BaseActivity chat = next(page);
        // A new token for Alice leaves the token the app holds out of date, so the server refuses
        // the send and asks her to log in.
        server.store.newToken(server.store.byName("alice"));
        EditText input = chat.findViewById(R.id.message_input);
        input.setText("hello?");
        chat.findViewById(R.id.message_send).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in", shadowOf(d).getMessage().toString());
        // The text stays in the input so the user can send it again after logging in.
        assertEquals("hello?", input.getText().toString());
    }

    /** The feed from the my page: followed people's posts, a link row, pull to refresh, no more. */
    @Test
    public void friendFeed() {
        main a = startAs(this, "alice");
        homeCell(a, "Me").performClick();
        BaseActivity me = next(a);
        me.findViewById(R.id.ui_friend_dynamic).performClick();
        BaseActivity feedPage = next(me);
        WeShopFriendDynamicView v = find(feedPage.contentLayout, WeShopFriendDynamicView.class);
        ListView list = find(v, ListView.class);
        ArrayList<View> rows = rows(list);
        // Five posts from the people Alice follows, all on the first page.
        assertEquals(5, rows.size());
        assertEquals("Bob", text(rows.get(0), R.id.fd_name));
        assertEquals("New teapots in the shop", text(rows.get(0), R.id.fd_content));
        // The first post has fewer than three pictures, so the third image slot is hidden.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.fd_image3).getVisibility());
        assertEquals("Autumn bowls", text(rows.get(1), R.id.fd_status));
        assertEquals("6", text(rows.get(4), R.id.fd_count));
        // Runs the main-looper tasks still pending, so the footer text is final before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first page was not full, so the footer already shows the no-more-items text instead
        // of offering a further page.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading_no), WeShopFriendDynamicView.getFooter(v).text.getText().toString());

        // Alice follows Dave elsewhere; pulling the list down shows his post
        ask(server, server.store.byName("alice"), "/action/Do", "ActionID=263&hpUid=" + server.store.byName("dave").id);
        // A tall layout gives the list a real size and puts every row on screen, so the drag lands
        // on it while it is at its top.
        list.layout(0, 0, 480, 4000);
        drag(list, 20, 400);
        // The refresh loads the whole feed again, now with Dave's post: 5 plus 1.
        waitFor(() -> WeShopFriendDynamicView.getItems(v).size() == 6);
        // Dave's post is the newest, so it heads the refreshed items.
        assertEquals("Spring ride", WeShopFriendDynamicView.getItems(v).get(0).text);

        // The third row's link row belongs to a post about Carol, so it opens her homepage.
        rows(list).get(2).findViewById(R.id.fd_extra).performClick();
        BaseActivity carol = next(feedPage);
        assertEquals("Carol", text(find(carol.contentLayout, WeShopPersonalCenterView.class), R.id.pc_name));
    }

    /** A feed longer than a page loads the rest at the end and then says no more. */
    @Test
    public void feedLoadsMoreAtTheEnd() throws Exception {
        standin.SocialApi social = standin.SocialApi.of(server);
        for (int i = 0; i < 22; i++) {
            // The 22 added posts are older than the seeded ones (1000 minutes and more), so they
            // sort after them, with "old 21" last.
            social.seed.getJSONArray("posts").put(new JSONObject().put("user", "bob").put("minutesAgo", 1000 + i).put("text", "old " + i));
        }
        main a = startAs(this, "alice");
        homeCell(a, "Me").performClick();
        BaseActivity me = next(a);
        me.findViewById(R.id.ui_friend_dynamic).performClick();
        WeShopFriendDynamicView v = find(next(me).contentLayout, WeShopFriendDynamicView.class);
        // 5 seeded posts plus 22 make 27, more than one page of 20, so the footer is not finished
        // yet.
        assertEquals(20, WeShopFriendDynamicView.getItems(v).size());
        assertFalse(WeShopFriendDynamicView.getFooter(v).finished);
        ListView list = find(v, ListView.class);
        scrollToEnd(list);
        // Reaching the end fetches the remaining 7, and with nothing left the footer is marked
        // finished.
        waitFor(() -> WeShopFriendDynamicView.getItems(v).size() == 27);
        assertTrue(WeShopFriendDynamicView.getFooter(v).finished);
        assertEquals("old 21", WeShopFriendDynamicView.getItems(v).get(26).text);
    }
}
