/*
 * Drives the app under Robolectric against a local shop server and checks, end to end, web pages,
 * HTML mode, PhoneGap pages, forms, sharing, the image viewers, the album and the media player.
 * Most tests start the app and open a home-grid entry by its title through openHome. They then
 * work the resulting activity's views, or call the shadow WebView's clients directly, and finally
 * check what the server stored for the logged-in user or logged as requests. The server, startApp,
 * startedActivity, next and waitFor are inherited; the helpers at the bottom find fields, views,
 * started intents and logged requests. Two tests change shared state: one swaps
 * MyApplication.wxApi and puts it back in a finally block, and one stops the server and restarts
 * it on the same port.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client844777.view.ActionView;
import cn.zhui.client844777.view.InnerWebView;
import cn.zhui.client844777.view.WeShopDetailPageView;
import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionPanelView;
import unnamed.AppConfig;
import unnamed.FormEntry;

/** Web pages, HTML mode, PhoneGap pages, the image viewers, the album, the media player, sharing and action forms. */
public class MediaTest extends AppTest {
    /**
     * Every URL assertion and fetch goes to this local address, so a restarted server must keep
     * the same port for these strings to stay valid.
     */
    private static final String BASE = "http://127.0.0.1:18080";

    /** A web page in the app: title, folding toolbar, a page link, an app link run natively. */
    @Test
    public void webPageShowsTitleFoldsToolbarAndRunsAppLinks() throws Exception {
        // The "News" entry opens a BaseActivity whose first content child is the in-app web page.
        BaseActivity b = openHome(startApp(), "News", BaseActivity.class);
        InnerWebView page = (InnerWebView) b.contentLayout.getChildAt(0);
        WebView wv = page.webView;
        // The shadow WebView only records the last loaded URL; it does not run the client's
        // callbacks by itself, so the test calls them below.
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals(BASE + "/web/index", url);
        // Reads the served page to prove it really has the link, file input and alert that the
        // later steps simulate.
        String html = fetch(url);
        assertTrue(html.contains("href=\"/web/more\"") && html.contains("type=\"file\"") && html.contains("alert("));
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // Calling doUpdateVisitedHistory and then onPageFinished by hand mirrors a real load; the
        // first adds one history entry and the second copies the page title into the activity
        // title.
        client.doUpdateVisitedHistory(wv, url, false);
        client.onPageFinished(wv, url);
        waitFor(() -> wv.getTitle().equals(b.getTitle().toString()));
        assertEquals(1, page.historyback.size());

        assertEquals(View.VISIBLE, page.toolbar.getVisibility());
        // A touch-down on the page folds the toolbar away and leaves only the menu button, which
        // brings the toolbar back when clicked.
        touch(wv, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, page.toolbar.getVisibility());
        assertEquals(View.VISIBLE, page.menu.getVisibility());
        page.menu.performClick();
        assertEquals(View.VISIBLE, page.toolbar.getVisibility());
        // With a single history entry there is nothing to go back to, so goback stays hidden.
        assertEquals(View.GONE, page.goback.getVisibility());

        assertFalse("ordinary links load in the page", client.shouldOverrideUrlLoading(wv, BASE + "/web/more"));
        // An /app/Open.aspx link is taken over by the client (true) and opened as a native action
        // page rather than loaded in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(wv, BASE + "/app/Open.aspx?ZID=72&ActionID=3"));
        BaseActivity hours = startedActivity(b, BaseActivity.class);
        ActionView av = (ActionView) hours.contentLayout.getChildAt(0);
        waitFor(() -> ActionView.isLoaded(av));
        assertEquals("Opening hours", hours.getTitle().toString());
        assertNotNull(withText(av, "1 Market Street"));

        // Because the history holds only the first page, back finishes the activity instead of
        // going back in the WebView.
        b.findViewById(R.id.inner_back).performClick();
        assertTrue("no history: back closes the page", b.isFinishing());
    }

    /** A file input gets the chosen file; a load error shows; own redirect hops stay out of the history. */
    @Test
    public void webPageFileInputAndLoadError() throws Exception {
        BaseActivity b = openHome(startApp(), "News", BaseActivity.class);
        InnerWebView page = (InnerWebView) b.contentLayout.getChildAt(0);
        Uri[][] chosen = new Uri[1][];
        // The lambda stands in for the page's file-input callback and stores the Uri array handed
        // back to it.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, v -> chosen[0] = v, null);
        // Request code 1 is the file chooser; forResult drains any other started-for-result
        // intents before finding it.
        Intent chooser = forResult(b, 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("file:///sdcard/pic.png");
        shadowOf(b).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
        // After the answer the pending callback is cleared, so a later pick cannot answer the same
        // input twice.
        assertNull(page.mUploadMessage);

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A Jump.aspx hop is a redirect of the server's own and must not count as a history entry,
        // so the size stays 0.
        client.doUpdateVisitedHistory(page.webView, BASE + "/Jump.aspx?to=1", false);
        assertEquals(0, page.historyback.size());
        client.onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", BASE + "/web/gone");
        // The error toast is posted to the main looper, and idling runs it before the latest toast
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Load error: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    /** A page link to an action group opens the group's entries as tabs; a missing group shows the server's message. */
    @Test
    public void webPageGroupLinkOpensTheGroup() throws Exception {
        BaseActivity b = openHome(startApp(), "News", BaseActivity.class);
        WebView wv = ((InnerWebView) b.contentLayout.getChildAt(0)).webView;
        String link = BASE + "/app/Open.aspx?ActionGroupID=1";
        // The link is taken from the served page so the test follows the same URL a user would
        // tap.
        assertTrue(fetch(BASE + "/web/index").contains("href=\"" + link + "\""));
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link));
        BaseActivity group = next(b, BaseActivity.class);
        LinearLayout tabs = group.findViewById(R.id.tab_container);
        // The group has two entries, so two tabs; the first tab's content loads and shows the
        // address checked below.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Feedback", ((TextView) tabs.getChildAt(1)).getText().toString());
        waitFor(() -> withText(group.contentLayout, "1 Market Street") != null);

        // Group 9 does not exist; the server answers with a message that the app shows as a toast.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, BASE + "/app/Open.aspx?ActionGroupID=9");
        waitFor(() -> "No such action group".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fill in the form (counter, check box, cascading drop-down, tags) and send it; the page closes. */
    @Test
    public void formIsFilledInAndSent() throws Exception {
        // Entry 6 of form 71 is the tags field; giving it the preset value "q,sd" and adding a
        // "Same day" choice with value "sd" before the form is fetched makes the form open with
        // both tags already chosen.
        JSONObject topics = server.store.seed.getJSONObject("media").getJSONObject("forms").getJSONObject("71").getJSONArray("entries").getJSONObject(6);
        topics.put("value", "q,sd").getJSONArray("values").put(new JSONObject().put("name", "Same day").put("value", "sd"));
        main home = startApp();
        // The user is found by the app's login token, so the test can later read the submissions
        // the server stored for that user.
        User u = server.store.byToken(AppConfig.loginString);
        BaseActivity b = openHome(home, "Feedback", BaseActivity.class);
        ActionView av = loadedForm(b);
        assertEquals("Feedback", b.getTitle().toString());
        assertNotNull(withText(av, "We read every message."));
        ((EditText) entry(av, "name").widget).setText("Ann");
        EditText message = (EditText) entry(av, "message").widget;
        message.setText("Great shop");
        // "Great shop" is 10 characters, so the counter under the message reads 10 of its 140
        // limit.
        assertNotNull("the counter follows the text", withText(av, "10/140"));
        Spinner city = (Spinner) entry(av, "city").widget;
        ((Spinner) entry(av, "province").widget).setSelection(1);
        // Picking province index 1 makes the app fetch that province's cities from /action/Catalog
        // with CataValue "zj"; the city spinner is only usable once its adapter has been refilled,
        // hence the wait.
        waitFor(() -> "Hangzhou".equals(city.getAdapter().getItem(0)));
        assertTrue(server.log.stream().anyMatch(r -> r.path.equals("/action/Catalog") && r.param("CataValue").equals("zj")));
        city.setSelection(1);
        // An odd number of clicks on Delivery leaves it chosen, which the sent topics value below
        // confirms.
        for (int i = 0; i < 3; i++) {
            ((TextView) withText(av, "Delivery")).performClick();
        }
        withText(av, "Send").performClick();
        waitFor(b::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // The first stored submission is the one just sent; its fields object holds each form
        // field by name.
        JSONObject f = u.extra.getJSONArray("submissions").getJSONObject(0).getJSONObject("fields");
        assertEquals("Ann", f.getString("name"));
        assertEquals("Great shop", f.getString("message"));
        // The test sets neither reply nor channel, so "1" and "app" come from the form as loaded.
        assertEquals("1", f.getString("reply"));
        assertEquals("zj", f.getString("province"));
        assertEquals("nb", f.getString("city"));
        // Topics are read from the raw request rather than the store: the seeded "q,sd" followed
        // by "d," for Delivery, trailing comma included.
        assertEquals("q,sd,d,", lastRequest("/action/Submit").param("topics"));
        assertEquals("app", f.getString("channel"));
    }

    /** A required field left empty is refused with the server's message and nothing is stored. */
    @Test
    public void formRefusesEmptyRequiredField() throws Exception {
        main home = startApp();
        User u = server.store.byToken(AppConfig.loginString);
        BaseActivity b = openHome(home, "Feedback", BaseActivity.class);
        ActionView av = loadedForm(b);
        ((EditText) entry(av, "message").widget).setText("Hello");
        withText(av, "Send").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Your name is required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused submission keeps the page open, and the user gets no submissions key at all.
        assertFalse(b.isFinishing());
        assertFalse(u.extra.has("submissions"));
    }

    /** The camera photo and an attachment are sent as parts of the submission. */
    @Test
    public void formSendsPhotoAndAttachment() throws Exception {
        main home = startApp();
        User u = server.store.byToken(AppConfig.loginString);
        BaseActivity b = openHome(home, "Feedback", BaseActivity.class);
        ActionView av = loadedForm(b);
        ((EditText) entry(av, "name").widget).setText("Ann");
        ((EditText) entry(av, "message").widget).setText("See the photo");
        // The camera path lives on external storage, so the storage state must read as mounted
        // before Take photo is clicked.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        withText(av, "Take photo").performClick();
        // Request code 1 is the camera here; its "output" extra is where the app expects the
        // picture to be written.
        Intent camera = forResult(b, 1);
        File shot = new File(((Uri) camera.getParcelableExtra("output")).getPath());
        // Writes a small 40x30 PNG to that path in place of the camera app, so the app finds a
        // real image when the result arrives.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data because the picture is already at the output path; the photo
        // panel then becomes visible.
        shadowOf(b).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ActionView.getPhotoViews(av).panel.getVisibility());
        withText(av, "Attach file").performClick();
        // Request code 3 is the file picker for attachments.
        Intent pick = forResult(b, 3);
        File doc = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        java.nio.file.Files.writeString(doc.toPath(), "hello notes");
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertNotNull(withText(av, "notes.txt"));
        withText(av, "Send").performClick();
        waitFor(b::isFinishing);
        JSONObject files = u.extra.getJSONArray("submissions").getJSONObject(0).getJSONObject("files");
        assertTrue(files.getString("photo").startsWith("camera.jpg"));
        // "hello notes" is 11 bytes, which the server reports next to the file name.
        assertEquals("notes.txt (11 bytes)", files.getString("file"));
    }

    /** When the form cannot load, Retry loads it again. */
    @Test
    public void formLoadFailureOffersRetry() throws Exception {
        main home = startApp();
        // The port is kept so the server can be restarted where BASE still points.
        int port = server.port();
        server.stop();
        BaseActivity b = openHome(home, "Feedback", BaseActivity.class);
        ActionView av = (ActionView) b.contentLayout.getChildAt(0);
        // The load fails because the server is down, yet isLoaded turns true and the failure shows
        // as a "Loading error" dialog.
        waitFor(() -> ActionView.isLoaded(av));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Loading error", shadowOf(d).getTitle().toString());
        server = ShopServer.start(port);
        // The positive button retries; with the server back, the form loads and shows its Send
        // button.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> withText(av, "Send") != null);
        assertEquals("Feedback", b.getTitle().toString());
    }

    /** Share an item to Sina Weibo: the returned form is sent and the share is recorded. */
    @Test
    public void shareOpensTheShareFormAndSends() throws Exception {
        main home = startApp();
        User u = server.store.byToken(AppConfig.loginString);
        // share builds the item with ZID 1, ActionID 201 and SourceID 105, which reappear in the
        // shared link below.
        ShareActivity s = share(home);
        GridView grid = s.findViewById(R.id.share_grid);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 2 of the four share targets; the view is null and the id equals the position.
        grid.performItemClick(null, 2, 2);
        waitFor(s::isFinishing);
        // ShareActivity finishes and hands over to a BaseActivity that loads the share form for
        // the chosen target.
        BaseActivity b = startedActivity(s, BaseActivity.class);
        ActionView av = (ActionView) b.contentLayout.getChildAt(0);
        waitFor(() -> ActionView.isLoaded(av));
        assertEquals("Share to Sina Weibo", b.getTitle().toString());
        EditText text = (EditText) entry(av, "content").widget;
        // The content field is pre-filled with the title "Spring sale", a space and the item's
        // link built from the share helper's IDs.
        assertTrue(text.getText().toString().startsWith("Spring sale " + BASE + "/app/Open.aspx?ZID=1&ActionID=201&SourceID=105"));
        withText(av, "Send").performClick();
        waitFor(b::isFinishing);
        assertEquals("Shared to Sina Weibo", ShadowToast.getTextOfLatestToast());
        JSONObject rec = u.extra.getJSONArray("shares").getJSONObject(0);
        // The record keeps the target type (3 for position 2), that it was sent, and the exact
        // text that was submitted.
        assertEquals(3, rec.getInt("type"));
        assertTrue(rec.getBoolean("sent"));
        assertEquals(text.getText().toString(), rec.getString("content"));
    }

    /** WeChat targets need the WeChat app; without it a message shows and nothing is asked. */
    @Test
    public void shareToWeChatNeedsWeChat() throws Exception {
        ShareActivity s = share(startApp());
        ((GridView) s.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s.getString(R.string.wechat_not_installed), shadowOf(d).getMessage().toString());
        assertFalse(server.log.stream().anyMatch(r -> r.path.startsWith("/content/share2aiidnew")));
    }

    /** Share a goods page to the WeChat timeline: after the form is sent, the page's link, title and thumbnail go to the SDK. */
    @Test
    public void shareToWeChatHandsThePageToWeChat() throws Exception {
        main home = startApp();
        IWXAPI real = MyApplication.wxApi;
        BaseReq[] sent = new BaseReq[1];
        // A dynamic proxy over IWXAPI claims WeChat is installed and records the request passed to
        // sendReq; every call, sendReq included, is still forwarded to the real API.
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, m, args) -> {
            if (m.getName().equals("isWXAppInstalled")) {
                return true;
            }
            if (m.getName().equals("sendReq")) {
                sent[0] = (BaseReq) args[0];
            }
            return m.invoke(real, args);
        });
        try {
            // The goods page for source 105 supplies the title "Silk shirt" and the thumbnail
            // checked below.
            WeShopDetailPageView goods = openGoods(home, "105");
            goods.findViewById(R.id.detail_share).performClick();
            // The share button on the goods page starts ShareActivity from the page's own
            // activity.
            ShareActivity s = startedActivity(WeShopDetailPageView.getActivity(goods), ShareActivity.class);
            ((GridView) s.findViewById(R.id.share_grid)).performItemClick(null, 1, 1);
            waitFor(s::isFinishing);
            BaseActivity b = startedActivity(s, BaseActivity.class);
            withText(loadedForm(b), "Send").performClick();
            // The request reaches the SDK only after the share form has been sent.
            waitFor(() -> sent[0] != null);
        } finally {
            // Restoring the real API in finally keeps the proxy from leaking into later tests,
            // even when an assertion above fails.
            MyApplication.wxApi = real;
        }
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent[0];
        // Position 1 is the timeline target, so the request carries the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Silk shirt", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith(BASE + "/app/Open.aspx?ZID=1&ActionID=201&SourceID=105"));
        assertTrue(req.message.thumbData.length > 0);
    }

    /** The form's picture in a dialog, then full screen with Reload and Home. */
    @Test
    public void imageDialogThenFullScreenViewer() throws Exception {
        main home = startApp();
        BaseActivity b = openHome(home, "Feedback", BaseActivity.class);
        ActionView av = loadedForm(b);
        ((ActionPanelView) withText(av, "Our shop").getParent().getParent().getParent()).imageView.performClick();
        ImageViewDialogActivity d = startedActivity(b, ImageViewDialogActivity.class);
        ImageView img = d.findViewById(R.id.dialog_image);
        // The dialog loads the picture asynchronously; the progress view is hidden once the
        // bitmap, 300 pixels wide, is shown.
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_progress).getVisibility());
        // Clicking the dialog image closes the dialog and opens the full-screen viewer.
        img.performClick();
        assertTrue(d.isFinishing());
        ImageViewerActivity v = startedActivity(d, ImageViewerActivity.class);
        // The viewer shows the picture as HTML through loadDataWithBaseURL, wrapping the image URL
        // in an img tag.
        waitFor(() -> shadowOf(v.webView).getLastLoadDataWithBaseURL() != null);
        Object first = shadowOf(v.webView).getLastLoadDataWithBaseURL();
        assertTrue(shadowOf(v.webView).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + BASE + "/img/3366cc_300x150.png?w="));
        GridView bar = v.findViewById(R.id.viewer_toolbar);
        // Toolbar item 1 reloads; a reload records a new load-data object, so the reference
        // comparison in the wait detects it.
        bar.getAdapter().getView(1, null, bar).performClick();
        waitFor(() -> shadowOf(v.webView).getLastLoadDataWithBaseURL() != first);
        // Idling 4 s on the main looper passes the 3 s auto-hide, after which a touch on the page
        // shows the buttons again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("buttons hide after 3 s", View.GONE, v.findViewById(R.id.viewer_close).getVisibility());
        touch(v.webView, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, v.findViewById(R.id.viewer_close).getVisibility());
        // Toolbar item 0 goes Home by starting the main activity.
        bar.getAdapter().getView(0, null, bar).performClick();
        assertEquals(main.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
    }

    /** An item's pictures, swiped one by one with an "n/N" label. */
    @Test
    public void albumShowsPicturesWithIndex() {
        // Four paths, the last of them empty; isExtends is passed as the album expects it.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true)
                .putExtra("piclist", new String[]{"/img/cc3333_200x200.png", "/img/33cc33_200x200.png", "/img/3333cc_200x200.png", ""});
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, i).setup().get();
        TextView label = AlbumActivity.getIndexView(a);
        // The label is 1-based over all four paths, so selecting index 2 gives "3/4".
        assertEquals("1/4", label.getText().toString());
        AlbumActivity.getGallery(a).setSelection(2);
        waitFor(() -> "3/4".equals(label.getText().toString()));
        View cell = AlbumActivity.getImageAdapter(a).getView(2, null, AlbumActivity.getGallery(a));
        ImageView poster = cell.findViewById(R.id.id_poster);
        // The cell first shows the placeholder bitmap and only passes once the real picture
        // replaces it.
        waitFor(() -> poster.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) poster.getDrawable()).getBitmap() != a.defaultImage);
        // an empty path gets an item of its own; a reused one drops the former picture
        assertNotNull(AlbumActivity.getImageAdapter(a).getView(3, null, AlbumActivity.getGallery(a)));
        // Reusing the position-2 cell for position 3 must reset its poster to the placeholder, so
        // the old picture does not show under the new index.
        AlbumActivity.getImageAdapter(a).getView(3, cell, AlbumActivity.getGallery(a));
        assertSame(a.defaultImage, ((BitmapDrawable) poster.getDrawable()).getBitmap());
    }

    /** Media plays from the home entry: time, pause / play, seek. */
    @Test
    public void mediaPlaysPausesAndSeeks() throws Exception {
        String url = BASE + "/media/tone_5.wav";
        // Registers a 60000 ms duration with no preparation delay for this URL, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The first four bytes read "RIFF", showing the server really serves a WAV file at this
        // URL.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
        MediaPlayerActivity m = openHome(startApp(), "Shop jingle", MediaPlayerActivity.class);
        waitFor(() -> MediaPlayerActivity.getPlayer(m).isPlaying());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(m).getVisibility());
        TextView time = MediaPlayerActivity.getTimeView(m);
        // 60000 ms shows as "01:00"; a start other than "00:00" proves playback has advanced.
        waitFor(() -> time.getText().toString().endsWith(" / 01:00") && !time.getText().toString().startsWith("00:00"));
        ImageView play = MediaPlayerActivity.getPlayPauseButton(m);
        play.performClick();
        assertFalse(MediaPlayerActivity.getPlayer(m).isPlaying());
        // After a pause the button shows the play drawable; a second click resumes.
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(MediaPlayerActivity.getPlayer(m).isPlaying());
        SeekBar seek = MediaPlayerActivity.getSeekBar(m);
        // Progress 800 with the expected position of at least 48000 ms means the bar runs from 0
        // to 1000 over the 60000 ms track.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 800, true);
        // Idling runs the seek posted to the main looper before the position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(MediaPlayerActivity.getPlayer(m).getCurrentPosition() >= 48000);
        m.findViewById(R.id.media_close).performClick();
        assertTrue(m.isFinishing());
    }

    /** HTML mode: overlay, banner, floating menu and back, the exit dialog, alerts and file inputs. */
    @Test
    public void htmlModeOverlayBannerPanelsAndDialogs() throws Exception {
        HtmlModeActivity h = openHome(startApp(), "News full screen", HtmlModeActivity.class);
        View banner = HtmlModeActivity.getBannerView(h);
        // The server's banner is shown over the page and later hides by itself, which the wait
        // below needs.
        waitFor(() -> HtmlModeActivity.isBannerShown(h) && ((ImageView) banner).getDrawable() != null);
        assertEquals(BASE + "/web/index", shadowOf(h.webView).getLastLoadedUrl());
        // While the overlay is up the top bar is hidden; the first touch on the page removes the
        // overlay and brings up the bottom bar.
        assertEquals(View.VISIBLE, HtmlModeActivity.getOverlay(h).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getTopBar(h).getVisibility());
        waitFor(() -> banner.getVisibility() == View.GONE);
        touch(h.webView, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, HtmlModeActivity.getOverlay(h).getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getBottomBar(h).getVisibility());

        View menu = HtmlModeActivity.getBottomPanel(h);
        // Down at y 10, move and up at y 60: a 50-pixel drag, which must not count as a tap on the
        // floating menu.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}}) {
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        assertEquals("a drag is no tap", View.GONE, HtmlModeActivity.getToolbar(h).getVisibility());
        // A real tap (down then up on the same spot) opens the toolbar and hides the top panel.
        tap(menu);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(h).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getTopPanel(h).getVisibility());
        h.findViewById(R.id.html_collapse).performClick();
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(h).getVisibility());
        // Tapping the top panel asks whether to leave; the negative button only dismisses the
        // dialog.
        tap(HtmlModeActivity.getTopPanel(h));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(h.getString(R.string.alert_dialog_exit), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());

        // onJsAlert returns true to say the app handles the alert itself, showing the page's text
        // in its own dialog.
        assertTrue(shadowOf(h.webView).getWebChromeClient().onJsAlert(h.webView, BASE + "/web/index", "Welcome to the shop", new JsResult(r -> { })));
        assertEquals("Welcome to the shop", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Uri[][] chosen = new Uri[1][];
        shadowOf(h.webView).getWebChromeClient().onShowFileChooser(h.webView, v -> chosen[0] = v, null);
        Intent chooser = forResult(h, 1);
        // Cancelling the chooser still answers the page, with null, and clears the stored
        // callback.
        shadowOf(h).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull("a cancelled pick answers the page with nothing", chosen[0]);
        assertNull(HtmlModeActivity.getUploadCallback(h));
    }

    /** The server's HTML-mode banner opens its action when tapped. */
    @Test
    public void htmlModeBannerTapOpensItsAction() {
        HtmlModeActivity h = openHome(startApp(), "News full screen", HtmlModeActivity.class);
        View banner = HtmlModeActivity.getBannerView(h);
        waitFor(() -> HtmlModeActivity.isBannerShown(h));
        // Tapping the banner hides it and opens the action it links to.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Opening hours", startedActivity(h, BaseActivity.class).viewConfig.title);
    }

    /** A PhoneGap page: splash, then the page with its JavaScript bridge opening the form natively. */
    @Test
    public void phoneGapSplashThenPageWithBridge() throws Exception {
        PhoneGap p = openHome(startApp(), "Shop app", PhoneGap.class);
        // The page view is created first and the splash image then shows over it.
        waitFor(() -> PhoneGap.getAppView(p) != null && PhoneGap.isImageShown(p));
        assertEquals(View.VISIBLE, PhoneGap.getSplashLayout(p).getVisibility());
        assertNotNull(PhoneGap.getSplashImage(p).getDrawable());
        assertEquals(BASE + "/web/app", shadowOf(PhoneGap.getAppView(p)).getLastLoadedUrl());
        // The splash hides by itself; only then is the page in view.
        waitFor(() -> PhoneGap.getSplashLayout(p).getVisibility() == View.GONE);
        // The bridge is registered on the WebView under this name, and the served page calls its
        // open method with an action link.
        PhoneGapZhuiPlugin bridge = (PhoneGapZhuiPlugin) shadowOf(PhoneGap.getAppView(p)).getJavascriptInterface("PhoneGapZhuiPlugin");
        assertTrue(fetch(BASE + "/web/app").contains("PhoneGapZhuiPlugin.open('" + BASE + "/app/Open.aspx?ZID=71&ActionID=3')"));
        bridge.open(BASE + "/app/Open.aspx?ZID=71&ActionID=3");
        // Idling runs the bridge's work on the main looper, which starts the native form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BaseActivity form = startedActivity(p, BaseActivity.class);
        waitFor(() -> withText(form.contentLayout, "Send") != null);
        // close finishes the PhoneGap activity.
        bridge.close();
        assertTrue(p.isFinishing());
    }

    /** The server's splash of a PhoneGap entry opens its action when tapped. */
    @Test
    public void phoneGapSplashTapOpensItsAction() {
        PhoneGap p = openHome(startApp(), "Shop app", PhoneGap.class);
        waitFor(() -> PhoneGap.isImageShown(p));
        // Tapping the splash image hides the splash and opens the action it links to, here the
        // feedback form.
        PhoneGap.getSplashImage(p).performClick();
        assertEquals(View.GONE, PhoneGap.getSplashLayout(p).getVisibility());
        assertEquals("Feedback", startedActivity(p, BaseActivity.class).viewConfig.title);
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private <T extends Activity> T openHome(main a, String title, Class<T> type) {
        // Finds the home entry by its ActionItem title, builds its cell and clicks it, then
        // returns the activity that click started; an unknown title fails the test.
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ActionItem) grid.getAdapter().getItem(i)).title.equals(title)) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return startedActivity(a, type);
            }
        }
        throw new AssertionError("no home entry " + title);
    }

    /** The intent the activity started for the request code (skipping the other starts). */
    private static Intent forResult(Activity a, int code) {
        // Each call to getNextStartedActivityForResult consumes one entry, so intents for other
        // request codes are skipped and lost to later calls.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode == code) {
                return r.intent;
            }
        }
        throw new AssertionError("nothing started for " + code);
    }

    /**
     * Starts ShareActivity directly with a fixed item and the title "Spring sale", bypassing the
     * home grid.
     */
    private ShareActivity share(main home) {
        ActionItem item = new ActionItem();
        item.zid = 1;
        item.actionId = 201;
        item.sourceId = "105";
        Intent i = new Intent(home, ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", "Spring sale");
        return Robolectric.buildActivity(ShareActivity.class, i).setup().get();
    }

    /**
     * Waits until the form has loaded and its Send button exists, since isLoaded alone can be true
     * before the fields are built.
     */
    private static ActionView loadedForm(BaseActivity b) {
        ActionView av = (ActionView) b.contentLayout.getChildAt(0);
        waitFor(() -> ActionView.isLoaded(av) && withText(av, "Send") != null);
        return av;
    }

    /**
     * Looks a form field up by its name in the view's entry list; a missing name fails the test.
     */
    private static FormEntry entry(ActionView av, String name) {
        for (Object o : ActionView.getFormEntries(av)) {
            if (((FormEntry) o).field.name.equals(name)) {
                return (FormEntry) o;
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Depth-first search returning the first TextView with exactly this text; it does not descend
     * into AdapterViews, so text inside lists, grids and spinners is never found.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static void touch(View v, int action) {
        // A single event at (10, 10) with time 0, enough for views that only inspect the action.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_UP);
    }

    /**
     * Scans the whole request log and keeps the last match for the path, or null when none
     * matched.
     */
    private standin.Req lastRequest(String path) {
        standin.Req last = null;
        for (standin.Req r : server.log) {
            last = r.path.equals(path) ? r : last;
        }
        return last;
    }

    /**
     * Reads a whole response body as UTF-8 so tests can check what the server really serves.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
