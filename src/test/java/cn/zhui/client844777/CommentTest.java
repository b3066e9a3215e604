/*
 * Drives the comment and order-evaluation screens end to end against the local ShopServer. Each
 * test starts the app, logs a seeded user in, opens a page through ActionLauncher, and then
 * clicks, types and scrolls in the real views. It checks both the list the app shows and what the
 * server stored. AsyncTask work runs on a real thread pool so that requests truly reach the
 * server, while waitFor steps the looper until the results appear. Some tests replace a server
 * route to make answers fail, stall or come from a second server, and a content provider supplies
 * one photo for the picker.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client844777.view.WeShopCommentListView;
import cn.zhui.client844777.view.WeShopDetailPageView;
import cn.zhui.client844777.view.WeShopEvaluationView;
import standin.Json;
import standin.Req;
import standin.ShopApi;
import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentItem;
import unnamed.PhotoInfo;

/** Comments and order evaluation. */
public class CommentTest extends AppTest {
    /**
     * Set by start(); open() and the evaluation tests launch their routes from it, so start must
     * run first.
     */
    private main home;

    @Before
    public void loggedOut() {
        // AsyncTask background work goes to a real cached pool, so server calls run on their own
        // threads while waitFor steps the looper.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // Login state is static and outlives a test in the same JVM, so it is cleared before each
        // one.
        MyApplication.loginUserId = 0;
        MyApplication.isWsLoggedIn = false;
    }

    /** Starts the app and logs in as a seeded user. */
    private User start(String name) {
        this.home = startApp();
        // The returned User gives tests the id and token the server knows for this login.
        return ShopTest.shopLogin(this, name);
    }

    /** Opens a route from the start screen through ActionLauncher; returns the page's activity. */
    private BaseActivity open(int actionId, String sourceId, String param) {
        ActionItem a = new ActionItem();
        a.actionId = actionId;
        a.sourceId = sourceId;
        a.actionParam = param;
        // The route may start its activity only after a background load, so the intent is awaited
        // before it is taken.
        ActionLauncher.launch(this.home, a, null);
        waitFor(() -> shadowOf(this.home).peekNextStartedActivity() != null);
        return startedActivity(this.home, BaseActivity.class);
    }

    private WeShopCommentListView comments(BaseActivity a) {
        WeShopCommentListView v = find(a.contentLayout, WeShopCommentListView.class);
        ListView list = WeShopCommentListView.getCommentListView(v);
        // The list counts as loaded once the progress dialog is gone and every adapter row has a
        // child view; tests then index rows with getChildAt and rely on this.
        waitFor(() -> !WeShopCommentListView.getProgressDialog(v).isShowing() && list.getChildCount() == list.getCount());
        return v;
    }

    /** The newest comment of an item as the server stores it. */
    private JSONObject newest(long itemId) throws Exception {
        // Calls the server's handler directly, without HTTP, and because the list is newest first,
        // PageSize=1 yields only the latest comment.
        Req r = new Req("GET", "/weshop/item/WsCommentList", "itemId=" + itemId + "&PageSize=1", null, null, server.store);
        server.handle(r);
        return r.answer.getJSONArray("comments").getJSONObject(0);
    }

    private static String content(ListView list, int row) {
        // Reads the adapter's data rather than view text, so it also works for rows that are not
        // laid out.
        return ((CommentItem) list.getAdapter().getItem(row)).content;
    }

    private static void send(EditText input, View button, String text) {
        input.setText(text);
        button.performClick();
    }

    @Test
    public void commentReplyAndLikeOnTheDetailPage() throws Exception {
        start("alice");
        WeShopDetailPageView d = ShopTest.stillGallery(find(open(201, "101", "").contentLayout, WeShopDetailPageView.class));
        ListView list = WeShopDetailPageView.getCommentList(d);
        EditText input = WeShopDetailPageView.getCommentInput(d);
        View sendButton = d.findViewById(R.id.detail_comment_send);
        send(input, sendButton, "Does it shrink?");
        // Item 101 starts with four comments and the detail page shows three rows, so the new
        // comment lands in row 0 and the server then holds 4 + 1 = 5.
        waitFor(() -> "Does it shrink?".equals(content(list, 0)) && list.getChildCount() == 3);
        assertEquals("", input.getText().toString());
        assertEquals(5, ShopApi.of(server).commentIds(101).size());

        long bobs = ((CommentItem) list.getAdapter().getItem(1)).commentId;
        // The like icon of a row starts a reply: the input is prefilled with "@bob:", and the next
        // send carries that comment's id as replyId.
        list.getChildAt(1).findViewById(R.id.like_icon).performClick();
        assertEquals("@bob:", input.getText().toString());
        input.append("Thanks!");
        sendButton.performClick();
        waitFor(() -> "@bob:Thanks!".equals(content(list, 0)));
        assertEquals(bobs, newest(101).getLong("replyId"));

        // The list reloads after the reply, and waiting for three rows again makes getChildAt(2) a
        // current view.
        waitFor(() -> list.getChildCount() == 3);
        View like = list.getChildAt(2).findViewById(R.id.count);
        // The count view likes another user's comment; the first click is accepted and the second
        // is refused with the server's message.
        like.performClick();
        waitFor(() -> "Liked".equals(ShadowToast.getTextOfLatestToast()));
        like.performClick();
        waitFor(() -> "You already liked it".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 now holds alice's own reply, and on this page its count view is GONE.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.count).getVisibility());
    }

    @Test
    public void allCommentsTwentyAPageThenPostAndReply() throws Exception {
        start("alice");
        WeShopDetailPageView d = ShopTest.stillGallery(find(open(201, "102", "").contentLayout, WeShopDetailPageView.class));
        d.findViewById(R.id.detail_more_comments).performClick();
        // The full list is started from the page view's activity, not from home, so it is taken
        // from there.
        BaseActivity all = startedActivity(WeShopDetailPageView.getActivity(d), BaseActivity.class);
        WeShopCommentListView v = comments(all);
        ListView list = WeShopCommentListView.getCommentListView(v);
        // Item 102 has 25 reviews, and the first page holds 20, newest first, so Review 25 heads
        // it.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Review 25", content(list, 0));
        ((ScrollView) list.getParent()).scrollTo(0, list.getHeight());
        // Scrolling the surrounding ScrollView to the list's bottom loads the next page, which
        // adds the remaining five for 25 in all.
        waitFor(() -> list.getAdapter().getCount() == 25 && list.getChildCount() == 25);
        assertEquals("Review 1", content(list, 24));

        EditText input = WeShopCommentListView.getCommentInput(v);
        send(input, v.findViewById(R.id.comment_send), "Worth it");
        // The new comment goes to the top, so 25 + 1 = 26 rows.
        waitFor(() -> "Worth it".equals(content(list, 0)) && list.getChildCount() == 26);
        list.getChildAt(1).findViewById(R.id.like_icon).performClick();
        assertEquals("@bob:", input.getText().toString());
        input.append("agreed");
        v.findViewById(R.id.comment_send).performClick();
        waitFor(() -> "@bob:agreed".equals(content(list, 0)));
        JSONObject reply = newest(102);
        // Prepending the reply moved bob's comment from row 1 to row 2, which is why its id is
        // read from row 2.
        assertEquals(((CommentItem) list.getAdapter().getItem(2)).commentId, reply.getLong("replyId"));
        // 25 seeded comments, plus "Worth it", plus the reply, gives 27.
        assertEquals(27, ShopApi.of(server).commentIds(102).size());
    }

    @Test
    public void firstCommentOnAnItemWithNone() {
        start("alice");
        // Route 220 takes item and shop from actionParam, and item 103 starts empty, so a single
        // send must yield a one-row list.
        WeShopCommentListView v = comments(open(220, "", "&itemId=103&shopId=9"));
        ListView list = WeShopCommentListView.getCommentListView(v);
        send(WeShopCommentListView.getCommentInput(v), v.findViewById(R.id.comment_send), "First!");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("First!", content(list, 0));
    }

    @Test
    public void approveACommentOnce() {
        // No login happens here: the approval flow runs for a logged-out user.
        BaseActivity tabs = ShopTest.openGroupTab(startApp(), "Shop", 2);
        // The tab builds its comment view later, so the test waits for it to exist before
        // comments() polls it.
        waitFor(() -> find(tabs.contentLayout, WeShopCommentListView.class) != null);
        WeShopCommentListView v = comments(tabs);
        ListView list = WeShopCommentListView.getCommentListView(v);
        View row = list.getChildAt(0);
        long id = ((CommentItem) list.getAdapter().getItem(0)).commentId;
        assertEquals("Agree 0", text(row, R.id.approval_text));
        // In this tab each row shows an approval counter and no like icon.
        assertEquals(View.GONE, row.findViewById(R.id.like_icon).getVisibility());
        ConnectivityManager cm = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the click is refused before any request, so no progress dialog
        // appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        row.findViewById(R.id.approval_layout).performClick();
        assertFalse(WeShopCommentListView.getProgressDialog(v).isShowing());
        // Restores the network info saved above for the clicks that follow.
        shadowOf(cm).setActiveNetworkInfo(online);

        row.findViewById(R.id.approval_layout).performClick();
        waitFor(() -> "Agree 1".equals(text(row, R.id.approval_text)));
        assertEquals("Agreed (1)", ShadowToast.getTextOfLatestToast());
        // One approval raises both the shown text and the server's count to 1.
        assertEquals(1, ShopApi.of(server).approvals(id));
        // A second approval is refused: the text stays "Agree 1" and the server still counts 1.
        row.findViewById(R.id.approval_layout).performClick();
        waitFor(() -> "You already agreed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Agree 1", text(row, R.id.approval_text));
        assertEquals(1, ShopApi.of(server).approvals(id));
    }

    @Test
    public void deleteOwnCommentOnly() {
        start("alice");
        WeShopCommentListView v = comments(open(220, "", "&itemId=101&shopId=9"));
        ListView list = WeShopCommentListView.getCommentListView(v);
        assertEquals(4, list.getAdapter().getCount());
        CommentItem mine = (CommentItem) list.getAdapter().getItem(2);
        assertEquals("Is it cotton?", mine.content);
        for (int i = 0; i < 4; i++) {
            // Only row 2, alice's own comment, shows the count view here, and clicking it deletes
            // the comment.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.count).getVisibility());
        }
        list.getChildAt(2).findViewById(R.id.count).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Exactly this id is gone from the server: 4 − 1 = 3.
        assertFalse(ShopApi.of(server).commentIds(101).contains(mine.commentId));
        assertEquals(3, ShopApi.of(server).commentIds(101).size());
    }

    @Test
    public void deleteAnsweredAfterTheListChanged() {
        start("alice");
        WeShopCommentListView v = comments(open(220, "", "&itemId=101&shopId=9"));
        ListView list = WeShopCommentListView.getCommentListView(v);
        CountDownLatch answer = new CountDownLatch(1);
        // The delete answer is held on the latch, so the list can change under it before it
        // arrives.
        server.route("/weshop/item/WsCommentDel", r -> {
            answer.await();
            return Json.ok("Comment deleted");
        });
        list.getChildAt(2).findViewById(R.id.count).performClick();
        // Switching to only-mine shrinks the list to one row while the delete of row 2 is still
        // pending.
        WeShopCommentListView.getToggleIcon(v).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // The answer is released only now, so it lands on a list whose rows no longer match the
        // tapped one.
        answer.countDown();
        waitFor(() -> ShopTest.newThreads(Collections.emptySet(), "CommentLikeTask").isEmpty()); // its answer shown, no crash
    }

    @Test
    public void failedRefreshThenNextPageOnScroll() throws Exception {
        start("alice");
        BaseActivity page = open(220, "", "&itemId=102&shopId=9");
        ListView list = WeShopCommentListView.getCommentListView(comments(page));
        // Never started; its handle() answers with its own seeded data once the route is up again.
        ShopServer spare = new ShopServer();
        boolean[] down = {true};
        server.route("/weshop/item/WsCommentList", r -> {
            if (down[0]) {
                return Json.fail("Busy, try again");
            }
            spare.handle(r);
            return r.answer;
        });
        // btn_action refreshes the list, and the failure answer is shown in an alert dialog.
        page.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The route recovers before scrolling, so the next-page load after the failed refresh must
        // still reach 25 rows.
        down[0] = false;
        ((ScrollView) list.getParent()).scrollTo(0, list.getHeight());
        waitFor(() -> list.getAdapter().getCount() == 25 && list.getChildCount() == 25);
    }

    @Test
    public void refreshAfterTheOnlyCommentWasDeletedElsewhere() {
        User alice = start("alice");
        BaseActivity page = open(220, "", "&itemId=103&shopId=9");
        WeShopCommentListView v = comments(page);
        ListView list = WeShopCommentListView.getCommentListView(v);
        send(WeShopCommentListView.getCommentInput(v), v.findViewById(R.id.comment_send), "First!");
        waitFor(() -> list.getChildCount() == 1);
        long id = ((CommentItem) list.getAdapter().getItem(0)).commentId;
        // Deletes straight through the server's handler, outside the app, leaving the app's
        // one-row list stale.
        server.handle(new Req("GET", "/weshop/item/WsCommentDel", "commentId=" + id + "&LoginStr=" + alice.token, null, null, server.store));
        page.findViewById(R.id.btn_action).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(v).isShowing());
        // The refresh returns nothing, and the stale row must disappear rather than linger.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void onlyMyCommentsToggleAndAvatarOpensHomePage() {
        start("alice");
        BaseActivity page = open(220, "", "&itemId=101&shopId=9");
        WeShopCommentListView v = comments(page);
        ListView list = WeShopCommentListView.getCommentListView(v);
        View toggle = WeShopCommentListView.getToggleIcon(v);
        toggle.performClick();
        // The toggle filters to the logged-in user's comments, and item 101 has exactly one by
        // alice.
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("Is it cotton?", content(list, 0));
        // The icon's drawable resource tells which filter is active.
        assertEquals(R.drawable.comments_toggle_mine, shadowOf(WeShopCommentListView.getToggleIcon(v).getDrawable()).getCreatedFromResId());
        toggle.performClick();
        waitFor(() -> list.getAdapter().getCount() == 4 && list.getChildCount() == 4);
        assertEquals(R.drawable.comments_toggle_all, shadowOf(WeShopCommentListView.getToggleIcon(v).getDrawable()).getCreatedFromResId());

        // Row 0 of item 101 is bob's, so tapping its avatar launches route 200009 with hpUid set
        // to bob's id.
        list.getChildAt(0).findViewById(R.id.avatar).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent hp = shadowOf(page).getNextStartedActivity();
        ActionItem a = (ActionItem) hp.getSerializableExtra("ActionItem");
        assertEquals(200009, a.actionId);
        assertEquals("&hpUid=" + server.store.byName("bob").id, a.actionParam);
    }

    @Test
    public void onlyMineWithNoneOfMineSaysSo() {
        start("alice");
        WeShopCommentListView v = comments(open(220, "", "&itemId=102&shopId=9"));
        WeShopCommentListView.getToggleIcon(v).performClick();
        waitFor(() -> !WeShopCommentListView.getProgressDialog(v).isShowing());
        // Item 102 has no comments by alice, so the filter yields nothing and the no_comments
        // toast is shown.
        assertEquals(v.getContext().getString(R.string.no_comments), ShadowToast.getTextOfLatestToast());
    }

    /** The device's photos as the media store gives them: one album holding one picture. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so the test sets the file path
         * before any query.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection: the single row gets album id 77, image id 5,
            // "Camera" as album name, and path in every other column.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.BUCKET_ID) ? (Object) 77L
                        : projection[i].equals(MediaStore.Images.Media._ID) ? (Object) 5L
                        : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : path;
            }
            c.addRow(row);
            return c;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void evaluateAnOrderWithAPhoto() throws Exception {
        // Returns AsyncTask to Robolectric's default executor; the test later checks that the
        // upload started no new "pool-" threads.
        ShadowPausedAsyncTask.overrideExecutor(null);
        User alice = start("alice");
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shirt.jpg");
        // A real 16×16 JPEG, so the upload sends decodable image bytes.
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photos.path = jpg.getPath();
        // Registers the provider under the "media" authority that MediaStore URIs use, so the
        // picker's queries reach Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        BaseActivity page = open(215, "", "&OrderId=7&GoodsId=101");
        WeShopEvaluationView v = find(page.contentLayout, WeShopEvaluationView.class);
        WeShopEvaluationView.getCommentEdit(v).setText("Lovely shirt");
        // "Lovely shirt" has 12 characters and leaves 128, so the limit is 140.
        assertEquals("128 characters left", WeShopEvaluationView.getWordCountView(v).getText().toString());

        v.findViewById(R.id.eval_add).performClick();
        BaseActivity picker = startedActivity(page, BaseActivity.class);
        GridView grid = find(picker.contentLayout, GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShopTest.withText(picker.contentLayout, picker.getString(R.string.weshop_done)).performClick();
        assertEquals(50000, shadowOf(picker).getResultCode());
        List<PhotoInfo> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(2, chosen.size());

        // Snapshot of live threads, so newThreads reports only the threads started after it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Delivers the picker's result back to the evaluation page, as the system would on return.
        shadowOf(page).receiveResult(picker.getIntent(), 50000, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGrid(v).getVisibility());
        // The upload counts as done when one result is recorded and the view's completion flag is
        // set.
        waitFor(() -> WeShopEvaluationView.getUploadedPics(v).size() == 1 && WeShopEvaluationView.isUploadComplete(v));
        assertEquals(0, ShopTest.newThreads(before, "pool-").size());
        long picId = ((unnamed.UploadResult) WeShopEvaluationView.getUploadedPics(v).get(0)).pics.get(0).picId;
        // The server kept non-empty bytes under the returned picId.
        assertTrue(ShopApi.of(server).uploaded(picId).length > 0);

        v.findViewById(R.id.eval_submit).performClick();
        waitFor(page::isFinishing);
        // Submitting finishes the page with result code 60235.
        assertEquals(60235, shadowOf(page).getResultCode());
        JSONObject e = ShopApi.of(server).evaluations().get(0);
        assertEquals(alice.id, e.getLong("userId"));
        assertEquals("Lovely shirt", e.getString("msg"));
        // picIds is comma-terminated, so one picture gives its id followed by ",".
        assertEquals(picId + ",", e.getString("picIds"));
        // The evaluation also appears as item 101's newest comment, with badgeType 1 and the one
        // image.
        JSONObject c = newest(101);
        assertEquals("Lovely shirt", c.getString("content"));
        assertEquals(1, c.getInt("badgeType"));
        assertEquals(1, c.getJSONArray("images").length());
    }

    @Test
    public void evaluationThroughTheCommentCallOncePerOrder() throws Exception {
        start("alice");
        ActionItem a = new ActionItem();
        a.actionId = 215;
        a.actionParam = "&OrderId=8";
        // With useApi set, the same route 215 finishes with result code 222 instead of 60235.
        a.useApi = true;
        ActionLauncher.launch(this.home, a, null);
        // Taken without waiting, so this launch must start its activity before launch returns.
        BaseActivity page = startedActivity(this.home, BaseActivity.class);
        WeShopEvaluationView v = find(page.contentLayout, WeShopEvaluationView.class);
        WeShopEvaluationView.getCommentEdit(v).setText("Quick delivery");
        v.findViewById(R.id.eval_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals(222, shadowOf(page).getResultCode());
        assertEquals("8", ShopApi.of(server).evaluations().get(0).getString("orderId"));

        // The same ActionItem is launched again, so the second attempt targets order 8 once more.
        ActionLauncher.launch(this.home, a, null);
        BaseActivity again = startedActivity(this.home, BaseActivity.class);
        WeShopEvaluationView w = find(again.contentLayout, WeShopEvaluationView.class);
        WeShopEvaluationView.getCommentEdit(w).setText("Once more");
        w.findViewById(R.id.eval_submit).performClick();
        // The server refuses a second evaluation of the order: its message appears in a dialog,
        // the page stays open, and the store still holds one evaluation.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This order was already evaluated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(again.isFinishing());
        assertEquals(1, ShopApi.of(server).evaluations().size());
    }
}
