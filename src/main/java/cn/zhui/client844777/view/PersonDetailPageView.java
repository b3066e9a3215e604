/*
 * Shows a person's profile page: avatar, name, gender, signature, remark, follow, fans and goods
 * counts, follow and action buttons, and a goods gallery. init inflates the layout, stores the
 * activity, action and first HtmlPage, and registers refresh and update hooks. It then posts
 * PersonDetailFillRunnable to fill the views. A reload shows the loading dialog and runs
 * PersonDetailLoadRunnable on a new thread. That helper and the fill runnable reach the private
 * state and the individual child views through the static getters. A failed load ends in
 * showResult.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetail;
import unnamed.PersonDetailFillRunnable;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;

/** A person page: profile, follow / fans / goods counts, follow and action buttons, goods gallery. */
public final class PersonDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem module;
    private Handler handler;
    private LoadingDialog progressDialog;
    private Runnable loadRunnable;
    private HtmlPage detailData;
    /**
     * Not volatile; the load helpers set it through setLoading, and showResult clears it.
     */
    private boolean loading;

    /**
     * Neither constructor inflates anything; the children exist only after init.
     */
    public PersonDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PersonDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem action, HtmlPage page) {
        // attachToRoot is true, so the layout's children are added directly under this vertical
        // LinearLayout.
        LayoutInflater.from(activity).inflate(R.layout.person_detail_page, this, true);
        this.activity = activity;
        this.module = action;
        // A Handler built with no Looper binds to the looper of the calling thread. init must
        // therefore run on the UI thread, so that the posts made by showDetail, possibly from a
        // worker thread, land there.
        this.handler = new Handler();
        this.progressDialog = LoadingDialog.create(activity);
        this.loadRunnable = new PersonDetailLoadRunnable(this);
        this.detailData = page;
        activity.setRefreshCallback(new PersonDetailRefreshCallback(this));
        activity.setUpdateCallback(new PersonDetailReloadCallback(this));
        // page and page.info must be non-null, because the detail object is read before the post.
        showDetail(this, activity, page.info.detail);
    }

    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static ActionItem getModule(PersonDetailPageView v) {
        return v.module;
    }

    public static HtmlPage getDetailData(PersonDetailPageView v) {
        return v.detailData;
    }

    public static void setDetailData(PersonDetailPageView v, HtmlPage page) {
        v.detailData = page;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static LoadingDialog getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadRunnable(PersonDetailPageView v) {
        return v.loadRunnable;
    }

    /** Fills the page on the UI thread (callable from any thread). */
    public static void showDetail(PersonDetailPageView v, BaseActivity a, PersonDetail d) {
        v.handler.post(new PersonDetailFillRunnable(v, d, a));
    }

    /**
     * Unlike ModulePageView.update, this does not check loading, so every call starts a new load
     * thread.
     */
    public static void reload(PersonDetailPageView v, BaseActivity a) {
        v.progressDialog.show();
        new Thread(v.loadRunnable).start();
    }

    /**
     * Reads the activity's stored width, so it needs init to have run first.
     */
    public static int getScreenWidth(PersonDetailPageView v) {
        return v.activity.screenWidth;
    }

    /**
     * Each of these getters calls findViewById again on every call instead of caching. Each
     * returns null for an id the inflated layout lacks, or for any id before init.
     */
    public static View getPersonLayout(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_person);
    }

    public static ImageView getAvatarView(PersonDetailPageView v) {
        return (ImageView) v.findViewById(R.id.pd_avatar);
    }

    public static TextView getNameView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_name);
    }

    public static View getGenderView(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_gender);
    }

    public static TextView getSignatureView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_signature);
    }

    public static TextView getRemarkView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_remark);
    }

    public static View getFollowLayout(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_follow);
    }

    public static View getFansLayout(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_fans);
    }

    public static View getGoodsLayout(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_goods);
    }

    public static TextView getFollowCountView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_follow_count);
    }

    public static TextView getFollowLabelView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_follow_label);
    }

    public static TextView getFansCountView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_fans_count);
    }

    public static TextView getFansLabelView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_fans_label);
    }

    public static TextView getGoodsCountView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_goods_count);
    }

    public static TextView getGoodsLabelView(PersonDetailPageView v) {
        return (TextView) v.findViewById(R.id.pd_goods_label);
    }

    public static Button getFollowButton(PersonDetailPageView v) {
        return (Button) v.findViewById(R.id.pd_follow_btn);
    }

    public static Button getActionButton(PersonDetailPageView v) {
        return (Button) v.findViewById(R.id.pd_action_btn);
    }

    public static Gallery getGoodsGallery(PersonDetailPageView v) {
        return (Gallery) v.findViewById(R.id.pd_goods_gallery);
    }

    public static View getMoreButton(PersonDetailPageView v) {
        return v.findViewById(R.id.pd_more);
    }

    /** Shows a failed load's status (UI thread). */
    public void showResult(BaseActivity a, ApiResult r) {
        this.loading = false;
        this.progressDialog.dismiss();
        // Error display is handed to ActionLauncher, which gets the server message and the whole
        // result.
        ActionLauncher.showError(a, r.message, r);
    }
}
