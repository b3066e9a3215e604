/*
 * Turns an ActionItem into navigation: open() first diverts server commands, then switches on
 * actionId to start an activity directly, hand the item to a loader task that fetches data before
 * showing it, or, for routes BaseActivity accepts as pages, build the page itself. The mode value
 * travels unchanged from launch, openWithHideFlag or openInto into the tasks and startPage. It
 * decides between startActivity, startActivityForResult and adding a view into a container.
 * Commands run on a plain thread and report back through showError, which posts to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.HtmlModeActivity;
import cn.zhui.client844777.MediaPlayerActivity;
import cn.zhui.client844777.PhoneGap;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.main;

/**
 * The router: opens an ActionItem by its route code (actionId).
 * Modes: 0 starts a BaseActivity, 1 starts it for result 60234, below 0 adds the page view to the
 * given container.
 */
public final class ActionLauncher {
    private ActionLauncher() {
    }

    /**
     * A null item is ignored. From a BaseActivity the mode is 1, so the page is started for a
     * result; from any other context it is 0. No container or layout params are passed, so this
     * path never embeds.
     */
    public static void launch(Context c, ActionItem a, InnerItem innerItem) {
        if (a == null) {
            return;
        }
        open(c, a, "", c instanceof BaseActivity ? 1 : 0, innerItem, null, null);
    }

    public static void openWithHideFlag(Context c, ActionItem a, String plusParams, InnerItem innerItem, LayoutRelative container) {
        // With no container the mode falls back to 0, a new activity. Otherwise -1 adds the page
        // into the container, filling it in both directions. plusParams reaches only the tasks
        // that take an extra string.
        open(c, a, plusParams, container == null ? 0 : -1, innerItem, container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public static void openInto(BaseActivity b, ActionItem a, LayoutRelative container, RelativeLayout.LayoutParams lp) {
        // Always embeds: mode -1 with the caller's container and params, an empty extra and no
        // InnerItem.
        open(b, a, "", -1, null, container, lp);
    }

    /**
     * Precondition: a is non-null, since only launch filters null. When mode is negative,
     * container must be non-null, and for page routes c must be a BaseActivity.
     */
    public static void open(Context c, ActionItem a, String extra, int mode, InnerItem innerItem, LayoutRelative container,
                            RelativeLayout.LayoutParams lp) {
        // Commands are caught before the switch, so 402, 244, 245, or a link item (linkType 1)
        // with openMode 4, never reach the route table. The && binds tighter than ||, so the
        // openMode test applies only together with linkType.
        if (a.actionId == 402 || a.actionId == 244 || a.actionId == 245 || a.linkType == 1 && a.openMode == 4) {
            runCommand(c, a);
            return;
        }
        switch (a.actionId) {
            case 500:
                new ModuleLoadTask(c, a, extra, mode, innerItem, container, lp).execute();
                return;
            // Route 16 deliberately does nothing.
            case 16:
                return;
            case 20:
                new ListLoadTask(c, a, extra, mode, innerItem, container, lp).execute();
                return;
            case 261:
                new FavListLoadTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 100:
                Intent home = new Intent(c, main.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing main instance and drops the
                // activities above it, instead of stacking a second home screen.
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                start(c, home);
                return;
            case 403:
            case 404:
            case 600:
                // One intent shape serves three routes: 403 picks PhoneGap, 404 HtmlModeActivity
                // and 600 MediaPlayerActivity. Each receives actionParam as "url" plus the whole
                // item. Mode and container are ignored, so these never embed.
                Intent page = new Intent(c, a.actionId == 403 ? PhoneGap.class : a.actionId == 404 ? HtmlModeActivity.class : MediaPlayerActivity.class);
                page.putExtra("url", a.actionParam);
                page.putExtra("ActionItem", a);
                if (a.actionId == 403) {
                    // Only 403 also carries splash settings built by SplashConfig.
                    page.putExtra("SplashInfo", SplashConfig.of(c, a));
                }
                start(c, page);
                return;
            case 800:
                // actionParam is used as a URI and handed to whatever app views it; mode and
                // container are ignored.
                start(c, new Intent(Intent.ACTION_VIEW, Uri.parse(a.actionParam)));
                return;
            case 202:
                new ShopCartTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 203:
                new OrderConfirmTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 204:
                // Payment takes neither mode nor container, so it always runs on its own.
                new PayLaunchTask(c, a).execute();
                return;
            case 201:
                new ItemDetailTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 250:
                new MessageOpenTask2(c, a, mode, innerItem, container, lp).execute();
                return;
            case 240:
                new MessageOpenTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 262:
                new FriendDynamicTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 260:
                new LoadUserInfoTask(c, a, extra, mode, innerItem, container, lp).execute();
                return;
            case 1:
                new ContentOpenTask(c, a, extra, mode, innerItem, container, lp).execute();
                return;
            case 232:
                new FilterListTask(c, a, mode, innerItem, container, lp).execute();
                return;
            case 200009:
            case 200010:
                // Both homepage routes share one task; AvatarClickListener builds 200009 items
                // with an "&hpUid=N" parameter.
                new HomePageOpenTask(c, a, mode, innerItem, container, lp).execute();
                return;
            default:
                break;
        }
        // Reached only by routes none of the cases above handled.
        if (BaseActivity.isPageRoute(a.actionId)) {
            if (mode < 0) {
                // Embedding casts c to BaseActivity and uses container directly, so both must fit
                // whenever mode is negative.
                container.addView(((BaseActivity) c).createPage(a), lp);
            } else {
                startPage(c, a, innerItem, mode);
            }
            return;
        }
        // Any route that is neither handled above nor a page route shows the network-error string
        // as a short toast.
        Toast.makeText(c, c.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
    }

    /** Starts a BaseActivity that shows the route's page by itself. */
    static void startPage(Context c, ActionItem a, InnerItem innerItem, int mode) {
        Intent intent = new Intent(c, BaseActivity.class);
        intent.putExtra("ActionItem", a);
        if (innerItem != null) {
            intent.putExtra("InnerItem", innerItem);
        }
        // keepHistory false adds NO_HISTORY, so the page leaves the back stack once the user
        // navigates away from it.
        if (!a.keepHistory) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // A result (request code 60234) is asked for only with mode 1 from an Activity. Mode 0, or
        // an application context, falls back to a plain start.
        if (mode == 1 && c instanceof Activity) {
            ((Activity) c).startActivityForResult(intent, 60234);
        } else {
            start(c, intent);
        }
    }

    private static void start(Context c, Intent intent) {
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /** A server command (402, 244, 245): run on a worker thread, its message shown after; a done command reloads the page. */
    private static void runCommand(final Context c, final ActionItem a) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiResult status;
                try {
                    // ZID, ActionID, SourceID and the item's own parameters go to /action/Do; only
                    // the StatusInfo block of the answer is kept.
                    status = new ApiResult(ApiClient.get(c, "/action/Do", "ZID=" + a.zid + "&ActionID=" + a.actionId + "&SourceID="
                            + a.sourceId + ApiClient.param(a.actionParam)).optJSONObject("StatusInfo"));
                } catch (Exception e) {
                    // Any failure, network or parsing, becomes an unsuccessful result carrying the
                    // network-error text. The code below therefore always has a status to show.
                    status = new ApiResult();
                    status.message = c.getString(R.string.networkError);
                }
                // Only an Activity can display the result; from other contexts the answer is
                // dropped.
                if (c instanceof Activity) {
                    showError((Activity) c, status.message, status);
                }
                // reloadPage must run on the UI thread, hence the post. It is queued after the
                // message display, so it runs after it.
                if (status.success && c instanceof BaseActivity) {
                    ((BaseActivity) c).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) c).reloadPage();
                        }
                    });
                }
            }
        }).start();
    }

    /** A toast with the message, or the alert screen when the status carries actions. */
    public static void showError(Activity act, String message, ApiResult status) {
        // Posts to the UI thread, so the worker thread in runCommand can call it.
        // ResultDisplayTask picks between the toast and the alert.
        act.runOnUiThread(new ResultDisplayTask(status, act, message));
    }
}
