/*
 * Lists the comments of one item, or, when the action id is 222, comments awaiting approval; in
 * approval mode the input bar and the toggle are hidden. init builds a MyListView inside a
 * ScrollView added to the layout, starts the first page load, and loads further pages as the
 * scroll nears the bottom. Worker tasks (CommentRefreshTask, CommentFirstPageLoadTask,
 * CommentLoadTask, WeShopCommentLoadRunnable) fetch or post data. They store results through the
 * static setters and call showComments, which posts the list update to the main looper. The
 * pageIndex, pageCount, loading and reloading flags coordinate the scroll paging, reloads and the
 * progress dialog across those threads.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyListView;
import unnamed.ActionItem;
import unnamed.CommentFirstPageLoadTask;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentListAppendTask;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.DialogDismissClickListener;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.UpdateCallback;
import unnamed.WeShopCommentLoadRunnable;
import unnamed.WeShopCommentRefreshRunnable;

/** All comments of an item (route 220) or the comments to approve (route 222), 20 a page. */
public final class WeShopCommentListView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem action;
    private String baseUrl;
    private Handler uiHandler;
    private InputMethodManager imm;
    private Dialog progressDialog;
    private EditText commentInput;
    private ImageView toggleIcon;
    private MyListView listView;
    private ScrollView scrollView;
    /**
     * The same list object is handed to the adapter in init and is never replaced, so changes made
     * through getComments show up once the adapter is notified.
     */
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private CommentListAdapter commentAdapter;
    private CommentPage commentPage;
    /**
     * Reply target state that the adapter and send tasks set and read through the static
     * accessors.
     */
    private String replyPrefix;
    private long replyUserId;
    private long replyCommentId;
    /**
     * Pages are numbered from 1; pageCount stays 0 until a load task stores it, so no scroll
     * paging happens before then.
     */
    private int pageIndex = 1;
    private int pageCount;
    private volatile boolean reloading;
    private volatile boolean loading;
    private boolean selfOnly;

    public WeShopCommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem action) {
        this.activity = activity;
        this.action = action;
        this.baseUrl = action.actionParam;
        LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list, this, true);
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.progressDialog = LoadingDialog.create(activity);
        // Cancelable, so the user can dismiss the dialog with Back while a load thread is still
        // running.
        this.progressDialog.setCancelable(true);
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.toggleIcon = (ImageView) findViewById(R.id.comment_toggle);
        this.listView = new MyListView(activity);
        this.commentAdapter = new CommentListAdapter(this, activity, action, this.comments);
        this.listView.setAdapter(this.commentAdapter);
        this.scrollView = new ScrollView(activity) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                View child = getChildAt(0);
                // Fires when the visible bottom is within 10 pixels of the list's end, more pages
                // remain, and no load is running. For example, with a 3000-pixel list in an
                // 800-pixel view, scrolling to 2190 gives 2990, which is at least 2990, so page 2
                // of 5 is requested.
                if (child != null && t + getHeight() >= child.getHeight() - 10 && pageIndex < pageCount && !loading) {
                    pageIndex++;
                    // loading is set on the UI thread before the thread starts, so later scroll
                    // events cannot start a second fetch; the load side clears it through
                    // setLoading.
                    loading = true;
                    // The task fetches the page stored in pageIndex, which has just been
                    // incremented.
                    new Thread(new CommentRefreshTask(WeShopCommentListView.this)).start();
                }
            }
        };
        this.scrollView.addView(this.listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) findViewById(R.id.comment_body)).addView(this.scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Action 222 is approval mode: no composing and no toggle, and reload uses a different
        // first-page task.
        boolean approval = action.actionId == 222;
        findViewById(R.id.comment_input_bar).setVisibility(approval ? View.GONE : View.VISIBLE);
        this.toggleIcon.setVisibility(approval ? View.GONE : View.VISIBLE);
        this.toggleIcon.setImageResource(R.drawable.comments_toggle_all);
        this.toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // The toggle reloads through its own runnable, behind the progress dialog.
                new Thread(new WeShopCommentLoadRunnable(WeShopCommentListView.this)).start();
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs non-blank text and a positive login check from
                // DisplayUtil.checkLogin; the post itself runs on a worker thread.
                if (commentInput.getText().toString().trim().length() > 0 && DisplayUtil.checkLogin(WeShopCommentListView.this.activity)) {
                    new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
                }
            }
        });
        activity.setUpdateCallback(new UpdateCallback() {
            @Override
            public void onUpdate() {
                reload();
            }
        });
        activity.setRefreshCallback(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // Refresh requests can come from any thread, so the refresh is posted to the main
                // looper.
                uiHandler.post(new WeShopCommentRefreshRunnable(WeShopCommentListView.this));
            }
        });
        // The first page loads immediately with pageIndex still 1.
        this.progressDialog.show();
        new Thread(new CommentRefreshTask(this)).start();
    }

    /**
     * Approval mode reloads through CommentFirstPageLoadTask. The normal mode marks a reload,
     * resets to page 1, and reuses the paging task. showComments clears reloading after that page
     * is shown.
     */
    private void reload() {
        this.progressDialog.show();
        if (this.action.actionId == 222) {
            new Thread(new CommentFirstPageLoadTask(this)).start();
        } else {
            this.reloading = true;
            this.pageIndex = 1;
            new Thread(new CommentRefreshTask(this)).start();
        }
    }

    public static BaseActivity getHostActivity(WeShopCommentListView v) {
        return v.activity;
    }

    public static ActionItem getAction(WeShopCommentListView v) {
        return v.action;
    }

    public static String getBaseUrl(WeShopCommentListView v) {
        return v.baseUrl;
    }

    public static Handler getUiHandler(WeShopCommentListView v) {
        return v.uiHandler;
    }

    public static Dialog getProgressDialog(WeShopCommentListView v) {
        return v.progressDialog;
    }

    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
        return v.imm;
    }

    public static EditText getCommentInput(WeShopCommentListView v) {
        return v.commentInput;
    }

    public static String getReplyPrefix(WeShopCommentListView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopCommentListView v, String s) {
        v.replyPrefix = s;
    }

    public static long getReplyUserId(WeShopCommentListView v) {
        return v.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView v, long id) {
        v.replyUserId = id;
    }

    public static long getReplyCommentId(WeShopCommentListView v) {
        return v.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView v, long id) {
        v.replyCommentId = id;
    }

    public static ArrayList getComments(WeShopCommentListView v) {
        return v.comments;
    }

    public static CommentListAdapter getCommentAdapter(WeShopCommentListView v) {
        return v.commentAdapter;
    }

    public static void setCommentAdapter(WeShopCommentListView v, CommentListAdapter a) {
        v.commentAdapter = a;
    }

    public static MyListView getCommentListView(WeShopCommentListView v) {
        return v.listView;
    }

    /**
     * Returns the same ActionItem as getAction.
     */
    public static ActionItem getDataSource(WeShopCommentListView v) {
        return v.action;
    }

    public static CommentPage getCommentPage(WeShopCommentListView v) {
        return v.commentPage;
    }

    public static void setCommentPage(WeShopCommentListView v, CommentPage p) {
        v.commentPage = p;
    }

    public static int getPageIndex(WeShopCommentListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopCommentListView v, int i) {
        v.pageIndex = i;
    }

    public static int getPageCount(WeShopCommentListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopCommentListView v, int n) {
        v.pageCount = n;
    }

    public static boolean isReloading(WeShopCommentListView v) {
        return v.reloading;
    }

    public static void setReloading(WeShopCommentListView v, boolean b) {
        v.reloading = b;
    }

    public static boolean isLoading(WeShopCommentListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopCommentListView v, boolean b) {
        v.loading = b;
    }

    public static boolean isSelfOnly(WeShopCommentListView v) {
        return v.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView v, boolean b) {
        v.selfOnly = b;
    }

    public static ImageView getToggleIcon(WeShopCommentListView v) {
        return v.toggleIcon;
    }

    /** Shows the stored page (from a worker thread): appends it, then ends the reload. */
    public static void showComments(final WeShopCommentListView v) {
        // Both posts go to the same main-looper handler, so the dialog closes and reloading clears
        // only after CommentListAppendTask has run.
        v.uiHandler.post(new CommentListAppendTask(v));
        v.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                v.progressDialog.dismiss();
                v.reloading = false;
            }
        });
    }

    public static void refreshList(WeShopCommentListView v) {
        // Guarded because setCommentAdapter can replace the adapter with null.
        if (v.commentAdapter != null) {
            v.commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes any running progress dialog before showing the error, so the two never stack.
     */
    public static void showMessage(WeShopCommentListView v, BaseActivity a, String msg) {
        v.progressDialog.dismiss();
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, new DialogDismissClickListener(v)).show();
    }
}
