/*
 * Robolectric tests that drive the app from its home grid, side menu and options screen against
 * the server inherited from AppTest. They then check what the server stored, the login
 * preferences, AppConfig.loginString, toasts, dialogs, and the activities or services started. The
 * helpers chain navigation: sideMenu starts the app, openOptions taps its More row, and manage
 * goes from options through the account dialog into ManageAccountActivity and one of its rows.
 * Background work is awaited with waitFor and by idling the main looper, since AsyncTasks run on a
 * thread pool swapped in before each test.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client844777.component.AlertDialogActivity;
import cn.zhui.client844777.view.BaseMenuBar;
import cn.zhui.client844777.view.WeShopDetailPageView;
import cn.zhui.client844777.view.WeShopLoginView;
import standin.AccountApi;
import standin.OrderApi;
import standin.User;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.CartCountTask;
import unnamed.LoginCheckTask;
import unnamed.StartServicesRunnable;

/** Accounts, options and app services, each started as a user starts it. */
public class AccountTest extends AppTest {
    /**
     * The current test's home activity, assigned by the helpers that start the app and read by
     * tapHome and startedActivity.
     */
    private main home;

    /**
     * Runs before every test; codeCountdownLeavesOtherTasksRunning undoes it with reset to check
     * the stock executors.
     */
    @Before
    public void parallelTasks() {
        // The code button's 60 s countdown must not hold up the other AsyncTasks.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /** The user the start screen registered automatically. */
    private User me() {
        // Maps the token in AppConfig.loginString back to its user in the server's store.
        return this.server.store.byToken(AppConfig.loginString);
    }

    /**
     * The login preferences, where the app keeps loginstr, username and password, as the
     * assertions below read them.
     */
    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    /** Taps the home entry with this title. */
    private void tapHome(String title) {
        // Finds the entry by its ActionItem title rather than its position, so the order of the
        // server's entries does not matter; an unknown title fails with AssertionError.
        GridView grid = this.home.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ActionItem) grid.getAdapter().getItem(i)).title.equals(title)) {
                // getView builds a fresh row bound to that entry, and clicking it runs the same
                // listener a real tap would.
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError("no home entry " + title);
    }

    /** Starts the app, taps the home entry with this title and returns the activity it starts. */
    private <T extends Activity> T openHome(String title, Class<T> type) {
        // Reassigns home, so later helpers and assertions act on the app just started.
        this.home = startApp();
        tapHome(title);
        return startedActivity(this.home, type);
    }

    /** Starts the app and returns its side menu's rows. */
    private ListView sideMenu() {
        this.home = startApp();
        // The side menu's rows are the list_view inside main_menu_bar.
        BaseMenuBar menu = this.home.findViewById(R.id.main_menu_bar);
        return menu.findViewById(R.id.list_view);
    }

    /** Opens the options screen from the side menu's More row. */
    private OptionListActivity openOptions() {
        ListView rows = sideMenu();
        // Row 1 is More, as sideMenuRowsOpenTheirScreens asserts.
        rows.getAdapter().getView(1, null, rows).performClick();
        return startedActivity(this.home, OptionListActivity.class);
    }

    /** Taps the options row of this itemId. */
    private static void tapOption(OptionListActivity o, int itemId) {
        // Matches by item id rather than position, because hiding the account row shifts
        // positions, as the HideAccount case shows.
        Adapter a = o.listView.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItemId(i) == itemId) {
                a.getView(i, null, o.listView).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + itemId);
    }

    private static AlertDialog dialog() {
        // Idles the main looper first, so a dialog posted by a finished background task is showing
        // before the latest one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idles again, so whatever the button posts runs before the test continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Options, Account, Manage account, then the management row given. */
    private <T extends Activity> T manage(int row, Class<T> type) {
        OptionListActivity o = openOptions();
        // Option 7 opens a dialog naming the current account; its positive button leads to
        // ManageAccountActivity.
        tapOption(o, 7);
        AlertDialog d = dialog();
        assertEquals("Current account: " + me().userName, message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        ManageAccountActivity m = startedActivity(o, ManageAccountActivity.class);
        // Selects the management row by position. The tests use 0 to change the user name, 1 to
        // change the password, 2 to log in and 3 for account info.
        m.listView.performItemClick(null, row, row);
        return startedActivity(m, type);
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitToast(String text) {
        // Waits until the latest toast has exactly this text; earlier toasts with other text do
        // not satisfy it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int requests(String path) {
        // Counts logged requests by path, ignoring case.
        return (int) this.server.log.stream().filter(r -> r.path.equalsIgnoreCase(path)).count();
    }

    @Test
    public void passwordLoginStoresTheToken() {
        // Logging in with a seeded user's password must replace the auto-registered token
        // everywhere: in the login preferences, in AppConfig.loginString and with an OK result.
        LoginActivity l = manage(2, LoginActivity.class);
        type(l, R.id.username_field, "alice");
        type(l, R.id.password_field, "alice123");
        l.findViewById(R.id.login_button).performClick();
        // isFinishing becomes true only after the background login answer is handled.
        waitFor(l::isFinishing);
        String token = this.server.store.byName("alice").token;
        assertEquals(token, login().getString("loginstr", ""));
        assertEquals("alice", login().getString("username", ""));
        assertEquals(token, AppConfig.loginString);
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
    }

    @Test
    public void loginShowsTheServersRefusalAndSendsNothingWhenEmpty() {
        LoginActivity l = manage(2, LoginActivity.class);
        type(l, R.id.username_field, "alice");
        // First the password is empty, then the user name is only spaces. Neither click may reach
        // the network, which the zero request count below proves for both.
        l.findViewById(R.id.login_button).performClick();
        type(l, R.id.username_field, "   ");
        type(l, R.id.password_field, "alice123");
        l.findViewById(R.id.login_button).performClick();
        assertEquals(0, requests("/passport/UserLogin"));
        type(l, R.id.username_field, "alice");
        type(l, R.id.password_field, "wrong");
        l.findViewById(R.id.login_button).performClick();
        // A wrong password keeps the screen open and leaves the earlier token stored.
        waitToast("Wrong user name or password");
        assertFalse(l.isFinishing());
        assertEquals(me().token, login().getString("loginstr", ""));
    }

    @Test
    public void registerFromTheSideMenu() {
        ListView rows = sideMenu();
        // Row 2 of the side menu opens registration.
        rows.getAdapter().getView(2, null, rows).performClick();
        RegActivity r = startedActivity(this.home, RegActivity.class);
        type(r, R.id.reg_username, "alice");
        type(r, R.id.reg_password, "newcomer1");
        // The first try uses a taken name, which the server refuses while the screen stays open.
        // The second try with a new name registers and logs in with the new user's token.
        r.findViewById(R.id.reg_submit).performClick();
        waitToast("User name alice is taken");
        assertFalse(r.isFinishing());
        type(r, R.id.reg_username, "newcomer");
        type(r, R.id.reg_password, "newcomer1");
        type(r, R.id.reg_phone, "13800000003");
        r.findViewById(R.id.reg_submit).performClick();
        waitFor(r::isFinishing);
        User newcomer = this.server.store.byName("newcomer");
        assertEquals("newcomer1", newcomer.password);
        assertEquals("13800000003", newcomer.phone);
        assertEquals(newcomer.token, login().getString("loginstr", ""));
        assertEquals(newcomer.token, AppConfig.loginString);
    }

    @Test
    public void accountInfoLogsOutThenAutoRegisters() {
        // Account info shows the stored name and password. Logging out then finishes with result
        // code 1 and clears the token from both the preferences and AppConfig.
        UserInfoActivity info = manage(3, UserInfoActivity.class);
        User before = me();
        assertEquals("User name：" + before.userName, ((TextView) info.findViewById(R.id.userinfo_username)).getText().toString());
        assertEquals("Password：" + before.password, ((TextView) info.findViewById(R.id.userinfo_password)).getText().toString());
        info.findViewById(R.id.userinfo_login_logout).performClick();
        AlertDialog d = dialog();
        assertEquals("Log out now?", message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(1, shadowOf(info).getResultCode());
        // The default "x" shows that the key is present and set to empty, not missing.
        assertEquals("", login().getString("loginstr", "x"));
        assertEquals("", AppConfig.loginString);

        // A new account info screen built from the same intent now offers login. Its negative
        // button auto-registers a user with a different name.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, info.getIntent()).setup().get();
        TextView button = again.findViewById(R.id.userinfo_login_logout);
        assertEquals("Tap to log in", button.getText().toString());
        button.performClick();
        d = dialog();
        assertEquals("Not logged in. Log in, register or auto register?", message(d));
        press(d, AlertDialog.BUTTON_NEGATIVE);
        // Auto registration runs in the background, so the test waits for a token to appear in the
        // preferences.
        waitFor(() -> !login().getString("loginstr", "").isEmpty());
        User fresh = this.server.store.byToken(login().getString("loginstr", ""));
        assertNotNull(fresh);
        assertFalse(fresh.userName.equals(before.userName));
        assertEquals(fresh.token, AppConfig.loginString);
    }

    @Test
    public void changeUserName() {
        ChangeUsernameActivity c = manage(0, ChangeUsernameActivity.class);
        User u = me();
        // The first attempt uses a wrong current password and must keep the screen open; the
        // second uses the password stored in the login preferences.
        type(c, R.id.current_password_field, "nope");
        type(c, R.id.new_username_field, "renamed");
        c.findViewById(R.id.change_username_button).performClick();
        waitToast("Wrong password");
        assertFalse(c.isFinishing());
        type(c, R.id.current_password_field, login().getString("password", ""));
        c.findViewById(R.id.change_username_button).performClick();
        waitToast("User name changed");
        waitFor(c::isFinishing);
        // The rename keeps the same token, so the user stays logged in.
        assertEquals("renamed", u.userName);
        assertEquals("renamed", login().getString("username", ""));
        assertEquals(u.token, login().getString("loginstr", ""));
        assertEquals(u.token, AppConfig.loginString);
    }

    @Test
    public void changePassword() {
        ChangePasswordActivity c = manage(1, ChangePasswordActivity.class);
        User u = me();
        String old = u.password;
        type(c, R.id.old_password_field, "nope");
        type(c, R.id.new_password_field, "secret2");
        c.findViewById(R.id.do_button).performClick();
        waitToast("Wrong password");
        // A refused change leaves the stored password untouched.
        assertEquals(old, u.password);
        type(c, R.id.old_password_field, old);
        c.findViewById(R.id.do_button).performClick();
        waitToast("Password changed");
        waitFor(c::isFinishing);
        assertEquals("secret2", u.password);
        // After a successful change, the saved password in the login preferences is an empty
        // string.
        assertEquals("", login().getString("password", "x"));
    }

    @Test
    public void logoutOfflineSaysSoAndClosesItsProgress() {
        OptionListActivity o = openOptions();
        // Option 5 asks to log out. Stopping the server before confirming makes the request fail,
        // and the progress dialog must close along with the failure toast.
        tapOption(o, 5);
        this.server.stop();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitToast(o.getString(R.string.logout_failed));
        assertFalse(OptionListActivity.getProgressDialog(o).isShowing());
    }

    @Test
    public void shopLoginByPhoneCodeCheckLogoutThenBuyAsksAgain() {
        // Requesting a code starts a countdown on the button, which stays disabled while the
        // countdown runs.
        BaseActivity page = openHome("Shop login", BaseActivity.class);
        WeShopLoginView v = (WeShopLoginView) page.contentLayout.getChildAt(0);
        TextView codeButton = WeShopLoginView.getCodeButton(v);
        WeShopLoginView.getPhoneEdit(v).setText("13800000001");
        codeButton.performClick();
        // The code is read from the server's AccountApi record for this phone.
        waitFor(() -> AccountApi.of(this.server).codes.containsKey("13800000001"));
        waitFor(() -> codeButton.getText().toString().startsWith("Resend ("));
        assertFalse(codeButton.isEnabled());
        WeShopLoginView.getCodeEdit(v).setText(AccountApi.of(this.server).codes.get("13800000001"));
        // Cleared so that the wait after LoginCheckTask proves that task filled the name in.
        MyApplication.loginUserName = "";
        page.findViewById(R.id.login_button).performClick();
        waitFor(page::isFinishing);
        User alice = this.server.store.byName("alice");
        assertEquals("Logged in as alice", ShadowToast.getTextOfLatestToast());
        assertEquals(alice.id, MyApplication.loginUserId);
        // The server links the shop account to the app user of the current token.
        assertEquals(Long.valueOf(alice.id), AccountApi.of(this.server).shopLogins.get(me().id));

        // The check task asks the server about the shop login and fills in both the name and the
        // token.
        new LoginCheckTask(this.home).execute();
        waitFor(() -> "alice".equals(MyApplication.loginUserName));
        assertEquals(alice.token, MyApplication.loginUserToken);

        // Logging out from an options screen opened with isFromUserInfo finishes with the expected
        // result code 10099, passes the flag back and removes the server's shop link.
        OptionListActivity o = Robolectric.buildActivity(OptionListActivity.class, new Intent().putExtra("isFromUserInfo", true)).setup().get();
        tapOption(o, 5);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor(o::isFinishing);
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertEquals(10099, shadowOf(o).getResultCode());
        assertTrue(shadowOf(o).getResultIntent().getBooleanExtra("isFromUserInfo", false));
        assertNull(AccountApi.of(this.server).shopLogins.get(me().id));

        // Buying while logged out of the shop opens the page with action id 209, the same id the
        // alarm and alert tests expect.
        WeShopDetailPageView d = openGoods(this.home, "101");
        d.findViewById(R.id.detail_buy).performClick();
        assertEquals(209, ((ActionItem) shadowOf(WeShopDetailPageView.getActivity(d)).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);
    }

    @Test
    public void codeCountdownLeavesOtherTasksRunning() {
        ShadowPausedAsyncTask.reset(); // AsyncTask's own executors, as on a phone
        BaseActivity page = openHome("Shop login", BaseActivity.class);
        WeShopLoginView v = (WeShopLoginView) page.contentLayout.getChildAt(0);
        WeShopLoginView.getPhoneEdit(v).setText("13800000001");
        WeShopLoginView.getCodeButton(v).performClick();
        // Opening the cart while the countdown runs must still start its page.
        tapHome("Cart");
        next(this.home, BaseActivity.class);
    }

    @Test
    public void shopLoginRefusals() {
        BaseActivity page = openHome("Shop login", BaseActivity.class);
        WeShopLoginView v = (WeShopLoginView) page.contentLayout.getChildAt(0);
        // The empty-phone and ten-digit checks run before any request and only toast, so the code
        // request count stays 0.
        WeShopLoginView.getCodeButton(v).performClick();
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());
        WeShopLoginView.getPhoneEdit(v).setText("1380000000");
        WeShopLoginView.getCodeButton(v).performClick();
        assertEquals("Enter an 11-digit phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/weshop/login/WsUserLoginSendPhoneCode"));
        // Eleven characters with a letter pass the local length check, but the server refuses them
        // and its message appears in a dialog.
        WeShopLoginView.getPhoneEdit(v).setText("1380000000x");
        WeShopLoginView.getCodeButton(v).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Enter an 11-digit phone number", message(dialog()));
        WeShopLoginView.getPhoneEdit(v).setText("13800000002");
        // A wrong code keeps the page open.
        WeShopLoginView.getCodeEdit(v).setText("000000");
        page.findViewById(R.id.login_button).performClick();
        waitToast("Wrong code");
        assertFalse(page.isFinishing());

        // With no shop login, the check task leaves loginUserName empty; logging out then fails
        // and keeps the options screen open.
        MyApplication.loginUserName = "";
        new LoginCheckTask(this.home).execute();
        waitFor(() -> requests("/weshop/login/WsUserLoginCheck") == 1);
        // Idles so the check's result, posted to the main thread, has run before the name is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", MyApplication.loginUserName);
        OptionListActivity o = Robolectric.buildActivity(OptionListActivity.class).setup().get();
        tapOption(o, 5);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitToast("Logout failed");
        assertFalse(o.isFinishing());
    }

    @Test
    public void optionRowsDoWhatTheySay() {
        OptionListActivity o = openOptions();
        // Seven option rows by default. HideAccount drops the row with id 7, leaving six.
        assertEquals(7, o.listView.getAdapter().getCount());
        tapOption(o, 1);
        // Id 1 shows a dialog starting with the version line, 4 a share chooser with the app's
        // share text, 6 a toast when no market can take the intent, and 2 the local settings.
        assertTrue(message(dialog()).startsWith("version 1.0\n"));
        tapOption(o, 4);
        Intent chooser = shadowOf(o).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Have a look at this shop app.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // checkActivities makes starting an unresolvable intent fail, so the market row falls back
        // to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapOption(o, 6);
        assertEquals("No app market is installed", ShadowToast.getTextOfLatestToast());
        tapOption(o, 2);
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());

        OptionListActivity hidden = Robolectric.buildActivity(OptionListActivity.class, new Intent().putExtra("HideAccount", true)).setup().get();
        assertEquals(6, hidden.listView.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(hidden.listView.getAdapter().getItemId(i) != 7);
        }
    }

    @Test
    public void updateCheckOffersTheDownload() {
        OptionListActivity o = openOptions();
        // Option 3 checks for updates. The seeded server offers a newer version, whose dialog text
        // joins status, version and notes, and Download opens the seeded link.
        tapOption(o, 3);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = dialog();
        assertEquals("Success：A new version is available\nVersion：1.1\nNotes：Faster shop pages", message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(o).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/download/shop-1.1.apk", download.getDataString());
        assertFalse(OptionListActivity.getProgressDialog(o).isShowing());
    }

    @Test
    public void updateCheckWhenCurrentOrOffline() throws Exception {
        OptionListActivity o = openOptions();
        // Setting the seed's version to the installed 1.0 makes the server report no update.
        // Stopping the server afterwards yields the network error, and the progress dialog must
        // end closed.
        this.server.store.seed.getJSONObject("account").getJSONObject("update").put("version", "1.0");
        tapOption(o, 3);
        waitToast("You have the latest version");
        this.server.stop();
        tapOption(o, 3);
        waitToast("Network error, please try again");
        assertFalse(OptionListActivity.getProgressDialog(o).isShowing());
    }

    @Test
    public void notificationSettingsStartAndStopTheCheck() {
        OptionListActivity o = openOptions();
        tapOption(o, 2);
        LocalSettingsActivity s = startedActivity(o, LocalSettingsActivity.class);
        // Clears the services started so far, so the next started or stopped service can be
        // attributed to the preference change.
        shadowOf(s).clearStartedServices();
        CheckBoxPreference bg = (CheckBoxPreference) s.findPreference("bgnotification");
        assertEquals("On", bg.getSummary().toString());
        ListView list = s.getListView();
        // Row 0 toggles bgnotification: turning it off stops CheckNewService and turning it on
        // starts it again.
        list.performItemClick(null, 0, 0);
        assertFalse(bg.isChecked());
        assertEquals("Off", bg.getSummary().toString());
        assertEquals(CheckNewService.class.getName(), shadowOf(s).getNextStoppedService().getComponent().getClassName());
        list.performItemClick(null, 0, 0);
        assertTrue(s.getSharedPreferences("cn.zhui.client844777_preferences", 0).getBoolean("bgnotification", false));
        assertEquals(CheckNewService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());

        ListPreference interval = (ListPreference) s.findPreference("interval");
        assertEquals("5 minutes", interval.getSummary().toString());
        // Row 1 is the interval; choosing entry 1 in its dialog stores 15 and starts the service
        // again.
        list.performItemClick(null, 1, 1);
        dialog().getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("15 minutes", interval.getSummary().toString());
        assertEquals("15", s.getSharedPreferences("cn.zhui.client844777_preferences", 0).getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void newContentRaisesTheAlarmThatOpensTheItem() {
        this.home = startApp();
        SharedPreferences p = this.home.getSharedPreferences("cn.zhui.client844777_preferences", 0);
        // A window from hour 0 to 23 puts the check inside the allowed hours at any time of day.
        p.edit().putString("starttime", "0").putString("endtime", "23").commit();
        // Starting the service checks at once: the new item raises one notification and records
        // lastNewId.
        ServiceController<CheckNewService> c = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) this.home.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Members' week: log in to the shop with your phone", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, p.getLong("lastNewId", 0));
        // A second check with the same newest id raises no further notification.
        c.get().check();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        c.destroy();

        // The notification's intent opens AlarmAlert. Its positive button passes ZhuiID and SCID
        // on, and delivering them to the home activity opens the item's page.
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AlertDialog d = dialog();
        assertEquals("Members' week: log in to the shop with your phone", message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(alert.isFinishing());
        Intent open = shadowOf(alert).getNextStartedActivity();
        assertEquals(209, open.getIntExtra("ZhuiID", 0));
        assertEquals(9, open.getIntExtra("SCID", 0));
        this.home.onNewIntent(open);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent page = shadowOf(this.home).getNextStartedActivity();
        assertEquals(209, ((ActionItem) page.getSerializableExtra("ActionItem")).actionId);
    }

    @Test
    public void backgroundCheckKeepsItsHoursAndSwitch() {
        this.home = startApp();
        SharedPreferences p = this.home.getSharedPreferences("cn.zhui.client844777_preferences", 0);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 10 o'clock, start and end both 12 make an empty window, so no request is sent. Start
        // 11 and end 10 make a window that wraps past midnight and covers 10, so one request is
        // sent.
        String later = String.valueOf((hour + 2) % 24);
        p.edit().putString("starttime", later).putString("endtime", later).commit();
        CheckNewService svc = Robolectric.buildService(CheckNewService.class).create().get();
        svc.check();
        assertEquals(0, requests("/utility/CheckNew"));
        p.edit().putString("starttime", String.valueOf((hour + 1) % 24)).putString("endtime", String.valueOf(hour)).commit();
        svc.check();
        assertEquals(1, requests("/utility/CheckNew"));
        // With bgnotification off, starting the service stops it at once.
        p.edit().putBoolean("bgnotification", false).commit();
        ServiceController<CheckNewService> off = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(off.get()).isStoppedBySelf());
    }

    @Test
    public void pushTokenIsBoundOnceInSocketMode() {
        this.home = startApp();
        shadowOf(this.home).clearStartedServices();
        // Wraps the context so that its resources answer socket for notifytype, making
        // StartServicesRunnable take the socket path without changing the app's resources.
        Context socket = new ContextWrapper(this.home) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.notifytype ? "socket" : super.getString(id);
                    }
                };
            }
        };
        new StartServicesRunnable(socket).run();
        // The push token is bound to the current user and stored with the haveSend flag. The
        // second run sees the flag and sends no second bind request.
        assertEquals(Long.valueOf(me().id), AccountApi.of(this.server).pushTokens.get(main.pushToken));
        assertEquals(main.pushToken, main.getSpUtil().getString("TSID"));
        assertTrue(main.getSpUtil().getBoolean("haveSend"));
        new StartServicesRunnable(socket).run();
        assertEquals(1, requests("/apns/Bind"));
        // The socket path also starts the push service.
        assertEquals(cn.zhui.push.TuisongService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serverAlertOffersItsAction() {
        this.home = startApp();
        // For this entry the server answers with an alert, shown through AlertDialogActivity with
        // both buttons. Its positive button opens action id 209 and finishes the activity.
        tapHome("Members' club");
        waitFor(() -> shadowOf(this.home).peekNextStartedActivity() != null);
        AlertDialogActivity a = startedActivity(this.home, AlertDialogActivity.class);
        AlertDialog d = dialog();
        assertEquals("Log in to the shop to enter the members' club", message(d));
        assertEquals("Log in", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.VISIBLE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(209, ((ActionItem) next.getSerializableExtra("ActionItem")).actionId);
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverAlertReturnCodeReloadsHome() {
        this.home = startApp();
        // An unknown token makes the server's alert hide the negative button and restart main with
        // RELOAD set.
        AppConfig.loginString = "expired";
        tapHome("Members' club");
        waitFor(() -> shadowOf(this.home).peekNextStartedActivity() != null);
        AlertDialogActivity a = startedActivity(this.home, AlertDialogActivity.class);
        AlertDialog d = dialog();
        assertEquals("Your login has expired, the app reloads", message(d));
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(main.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("RELOAD", false));
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() {
        ListView rows = sideMenu();
        BaseMenuBar menu = this.home.findViewById(R.id.main_menu_bar);
        main page = this.home;
        // The menu starts hidden. toggle animates it in, and the wait lasts until the animation is
        // cleared.
        assertEquals(View.GONE, rows.getVisibility());
        menu.toggle();
        waitFor(() -> rows.getAnimation() == null);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Four fixed rows plus one per home page item.
        assertEquals(4 + main.getPageData(page).items.size(), rows.getAdapter().getCount());
        assertEquals("More", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.name)).getText().toString());
        rows.getAdapter().getView(1, null, rows).performClick();
        startedActivity(page, OptionListActivity.class);
        // Opening a screen from the menu hides the menu again.
        waitFor(() -> rows.getVisibility() == View.GONE);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(main.class.getName(), main.getComponent().getClassName());
        // Row 0 returns to main with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void filePickerReturnsTheChosenFile() throws Exception {
        // Creates a docs folder holding a.txt and a top-level b.txt. The listing must show docs/
        // before its last row, b.txt.
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        File file = new File(docs, "a.txt");
        file.createNewFile();
        new File(Environment.getExternalStorageDirectory(), "b.txt").createNewFile();
        FileListActivity f = Robolectric.buildActivity(FileListActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
        ListView list = (ListView) f.contentLayout.getChildAt(0);
        int docsRow = 0;
        while (!"docs/".equals(list.getAdapter().getItem(docsRow))) {
            docsRow++;
        }
        assertTrue(docsRow < list.getAdapter().getCount() - 1);
        assertEquals("b.txt", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        list.performItemClick(null, docsRow, docsRow);
        // Inside a folder, the first row is "..".
        assertEquals("..", list.getAdapter().getItem(0));
        assertEquals("a.txt", list.getAdapter().getItem(1));
        // Picking a file finishes with RESULT_OK and returns its absolute path both as the
        // FilePath extra and as the data URI's path.
        list.performItemClick(null, 1, 1);
        assertTrue(f.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(f).getResultIntent().getStringExtra("FilePath"));
        assertEquals(file.getAbsolutePath(), shadowOf(f).getResultIntent().getData().getPath());
    }

    @Test
    public void cartBadgeShowsTheCount() throws Exception {
        this.home = startApp();
        TextView badge = new TextView(this.home);
        // An empty cart hides the badge and sets cartCount to 0. Two items make the badge visible
        // with 2, and an empty token gives the login toast.
        new CartCountTask(this.home, badge, null).execute();
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals(0, MyApplication.cartCount);
        // Adds items on the server directly, so only the count task can report them.
        OrderApi.of(this.server).addToCart(me().id, 101, 1);
        OrderApi.of(this.server).addToCart(me().id, 102, 2);
        new CartCountTask(this.home, badge, null).execute();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(2, MyApplication.cartCount);
        AppConfig.loginString = "";
        new CartCountTask(this.home, badge, null).execute();
        waitToast("Please log in");
    }
}
