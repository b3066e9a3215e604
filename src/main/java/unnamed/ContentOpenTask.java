/*
 * Loads an HtmlPage for an ActionItem in the background, then either opens it in a new
 * BaseActivity or builds a detail view for it inside a given layout. The constructor shows a
 * loading dialog at once. doInBackground calls loadPage, which picks the fetch arguments by the
 * action's viewType. onPostExecute reads the page back from the htmlPage field, shows an error or
 * displays the page, and then dismisses the dialog. openMode chooses between launching an activity
 * (zero or above) and embedding a view (negative). The context must be an Activity, and a
 * BaseActivity when embedding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.CommodityDetailPageView;
import cn.zhui.client844777.view.ContentShowView;
import cn.zhui.client844777.view.PersonDetailPageView;
import cn.zhui.client844777.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask {
    private Context context;
    private ActionItem action;
    /**
     * Negative embeds a view in layout, 0 starts BaseActivity, 1 starts it for a result, and
     * values above 1 build the intent without starting it.
     */
    private int openMode;
    private InnerItem innerItem;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written by loadPage on the worker thread and read by onPostExecute; it stays null if the
     * fetch throws before assigning it.
     */
    private HtmlPage htmlPage;
    /**
     * Appended to action.actionParam to form the parameter string for every fetch in loadPage.
     */
    private String extraParam;

    @Override
    protected final Object doInBackground(Object params[]) {
        // Runs on the worker thread; the page it returns is handed to onPostExecute on the main
        // thread.
        return loadPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        HtmlPage htmlpage = (HtmlPage) result;
        // Tests the field rather than the result argument; both refer to the same page because
        // loadPage returns the field.
        if (htmlPage != null) {
            if (htmlPage.result.success) {
                if (openMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    // Passes the page, the whole action and the innerItem, plus the action's zid,
                    // actionId, sourceId and actionParam as separate extras.
                    intent.putExtra("HtmlPageInfo", htmlPage);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the started activity out
                    // of the back stack once the user leaves it.
                    if (!action.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 1 needs the context to be an Activity and uses request code 60234,
                    // which the caller's onActivityResult has to match.
                    if (openMode == 0) {
                        context.startActivity(intent);
                    } else if (openMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // viewType picks the class: 301, 3 and 2 get their detail views, and 0 or any
                    // other value gets ContentShowView. Each view gets layoutParams, is
                    // initialised with the context cast to BaseActivity, and is added to layout.
                    switch (action.viewType) {
                        case 301:
                            PersonDetailPageView persondetailpageview = new PersonDetailPageView(context);
                            persondetailpageview.setLayoutParams(layoutParams);
                            persondetailpageview.init((BaseActivity) context, action, htmlPage);
                            layout.addView(persondetailpageview);
                            break;

                        case 3:
                            WeiboDetailPageView weibodetailpageview = new WeiboDetailPageView(context);
                            weibodetailpageview.setLayoutParams(layoutParams);
                            weibodetailpageview.init((BaseActivity) context, action, htmlPage);
                            layout.addView(weibodetailpageview);
                            break;

                        case 2:
                            CommodityDetailPageView commoditydetailpageview = new CommodityDetailPageView(context);
                            commoditydetailpageview.setLayoutParams(layoutParams);
                            commoditydetailpageview.init((BaseActivity) context, action, htmlPage);
                            layout.addView(commoditydetailpageview);
                            break;

                        case 0:
                        default:
                            ContentShowView contentshowview = new ContentShowView(context);
                            contentshowview.setLayoutParams(layoutParams);
                            contentshowview.init((BaseActivity) context, action, htmlPage);
                            layout.addView(contentshowview);
                            break;
                    }
                }
            } else {
                // A page that arrived but reports failure shows the result's own message and
                // result.
                ActionLauncher.showError((Activity) context, htmlPage.result.message, htmlPage.result);
            }
        } else {
            // A null page, from a thrown or null fetch, shows a fixed string resource with no
            // result attached.
            ActionLauncher.showError((Activity) context, context.getString(0x7f07000f), null);
        }
        // Reached on every branch above, so the dialog opened in the constructor closes whether
        // the load succeeded or not.
        loadingDialog.dismiss();
        super.onPostExecute(htmlpage);
    }

    /**
     * Shows the loading dialog immediately, so the task has to be created on the UI thread before
     * it is executed. layout and layoutParams are used only when openMode is negative.
     */
    public ContentOpenTask(Context context, ActionItem action, String extraParam, int openMode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.extraParam = extraParam;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    /**
     * Picks fetch arguments by viewType and stores the page in htmlPage. Any exception is printed
     * and swallowed, which leaves htmlPage null for onPostExecute to report.
     */
    private HtmlPage loadPage() {
        try {
            switch (action.viewType) {
                case 0:
                default:
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    // The width sent is the screen width less 40 pixels, so 720 gives 680. Only an
                    // exact 0, from a 40-pixel screen, falls back to 280.
                    int width = displaymetrics.widthPixels - 40;
                    if (width == 0) {
                        width = 280;
                    }
                    // NoOptimize flag from the private "htmlshow" preferences, 0 when unset.
                    int noOptimize = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0);
                    htmlPage = ApiClient.fetchPage(context, action.zid, action.actionId, action.sourceId, (new StringBuilder()).append(action.actionParam).append(extraParam).toString(), 1, noOptimize, "", "", width, action, false);
                    break;

                case 2:
                    // Type 2 sends an empty sourceId, 0 for the optimize flag, a fixed width of
                    // 200 and true as the last argument, instead of the default case's values.
                    htmlPage = ApiClient.fetchPage(context, action.zid, action.actionId, "", (new StringBuilder()).append(action.actionParam).append(extraParam).toString(), 1, 0, "", "", 200, action, true);
                    break;

                case 3:
                // Types 3 and 301 use exactly the same arguments as type 2.
                case 301:
                    htmlPage = ApiClient.fetchPage(context, action.zid, action.actionId, "", (new StringBuilder()).append(action.actionParam).append(extraParam).toString(), 1, 0, "", "", 200, action, true);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return htmlPage;
    }
}
