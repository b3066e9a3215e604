/*
 * Builds the order evaluation form. init inflates the layout, wires the character counter, the
 * add-picture button and the submit button, and registers activity-result and refresh callbacks;
 * it then calls loadData, which reads the order parameters and the device's album covers.
 * selectedPics always starts with one placeholder entry. The adapter, upload results and covers
 * are shared with the listener classes through the static accessors. isUploadComplete and
 * getUploadedPics report, from the adapter's progress values and the non-null upload results,
 * whether every upload has finished and which results exist.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.DismissClickListener;
import unnamed.EvaluationCallback;
import unnamed.ImageItem;
import unnamed.PhotoInfo;
import unnamed.PicGridAdapter;
import unnamed.PicResultHandler;
import unnamed.PickPicsClickListener;
import unnamed.SubmitClickListener;
import unnamed.WordCountWatcher;

/** The evaluation of an order (route 215): text, photos uploaded one by one, submit. */
public final class WeShopEvaluationView extends RelativeLayout {
    private BaseActivity activity;
    private ActionItem request;
    private Handler handler;
    private InputMethodManager imm;
    /**
     * Starts as "" and loadData always sets it to a non-null string, so getOrderParams never
     * returns null.
     */
    private String orderParams = "";
    private EditText commentEdit;
    private TextView wordCountView;
    private View addPicButton;
    private GridView picGrid;
    private View bottomLayout;
    private PicGridAdapter adapter;
    /**
     * Replaced as a whole by each loadData call, not cleared and refilled.
     */
    private ArrayList coverInfos = new ArrayList();
    private ArrayList<PhotoInfo> selectedPics = new ArrayList<PhotoInfo>();
    /**
     * The list object itself is never replaced. Its entries may be null, and getUploadedPics skips
     * those.
     */
    private final ArrayList uploadResults = new ArrayList();

    public WeShopEvaluationView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem request) {
        this.activity = activity;
        this.request = request;
        LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this, true);
        this.handler = new Handler(Looper.getMainLooper());
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A type-3 entry is added first at progress 100, so it never counts as an unfinished
        // upload.
        PhotoInfo add = new PhotoInfo();
        add.type = 3;
        add.progress = 100;
        this.selectedPics.add(add);
        this.commentEdit = (EditText) findViewById(R.id.eval_text);
        this.wordCountView = (TextView) findViewById(R.id.eval_count);
        this.addPicButton = findViewById(R.id.eval_add);
        this.picGrid = (GridView) findViewById(R.id.GridView01);
        this.bottomLayout = findViewById(R.id.eval_bottom);
        this.commentEdit.addTextChangedListener(new WordCountWatcher(this));
        // Replaces "#" in the chars_left text with 140, the count before any typing.
        this.wordCountView.setText(activity.getString(R.string.chars_left).replace("#", "140"));
        this.addPicButton.setOnClickListener(new PickPicsClickListener(this));
        this.picGrid.setVisibility(View.GONE);
        findViewById(R.id.eval_submit).setOnClickListener(new SubmitClickListener(this, request));
        activity.setActivityResultListener(new PicResultHandler(this));
        activity.setRefreshCallback(new EvaluationCallback(this));
        // Runs last because loadData needs v.activity, which is set above.
        loadData(this, request);
    }

    /** Reloads what does not come from the user: the order parameters and the device's photo albums. */
    public static void loadData(WeShopEvaluationView v, ActionItem request) {
        // A null parameter counts as empty. One leading "?" or "&" is dropped, so "?order=5&x=1"
        // becomes "order=5&x=1".
        String param = request.actionParam == null ? "" : request.actionParam;
        v.orderParams = param.startsWith("?") || param.startsWith("&") ? param.substring(1) : param;
        ArrayList covers = new ArrayList();
        HashSet<String> seen = new HashSet<String>();
        Cursor c = null;
        try {
            // Sorted newest first by DATE_ADDED, so the first row kept for each bucket is that
            // album's most recent picture, which becomes its cover.
            c = v.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                // seen.add returns false for a bucket ID already met, which keeps one cover per
                // album.
                if (seen.add(c.getString(0))) {
                    ImageItem cover = new ImageItem();
                    cover.id = c.getLong(0);
                    cover.title = c.getString(1);
                    cover.url = c.getString(2);
                    covers.add(cover);
                }
            }
        } catch (Exception e) {
            unnamed.ApiClient.error("WeShop", "albums", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        v.coverInfos = covers;
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopEvaluationView v) {
        return v.handler;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView v) {
        return v.imm;
    }

    public static ActionItem getRequest(WeShopEvaluationView v) {
        return v.request;
    }

    public static String getOrderParams(WeShopEvaluationView v) {
        return v.orderParams;
    }

    public static EditText getCommentEdit(WeShopEvaluationView v) {
        return v.commentEdit;
    }

    public static TextView getWordCountView(WeShopEvaluationView v) {
        return v.wordCountView;
    }

    public static ArrayList getCoverInfos(WeShopEvaluationView v) {
        return v.coverInfos;
    }

    public static ArrayList<PhotoInfo> getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
        v.selectedPics = pics;
    }

    public static View getAddPicButton(WeShopEvaluationView v) {
        return v.addPicButton;
    }

    public static GridView getPicGrid(WeShopEvaluationView v) {
        return v.picGrid;
    }

    public static View getBottomLayout(WeShopEvaluationView v) {
        return v.bottomLayout;
    }

    public static PicGridAdapter getAdapter(WeShopEvaluationView v) {
        return v.adapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, PicGridAdapter a) {
        v.adapter = a;
    }

    public static ArrayList getUploadResults(WeShopEvaluationView v) {
        return v.uploadResults;
    }

    public static ArrayList getUploadedPics(WeShopEvaluationView v) {
        // Builds a new list on each call, keeping the non-null results in their original order.
        ArrayList done = new ArrayList();
        for (Object r : v.uploadResults) {
            if (r != null) {
                done.add(r);
            }
        }
        return done;
    }

    /** True when every chosen picture has finished uploading (or none was chosen). */
    public static boolean isUploadComplete(WeShopEvaluationView v) {
        // Checks every adapter position except the last. With a count of 4, positions 0 to 2 must
        // all be at 100. A null adapter, or a count of 1 or less, gives true.
        for (int i = 0; v.adapter != null && i < v.adapter.getCount() - 1; i++) {
            if (v.adapter.getPic(i).progress != 100) {
                return false;
            }
        }
        return true;
    }

    /** The file path of a picture: a content:// URI is looked up in the media store. */
    public static String resolvePath(WeShopEvaluationView v, String path) {
        // A null path, or any path that is not a content: URI, is returned unchanged.
        if (path == null || !path.startsWith("content:")) {
            return path;
        }
        Cursor c = v.activity.getContentResolver().query(Uri.parse(path), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            // Falls back to the original string when the lookup finds no row.
            return c != null && c.moveToFirst() ? c.getString(0) : path;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public static void showMessage(WeShopEvaluationView v, BaseActivity a, String msg) {
        // Shows an error dialog titled simple_err with a single OK button.
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, new DismissClickListener(v)).show();
    }
}
