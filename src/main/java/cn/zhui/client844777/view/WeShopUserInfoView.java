/*
 * Builds the shop's user page inside this LinearLayout. setUserInfo inflates the layout into the
 * view itself and fills the header, account row, link rows and goods sections from the DynamicItem
 * of a UserInfoResult. It also attaches a separate listener object to every part that can be
 * tapped. Those listeners, runnables and worker tasks all receive this view and reach its fields
 * and child views through the static accessors below, so the accessors are the state they share.
 * setUserInfo must run once, on the main thread, before anything else is used, because it creates
 * the Handler and stores the activity that every helper depends on.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.RoundImageView;
import unnamed.ApiClient;
import unnamed.AvatarLoadRunnable;
import unnamed.DialogDismissListener2;
import unnamed.DisplayUtil;
import unnamed.DynamicItem;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.GoodsList;
import unnamed.HideAccountOptionClickListener;
import unnamed.LinkInfo;
import unnamed.PullScrollView;
import unnamed.UserBrief;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActionClickListener2;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarTask;
import unnamed.UserInfoFirstLinkListener;
import unnamed.UserInfoFourthLinkListener;
import unnamed.UserInfoListClickFirst;
import unnamed.UserInfoListClickSecond;
import unnamed.UserInfoListClickThird;
import unnamed.UserInfoOrderCountTask;
import unnamed.UserInfoProfileClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoSecondLinkListener;
import unnamed.UserInfoSectionClickFirst;
import unnamed.UserInfoSectionClickSecond;
import unnamed.UserInfoSectionClickSpecial;
import unnamed.UserInfoSectionClickThird;
import unnamed.UserInfoThirdLinkListener;
import unnamed.UserInfoTouchListener;

/** The my page: header, account row, order badges, links, goods sections, feed, messages, settings. */
public final class WeShopUserInfoView extends LinearLayout {
    /**
     * Set only by setUserInfo and null until then, so every static accessor that uses it assumes
     * setup has run.
     */
    private BaseActivity activity;
    private Handler handler;
    private String hideAccount;
    private int actionType;
    private int selectedSection;
    private DynamicItem userData;
    /**
     * False during the first setUserInfo(view, data) call, so that call only stores the data. It
     * is true afterwards, when the same call also refreshes the name and the avatar.
     */
    private boolean bound;
    private UserInfoActivityResultListener listener;

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeShopUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUserInfo(BaseActivity activity, UserInfoResult result, String plusParams) {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below find them. A second setUserInfo call would inflate a second
        // copy.
        LayoutInflater.from(activity).inflate(R.layout.weshop_user_info, this, true);
        this.activity = activity;
        // new Handler() binds to the calling thread's Looper, so this method must be called on the
        // main thread for posted work to be able to touch the views.
        this.handler = new Handler();
        // A null plusParams becomes an empty string, so getHideAccount never returns null after
        // setup.
        this.hideAccount = plusParams == null ? "" : plusParams;
        this.actionType = 0;
        this.listener = new UserInfoActivityResultListener(this);
        activity.setActivityResultListener(this.listener);
        DynamicItem data = result.userInfo;
        // bound is still false here, so this call only stores the data in userData. The name is
        // set directly on the next line and the avatar by the posted runnable.
        setUserInfo(this, data);
        this.bound = true;
        ((TextView) findViewById(R.id.ui_name)).setText(data.user.nickname);
        findViewById(R.id.ui_header).setOnClickListener(new UserInfoProfileClickListener(this, data));
        // Posted rather than run inline, so the avatar load runs on the main thread after this
        // method has returned.
        this.handler.post(new AvatarLoadRunnable(this, data, (RoundImageView) getAvatarView(this)));
        // The account row is shown only when the data carries an account, and its label comes from
        // that account's own nickname.
        if (data.account != null) {
            getAccountView(this).setVisibility(View.VISIBLE);
            bindAccount(data.account, data.account.nickname);
        } else {
            getAccountView(this).setVisibility(View.GONE);
        }
        // Each order status cell gets its own listener class; the five cells use the same status
        // ids as the five badge getters below.
        findViewById(R.id.ui_order_wait_pay).setOnClickListener(new FilterType3ClickListener(this));
        findViewById(R.id.ui_order_wait_ship).setOnClickListener(new FilterType4ClickListener(this));
        findViewById(R.id.ui_order_wait_receive).setOnClickListener(new FilterType5ClickListener(this));
        findViewById(R.id.ui_order_wait_comment).setOnClickListener(new FilterType6ClickListener(this));
        findViewById(R.id.ui_order_refund).setOnClickListener(new FilterType8ClickListener(this));
        // Starts the order-count load before the rest of the page is bound, so it runs on its own
        // thread while the links and sections below are filled.
        reloadUserInfo(this);
        bindLink(R.id.ui_link1, data.firstEntry, new UserInfoFirstLinkListener(this, data));
        bindLink(R.id.ui_link2, data.secondEntry, new UserInfoSecondLinkListener(this, data));
        // The second link row's more button is kept only when that row exists; otherwise it is
        // hidden along with the row.
        if (data.secondEntry != null) {
            findViewById(R.id.ui_link2_more).setOnClickListener(new UserInfoFourthLinkListener(this, data));
        } else {
            findViewById(R.id.ui_link2_more).setVisibility(View.GONE);
        }
        bindLink(R.id.ui_link3, data.thirdEntry, new UserInfoThirdLinkListener(this, data));
        // The listener array lines up with the image id array by index, so the first thumbnail
        // gets UserInfoSectionClickFirst, the second gets UserInfoSectionClickSecond, and so on.
        bindSection(data.firstSection, R.id.ui_sec1, R.id.ui_sec1_title, new int[] {R.id.ui_sec1_img1, R.id.ui_sec1_img2, R.id.ui_sec1_img3},
                new View.OnClickListener[] {new UserInfoSectionClickFirst(this, data), new UserInfoSectionClickSecond(this, data),
                    new UserInfoSectionClickThird(this, data)});
        View more = findViewById(R.id.ui_sec1_more);
        // The more button needs both the section and its moreAction. A section without moreAction
        // still shows its thumbnails but has no more button.
        if (data.firstSection != null && data.firstSection.moreAction != null) {
            more.setOnClickListener(new UserInfoSectionClickSpecial(this, data));
        } else {
            more.setVisibility(View.GONE);
        }
        bindSection(data.secondSection, R.id.ui_sec2, R.id.ui_sec2_title, new int[] {R.id.ui_sec2_img1, R.id.ui_sec2_img2, R.id.ui_sec2_img3},
                new View.OnClickListener[] {new UserInfoListClickFirst(this, data), new UserInfoListClickSecond(this, data),
                    new UserInfoListClickThird(this, data)});
        findViewById(R.id.ui_friend_dynamic).setOnClickListener(new UserInfoActionClickListener(this));
        findViewById(R.id.ui_messages).setOnClickListener(new UserInfoActionClickListener2(this, 250));
        findViewById(R.id.ui_settings).setOnClickListener(new HideAccountOptionClickListener(this));
        getScrollView(this).setOnTouchListener(new UserInfoTouchListener(this));
    }

    /**
     * A null entry hides the row and returns before a click listener is set, so a row without data
     * never receives taps.
     */
    private void bindLink(int id, LinkInfo entry, View.OnClickListener l) {
        TextView row = (TextView) findViewById(id);
        if (entry == null) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setText(entry.title);
        row.setOnClickListener(l);
    }

    /**
     * Fills a goods section that has up to images.length thumbnails. clicks must be at least as
     * long as images, because thumbnail k gets clicks[k].
     */
    private void bindSection(GoodsList section, int box, int title, int[] images, View.OnClickListener[] clicks) {
        if (section == null) {
            findViewById(box).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(title)).setText(section.title);
        // The side length in pixels from DisplayUtil.dipToPx(activity, 70). It is used both in the
        // image URL and as the target size, so the requested image and the view have the same
        // dimensions.
        int side = DisplayUtil.dipToPx(this.activity, 70);
        for (int k = 0; k < images.length; k++) {
            ImageView iv = (ImageView) findViewById(images[k]);
            // Example: with two goods and three slots, thumbnails 0 and 1 load the first image of
            // goods 0 and 1 and get clicks[0] and clicks[1], and the third thumbnail is hidden. A
            // section with no goods still shows its title, with every thumbnail hidden.
            if (section.goods.size() > k) {
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, section.goods.get(k).images.get(0), side, side),
                        iv, this.activity.defaultImage, side, side, null, 0);
                iv.setOnClickListener(clicks[k]);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    public static BaseActivity getActivity(WeShopUserInfoView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopUserInfoView v) {
        return v.handler;
    }

    public static void setActionType(WeShopUserInfoView v, int type) {
        v.actionType = type;
    }

    /** The action type stored last (232 after an order filter, 200009 after the avatar load). */
    public static int getErrorCode(WeShopUserInfoView v) {
        return v.actionType;
    }

    public static DynamicItem getUserData(WeShopUserInfoView v) {
        return v.userData;
    }

    /** Stores the user data; once bound, shows its name and reloads the avatar. */
    public static void setUserInfo(WeShopUserInfoView v, DynamicItem d) {
        // The data is stored before anything is posted, so any code that reads getUserData after
        // this call gets the new data.
        v.userData = d;
        // Only later updates take this branch. The first call, made during setup, leaves the name
        // and the avatar to the setup code.
        if (v.bound) {
            ((TextView) v.findViewById(R.id.ui_name)).setText(d.user.nickname);
            v.handler.post(new UserInfoAvatarTask(v));
        }
    }

    public static UserBrief getHeaderData(WeShopUserInfoView v) {
        // Reads through userData, so it throws NullPointerException if it is called before
        // setUserInfo has stored any data.
        return v.userData.user;
    }

    public static View getAccountView(WeShopUserInfoView v) {
        return v.findViewById(R.id.ui_account);
    }

    public static ImageView getAvatarView(WeShopUserInfoView v) {
        return (ImageView) v.findViewById(R.id.ui_avatar);
    }

    /** Loads the order counts again. */
    public static void reloadUserInfo(WeShopUserInfoView v) {
        // Touches a view, so callers must be on the main thread. Each call starts a fresh worker
        // thread, so two quick calls run two count loads at the same time.
        getOrderLoadingView(v).setVisibility(View.VISIBLE);
        new Thread(new UserInfoOrderCountTask(v)).start();
    }

    public static void startRefresh(WeShopUserInfoView v) {
        // Hides the tip, then reruns the same two loads that setup starts: the order counts and
        // the avatar.
        getRefreshTip(v).setVisibility(View.GONE);
        reloadUserInfo(v);
        v.handler.post(new UserInfoAvatarTask(v));
    }

    public static PullScrollView getScrollView(WeShopUserInfoView v) {
        return (PullScrollView) v.findViewById(R.id.ui_scroll);
    }

    public static View getRefreshTip(WeShopUserInfoView v) {
        return v.findViewById(R.id.ui_refresh_tip);
    }

    public static View getHeaderLayout(WeShopUserInfoView v) {
        return v.findViewById(R.id.ui_refresh_header);
    }

    public static void scrollHeaderBy(WeShopUserInfoView v, int dy) {
        // Moves the header by changing its top margin cumulatively: with topMargin -120 and dy 30
        // the margin becomes -90, and a negative dy moves the header up. The cast requires the
        // header's parent to be a LinearLayout.
        View header = getHeaderLayout(v);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        lp.topMargin += dy;
        header.setLayoutParams(lp);
    }

    public static String getHideAccount(WeShopUserInfoView v) {
        return v.hideAccount;
    }

    public static View getOrderLoadingView(WeShopUserInfoView v) {
        return v.findViewById(R.id.ui_order_loading);
    }

    /**
     * The five badge getters only look up the views; filling them with counts is left to their
     * callers.
     */
    public static TextView getWaitPayBadge(WeShopUserInfoView v) {
        return (TextView) v.findViewById(R.id.ui_badge_wait_pay);
    }

    public static TextView getWaitShipBadge(WeShopUserInfoView v) {
        return (TextView) v.findViewById(R.id.ui_badge_wait_ship);
    }

    public static TextView getWaitReceiveBadge(WeShopUserInfoView v) {
        return (TextView) v.findViewById(R.id.ui_badge_wait_receive);
    }

    public static TextView getWaitCommentBadge(WeShopUserInfoView v) {
        return (TextView) v.findViewById(R.id.ui_badge_wait_comment);
    }

    public static TextView getRefundBadge(WeShopUserInfoView v) {
        return (TextView) v.findViewById(R.id.ui_badge_refund);
    }

    public static void setSelectedSection(WeShopUserInfoView v, int section) {
        v.selectedSection = section;
    }

    /** Shows an error from a worker thread: hides the count spinner and opens a dialog. */
    public static void showError(final WeShopUserInfoView v, final BaseActivity a, final String msg) {
        // Posted to the Handler, so worker threads can call it. The spinner is hidden before the
        // dialog opens, and the dialog's OK button goes to DialogDismissListener2 with this view.
        v.handler.post(new Runnable() {
            @Override
            public void run() {
                getOrderLoadingView(v).setVisibility(View.GONE);
                new AlertDialog.Builder(a).setMessage(msg).setPositiveButton(android.R.string.ok, new DialogDismissListener2(v)).show();
            }
        });
    }

    public void bindAccount(UserBrief account, String nickname) {
        ((TextView) findViewById(R.id.ui_account_name)).setText(nickname);
    }
}
