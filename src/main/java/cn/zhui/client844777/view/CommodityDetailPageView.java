/*
 * Shows one commodity's details. init inflates the layout, builds a main-thread Handler, a loading
 * dialog and a loader Runnable, and registers refresh and update callbacks with the activity. It
 * binds the first page at once if that page's result succeeded. setUI parses the page text as JSON
 * into a CommodityDetail and posts a CommodityDetailBinder to fill the views. reload shows the
 * dialog and runs the loader on a new thread, and showError handles the failure path. Other
 * classes write and read the pictures, photos and four ActionItem fields through static accessors,
 * and reach the child views through lookups by id.
 */
package cn.zhui.client844777.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.CommodityDetail;
import unnamed.CommodityDetailBinder;
import unnamed.CommodityDetailCallback;
import unnamed.CommodityDetailLoader;
import unnamed.CommodityDetailUpdateCallback;
import unnamed.HtmlPage;
import unnamed.ImageItem;
import unnamed.LoadingDialog;

/** The commodity page (content route 1, viewType 2): product, info, buttons, brand and photos. */
public final class CommodityDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem request;
    private HtmlPage pageResult;
    private Handler handler;
    private Dialog progressDialog;
    private Runnable loadTask;
    /**
     * volatile so that a write on one thread, such as the loader thread, is seen by reads on
     * another.
     */
    private volatile boolean loading;
    /**
     * Both start empty rather than null, so getters return something usable before any detail has
     * been bound.
     */
    private String[] pictures = new String[0];
    private ArrayList photos = new ArrayList();
    /**
     * The four actions stay null until they are set from outside through their setters.
     */
    private ActionItem productAction;
    private ActionItem infoAction;
    private ActionItem subButtonAction;
    private ActionItem brandAction;

    public CommodityDetailPageView(Context context) {
        super(context);
        // Vertical, so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem action, HtmlPage page) {
        this.activity = activity;
        this.request = action;
        this.pageResult = page;
        // With attachToRoot true, the layout's views become children of this view, which the find
        // lookups depend on.
        LayoutInflater.from(activity).inflate(R.layout.weshop_commodity_detail, this, true);
        // Bound to the main looper whatever thread calls init, so posts made from the loader
        // thread still run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.progressDialog = LoadingDialog.create(activity);
        this.loadTask = new CommodityDetailLoader(this);
        activity.setRefreshCallback(new CommodityDetailCallback(this));
        activity.setUpdateCallback(new CommodityDetailUpdateCallback(this));
        // On a failed first page nothing is bound here, and the views stay empty until a reload
        // succeeds.
        if (page.result.success) {
            setUI(activity, page.html);
        }
    }

    /** Binds the page's content (the commodity's JSON text) on the UI thread. */
    public void setUI(BaseActivity a, String html) {
        // The flag is cleared before parsing, so it ends false whether or not parsing succeeds.
        setLoading(this, false);
        CommodityDetail detail = null;
        try {
            // Malformed or null text throws. The catch logs it and leaves detail null.
            detail = new CommodityDetail(new JSONObject(html));
        } catch (Exception e) {
            unnamed.ApiClient.error("WeShop", "commodity page", e);
        }
        // The binder is posted even when detail is null, so it must cope with null. Posting also
        // moves the binding onto the main thread when setUI is called from the loader.
        this.handler.post(new CommodityDetailBinder(this, detail, a));
    }

    public void showError(BaseActivity a, ApiResult r) {
        // The dialog is dismissed and the flag cleared before the error is shown.
        this.progressDialog.dismiss();
        setLoading(this, false);
        ActionLauncher.showError(a, r.message, r);
    }

    public static void reload(CommodityDetailPageView v, BaseActivity a) {
        // The dialog is shown on the calling thread. Each call then starts a fresh thread running
        // the same loader Runnable.
        v.progressDialog.show();
        new Thread(v.loadTask).start();
    }

    /**
     * Static accessors let classes outside this one reach the page's private state and, further
     * down, its child views.
     */
    public static BaseActivity getActivity(CommodityDetailPageView v) {
        return v.activity;
    }

    public static Handler getHandler(CommodityDetailPageView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(CommodityDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadTask(CommodityDetailPageView v) {
        return v.loadTask;
    }

    public static ActionItem getRequest(CommodityDetailPageView v) {
        return v.request;
    }

    public static HtmlPage getPageResult(CommodityDetailPageView v) {
        return v.pageResult;
    }

    public static void setPageResult(CommodityDetailPageView v, HtmlPage p) {
        v.pageResult = p;
    }

    public static boolean isLoading(CommodityDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(CommodityDetailPageView v, boolean b) {
        v.loading = b;
    }

    public static String[] getPictures(CommodityDetailPageView v) {
        return v.pictures;
    }

    public static void setPictures(CommodityDetailPageView v, String[] p) {
        v.pictures = p;
    }

    public static ArrayList<ImageItem> getPhotos(CommodityDetailPageView v) {
        return v.photos;
    }

    public static void setPhotos(CommodityDetailPageView v, ArrayList p) {
        v.photos = p;
    }

    public static ActionItem getProductAction(CommodityDetailPageView v) {
        return v.productAction;
    }

    public static void setProductAction(CommodityDetailPageView v, ActionItem a) {
        v.productAction = a;
    }

    public static ActionItem getInfoAction(CommodityDetailPageView v) {
        return v.infoAction;
    }

    public static void setInfoAction(CommodityDetailPageView v, ActionItem a) {
        v.infoAction = a;
    }

    public static ActionItem getSubButtonAction(CommodityDetailPageView v) {
        return v.subButtonAction;
    }

    public static void setSubButtonAction(CommodityDetailPageView v, ActionItem a) {
        v.subButtonAction = a;
    }

    public static ActionItem getBrandAction(CommodityDetailPageView v) {
        return v.brandAction;
    }

    public static void setBrandAction(CommodityDetailPageView v, ActionItem a) {
        v.brandAction = a;
    }

    /**
     * Each lookup searches the inflated layout afresh, so it returns null before init has inflated
     * it.
     */
    private static View find(CommodityDetailPageView v, int id) {
        return v.findViewById(id);
    }

    public static ImageView getPictureView(CommodityDetailPageView v) {
        return (ImageView) find(v, R.id.commodity_picture);
    }

    public static TextView getNameView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_name);
    }

    public static TextView getPriceView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_price);
    }

    public static TextView getPriceNoteView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_price_note);
    }

    public static TextView getOriginalPriceView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_original_price);
    }

    public static TextView getDiscountView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_discount);
    }

    public static TextView getSalesView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_sales);
    }

    public static TextView getRemarkView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_remark);
    }

    public static View getProductButton(CommodityDetailPageView v) {
        return find(v, R.id.commodity_product_button);
    }

    public static TextView getProductButtonText(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_product_button_text);
    }

    public static View getInfoLayout(CommodityDetailPageView v) {
        return find(v, R.id.commodity_info);
    }

    public static TextView getInfoTitleView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_info_title);
    }

    public static TextView getInfoTextView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_info_text);
    }

    public static TextView getInfoExtraView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_info_extra);
    }

    public static View getSubButton(CommodityDetailPageView v) {
        return find(v, R.id.commodity_sub_button);
    }

    public static TextView getSubButtonText(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_sub_button_text);
    }

    public static View getBrandLayout(CommodityDetailPageView v) {
        return find(v, R.id.commodity_brand);
    }

    public static ImageView getBrandImageView(CommodityDetailPageView v) {
        return (ImageView) find(v, R.id.commodity_brand_image);
    }

    public static TextView getBrandNameView(CommodityDetailPageView v) {
        return (TextView) find(v, R.id.commodity_brand_name);
    }

    public static ImageView getBrandIconView(CommodityDetailPageView v) {
        return (ImageView) find(v, R.id.commodity_brand_icon);
    }

    /**
     * Looks up the same id as getBrandLayout, so both return the same view.
     */
    public static View getBrandClickArea(CommodityDetailPageView v) {
        return find(v, R.id.commodity_brand);
    }

    public static View getPhotoLayout(CommodityDetailPageView v) {
        return find(v, R.id.commodity_photos);
    }

    public static AdapterView getPhotoListView(CommodityDetailPageView v) {
        return (AdapterView) find(v, R.id.commodity_photo_list);
    }

    public static ImageView getCloseButton(CommodityDetailPageView v) {
        return (ImageView) find(v, R.id.commodity_close);
    }
}
