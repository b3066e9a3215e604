/*
 * Shows a grid of four share targets for a page or item. onCreate reads the shared action and
 * texts and builds one ShareItem per target, with ids 1 to 4. ShareItemClickListener handles taps
 * and works on this activity through the static accessors. Those accessors also carry the
 * in-progress flag, the loading dialog, the server result and the handler between the listener and
 * the UI. showMessage is how outcomes reach the user.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.EmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;

/** Share targets for a page or item (extras ActionItem, Title, ImageURL, Description); a tap asks the server for the share form. */
public final class ShareActivity extends Activity {
    private ActionItem shareAction;
    /**
     * Never null after onCreate, because missing extras become empty strings.
     */
    private String shareTitle, shareImageUrl, shareDescription;
    private ArrayList shareItems = new ArrayList();
    /**
     * Volatile so a value set on one thread is seen on another; it marks a share in progress.
     */
    private volatile boolean sharing;
    /**
     * Not created here; it stays null until setProgressDialog sets it.
     */
    private LoadingDialog progressDialog;
    private ActionData shareResult;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share);
        this.shareAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        this.shareTitle = orEmpty(getIntent().getStringExtra("Title"));
        this.shareImageUrl = orEmpty(getIntent().getStringExtra("ImageURL"));
        this.shareDescription = orEmpty(getIntent().getStringExtra("Description"));
        this.handler = new Handler();
        // icons and labels are parallel arrays; index i gives the target with id i + 1, e.g. index
        // 0 gives id 1 with the share_wechat label.
        int[] icons = {R.drawable.menu_ic_message, R.drawable.menu_ic_photo, R.drawable.menu_ic_news, R.drawable.menu_ic_web};
        int[] labels = {R.string.share_wechat, R.string.share_moments, R.string.share_sina, R.string.share_tencent};
        // The bound of 4 must match the length of both arrays.
        for (int i = 0; i < 4; i++) {
            this.shareItems.add(new ShareItem(this, icons[i], getString(labels[i]), i + 1));
        }
        GridView grid = (GridView) findViewById(R.id.share_grid);
        grid.setAdapter(new ShareItemAdapter(this, this, this.shareItems));
        grid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static ActionItem getShareAction(ShareActivity a) {
        return a.shareAction;
    }

    public static String getShareTitle(ShareActivity a) {
        return a.shareTitle;
    }

    public static String getShareImageUrl(ShareActivity a) {
        return a.shareImageUrl;
    }

    public static String getShareDescription(ShareActivity a) {
        return a.shareDescription;
    }

    public static ArrayList getShareItems(ShareActivity a) {
        return a.shareItems;
    }

    public static boolean isSharing(ShareActivity a) {
        return a.sharing;
    }

    public static void setSharing(ShareActivity a, boolean b) {
        a.sharing = b;
    }

    public static LoadingDialog getProgressDialog(ShareActivity a) {
        return a.progressDialog;
    }

    public static void setProgressDialog(ShareActivity a, LoadingDialog d) {
        a.progressDialog = d;
    }

    public static ActionData getShareResult(ShareActivity a) {
        return a.shareResult;
    }

    public static void setShareResult(ShareActivity a, ActionData d) {
        a.shareResult = d;
    }

    public static Handler getHandler(ShareActivity a) {
        return a.handler;
    }

    /** A message dialog; the loading dialog, which a failed share leaves open, is closed first. */
    public static void showMessage(ShareActivity a, Context c, String msg) {
        // The null check is needed because the dialog exists only after setProgressDialog.
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
        // The dialog is built on the given context, which may differ from a; its OK button uses
        // EmptyDialogClickListener.
        new AlertDialog.Builder(c).setMessage(msg).setPositiveButton(R.string.alert_dialog_ok, new EmptyDialogClickListener(a)).show();
    }
}
