/*
 * Builds a horizontal side panel from a 200dp list and a 40dp handle; tapping the handle goes to a
 * click listener that is given this bar, and toggle slides the list with a 300ms translate
 * animation. Other classes record whether the panel is expanded or moving through the static
 * setters, and setExpanded also resets the list's visibility and clears the finished animation.
 * The image loader is shared with a hosting BaseActivity when there is one.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.MenuBarAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarCloseAnimationListener;
import unnamed.MenuBarOpenAnimationListener;

/** The side menu: a panel of rows (Home, More, Register, Favourites and the page's actions) that slides in and out by its handle. */
public final class BaseMenuBar extends LinearLayout {
    private final ListView listView;
    private final TextView handle;
    private ImageLoader imageLoader;
    /**
     * The panel's resting state: toggle reads it to choose the slide direction and the listener,
     * and only setExpanded changes it.
     */
    private boolean expanded;
    /**
     * While true, toggle returns at once, so a second tap cannot start an overlapping slide; only
     * setAnimating changes it.
     */
    private boolean animating;

    public BaseMenuBar(Context context) {
        this(context, null);
    }

    public BaseMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listView = new ListView(context);
        this.listView.setId(R.id.list_view);
        this.listView.setBackgroundResource(R.color.white);
        // Starts hidden, so the closed panel takes no width until toggle shows it.
        this.listView.setVisibility(GONE);
        addView(this.listView, new LayoutParams(DisplayUtil.dipToPx(context, 200), LayoutParams.MATCH_PARENT));
        this.handle = new TextView(context);
        this.handle.setText("\u2261");
        this.handle.setTextSize(24);
        this.handle.setGravity(Gravity.CENTER);
        this.handle.setOnClickListener(new MenuBarClickListener(this));
        addView(this.handle, new LayoutParams(DisplayUtil.dipToPx(context, 40), LayoutParams.WRAP_CONTENT));
        // Reuses the host activity's loader so menu rows use the same instance as the activity;
        // any other context gets a new one.
        this.imageLoader = context instanceof BaseActivity ? ((BaseActivity) context).imageLoader : new ImageLoader(context);
    }

    /** The fixed rows (viewType 100 Home, 101 More, 102 Register, 105 Favourites) and then the given items. */
    public void setData(Activity activity, ArrayList<ActionItem> items, String categoryName) {
        ArrayList<ActionItem> list = new ArrayList<ActionItem>();
        for (int type : new int[]{100, 101, 102, 105}) {
            ActionItem a = new ActionItem();
            a.viewType = type;
            list.add(a);
        }
        // The caller's items always follow the four fixed rows, so three items give the adapter
        // seven rows.
        list.addAll(items);
        this.listView.setAdapter(new MenuBarAdapter(this, activity, list, categoryName));
    }

    /** Slides the panel in or out; ignored while it moves. */
    public void toggle() {
        if (this.animating) {
            return;
        }
        // The list's width in pixels as set in the constructor, e.g. 200dp is 400px at density 2,
        // so each slide covers exactly the panel's own width.
        int w = this.listView.getLayoutParams().width;
        // Closing moves from 0 to -w, off to the left; opening starts at -w and ends at the
        // laid-out place.
        TranslateAnimation move = this.expanded ? new TranslateAnimation(0, -w, 0, 0) : new TranslateAnimation(-w, 0, 0, 0);
        move.setDuration(300);
        // Keeps the list drawn at the end position until setExpanded clears the animation.
        move.setFillAfter(true);
        move.setAnimationListener(this.expanded ? new MenuBarCloseAnimationListener(this) : new MenuBarOpenAnimationListener(this));
        // Made visible for both directions so the closing slide is seen as well as the opening
        // one.
        this.listView.setVisibility(VISIBLE);
        this.listView.startAnimation(move);
    }

    public static void setExpanded(BaseMenuBar b, boolean expanded) {
        b.expanded = expanded;
        // Clearing drops the fill-after offset so the list rests at its laid-out place, or is
        // hidden when collapsed.
        b.listView.clearAnimation();
        b.listView.setVisibility(expanded ? VISIBLE : GONE);
    }

    public static void setAnimating(BaseMenuBar b, boolean animating) {
        b.animating = animating;
    }

    public static ImageLoader getImageLoader(BaseMenuBar b) {
        return b.imageLoader;
    }
}
