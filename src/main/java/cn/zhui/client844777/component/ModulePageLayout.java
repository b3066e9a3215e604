/*
 * Builds a vertical column of module views from a ModulePage and keeps the shared state their
 * helpers need. render resets the column, replaces the flip timer and the touch handler, then asks
 * build for one view per module config and skips nulls. The module type picks the view and
 * adapter. Auto-playing galleries run on daemon threads, the roller flips on the timer, and framed
 * images are sized by heightFor. Helper classes reach the private state through the static
 * accessors, and the timer is cancelled when the view leaves the window.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ApiClient;
import unnamed.ContentItem;
import unnamed.DisplayUtil;
import unnamed.FrameImagePageView;
import unnamed.FrameImageSlotView;
import unnamed.GalleryPageView;
import unnamed.GridPageView;
import unnamed.ImageLoader;
import unnamed.InflatedPageView;
import unnamed.ItemGridAdapter;
import unnamed.ItemListAdapter;
import unnamed.LayoutConfig;
import unnamed.ListPageView;
import unnamed.ListSlotView;
import unnamed.ModuleAutoScrollTask;
import unnamed.ModuleAutoSpinTask;
import unnamed.ModuleGridItemClickListener;
import unnamed.ModuleItemOpenListener;
import unnamed.ModuleItemSelectListener;
import unnamed.ModuleItemTapListener;
import unnamed.ModuleItemViewListener;
import unnamed.ModuleListItemClickListener;
import unnamed.ModulePage;
import unnamed.ModulePageFlipHandler;
import unnamed.ModulePageFlipTask;
import unnamed.ModuleSpinnerSelectListener;
import unnamed.ModuleTouchHandler;
import unnamed.RollerPageView;
import unnamed.SearchBox;
import unnamed.SearchClickListener;
import unnamed.SpinnerController;
import unnamed.TouchEventListener2;

/** The native column of a module page: one view per module, built by render. */
public final class ModulePageLayout extends LinearLayout {
    /**
     * Set only for a roller module with two or more items; a later roller on the same page
     * replaces it, and render does not clear it.
     */
    public ModulePageFlipHandler flipHandler;
    private BaseActivity activity;
    /**
     * Starts as the display width and is replaced by the activity's screenWidth whenever that is
     * positive.
     */
    private int pageWidth;
    private ImageLoader imageLoader;
    private Bitmap defaultImage;
    /**
     * Reset to 0 by render and moved on through advancePageIndex.
     */
    private int pageIndex;
    /**
     * galleryTouchStates and galleryFirstStates are synchronized wrappers; isGalleryTouching holds
     * the first list's lock while it reads both lists by index.
     */
    private final List<Boolean> galleryTouchStates = Collections.synchronizedList(new ArrayList<Boolean>());
    private final List<Boolean> galleryFirstStates = Collections.synchronizedList(new ArrayList<Boolean>());
    /**
     * One entry per gallery module, appended in build order with its autoPlay setting; render does
     * not clear this list.
     */
    private final List<Boolean> autoFlags = Collections.synchronizedList(new ArrayList<Boolean>());
    /**
     * A daemon timer for roller flips; render cancels the old timer before making a new one.
     */
    private Timer timer;
    private TouchEventListener2 touchListener;

    public ModulePageLayout(Context context) {
        this(context, null);
    }

    public ModulePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.pageWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public static Context getContext(ModulePageLayout l) {
        // Prefers the activity given to render, and falls back to the view's own context before
        // render has run.
        return l.activity != null ? l.activity : l.getContext();
    }

    public static List<Boolean> getGalleryTouchStates(ModulePageLayout l) {
        return l.galleryTouchStates;
    }

    public static List<Boolean> getGalleryFirstStates(ModulePageLayout l) {
        return l.galleryFirstStates;
    }

    public static List<Boolean> getAutoFlags(ModulePageLayout l) {
        return l.autoFlags;
    }

    public static ImageLoader getImageLoader(ModulePageLayout l) {
        return l.imageLoader;
    }

    public static Bitmap getDefaultImage(ModulePageLayout l) {
        return l.defaultImage;
    }

    public static int getPageWidth(ModulePageLayout l) {
        return l.pageWidth;
    }

    public static int getPageIndex(ModulePageLayout l) {
        return l.pageIndex;
    }

    public static void setPageIndex(ModulePageLayout l, int index) {
        l.pageIndex = index;
    }

    public static void advancePageIndex(ModulePageLayout l) {
        l.pageIndex++;
    }

    /** True while a gallery that is not on its first image is being touched. */
    public static boolean isGalleryTouching(ModulePageLayout l) {
        synchronized (l.galleryTouchStates) {
            // Pairs are compared only up to the shorter list, e.g. touch states [true, false] with
            // first states [false] return true from index 0.
            for (int i = 0; i < l.galleryTouchStates.size() && i < l.galleryFirstStates.size(); i++) {
                if (l.galleryTouchStates.get(i) && !l.galleryFirstStates.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Builds the views of the page's modules (UI thread), replacing the earlier ones. */
    public void render(ModulePage page, BaseActivity activity) {
        this.activity = activity;
        this.imageLoader = activity.imageLoader;
        this.defaultImage = activity.defaultImage;
        // A screenWidth of 0 or less keeps the previous width.
        if (activity.screenWidth > 0) {
            this.pageWidth = activity.screenWidth;
        }
        // The old module views are removed first, and their flip tasks are stopped next by
        // cancelling the timer.
        removeAllViews();
        if (this.timer != null) {
            this.timer.cancel();
        }
        // A cancelled Timer cannot take new tasks, so each render needs a fresh one.
        this.timer = new Timer(true);
        this.pageIndex = 0;
        this.touchListener = new ModuleTouchHandler(this, activity);
        // Modules are added in list order, and a null from build leaves that module out.
        for (LayoutConfig cfg : page.modules) {
            View v = build(cfg, activity);
            if (v != null) {
                addView(v);
            }
        }
    }

    private View build(LayoutConfig cfg, BaseActivity activity) {
        ArrayList<ContentItem> items = cfg.items;
        switch (cfg.type) {
            case 1:
            case 2: {
                GalleryPageView g = new GalleryPageView(this, activity);
                this.autoFlags.add(cfg.autoPlay);
                g.gallery.setAdapter(new ItemGridAdapter(this, activity, items, 2, cfg));
                g.gallery.setOnItemClickListener(new ModuleGridItemClickListener(this, items));
                // Type 2 adds a spinner controller that follows the selection, and its auto-play
                // runs the spin task instead of the scroll task; type 1 only scrolls.
                if (cfg.type == 2) {
                    SpinnerController sc = new SpinnerController(this, g, items);
                    g.gallery.setOnItemSelectedListener(new ModuleSpinnerSelectListener(this, sc));
                    if (cfg.autoPlay) {
                        start(new ModuleAutoSpinTask(this, sc, items));
                    }
                } else if (cfg.autoPlay) {
                    start(new ModuleAutoScrollTask(this, g, items, cfg));
                }
                return g;
            }
            case 3: {
                GridPageView v = new GridPageView(this, activity);
                // A column count below 1 is raised to 1.
                v.grid.setNumColumns(Math.max(cfg.columns, 1));
                v.grid.setAdapter(new ItemGridAdapter(this, activity, items, 0, cfg));
                v.grid.setOnItemClickListener(new ModuleGridItemClickListener(this, items));
                return v;
            }
            case 4: {
                ListPageView v = new ListPageView(this, activity);
                v.list.setAdapter(new ItemListAdapter(this, activity, items, cfg));
                v.list.setOnItemClickListener(new ModuleListItemClickListener(this, items));
                return v;
            }
            // Uses the same list wiring as type 4, but inside a ListSlotView.
            case 9: {
                ListSlotView v = new ListSlotView(this, activity);
                v.list.setAdapter(new ItemListAdapter(this, activity, items, cfg));
                v.list.setOnItemClickListener(new ModuleListItemClickListener(this, items));
                return v;
            }
            case 5: {
                // A roller needs at least one item, because item 0 is placed on the front page at
                // once.
                if (items.isEmpty()) {
                    return null;
                }
                RollerPageView v = new RollerPageView(this, activity);
                ItemListAdapter a = new ItemListAdapter(this, activity, items, cfg);
                v.roller.frontPage.addView(a.getView(0, null, null));
                // With two or more items the flip animation is loaded, and the timer flips every
                // 3000 ms after a first 3000 ms delay; a single item stays still.
                if (items.size() >= 2) {
                    cfg.flipAnimation = AnimationUtils.loadAnimation(activity, R.anim.roller_flip);
                    this.flipHandler = new ModulePageFlipHandler(this, items.size(), v, cfg, a, null);
                    this.timer.schedule(new ModulePageFlipTask(this), 3000, 3000);
                }
                return v;
            }
            case 6: {
                SearchBox s = new SearchBox(this, activity);
                s.button.setOnClickListener(new SearchClickListener(this, s, cfg));
                return s;
            }
            case 7: {
                // Only the first item is shown, at the full page width.
                if (items.isEmpty()) {
                    return null;
                }
                FrameImagePageView v = new FrameImagePageView(this, activity);
                image(v.image, items.get(0), this.pageWidth, cfg.ratioType);
                v.image.setOnClickListener(new ModuleItemOpenListener(this, items.get(0)));
                return v;
            }
            case 8: {
                LinearLayout row = new LinearLayout(activity);
                for (ContentItem item : items) {
                    FrameImageSlotView slot = new FrameImageSlotView(this, activity);
                    // The items share the width equally, e.g. 720 px over 3 items gives 240 px
                    // each, and integer division drops any remainder; an empty list gives an empty
                    // row without dividing.
                    image(slot.image, item, this.pageWidth / items.size(), cfg.ratioType);
                    slot.image.setOnClickListener(new ModuleItemTapListener(this, item));
                    row.addView(slot);
                }
                return row;
            }
            case 10: {
                LinearLayout column = new LinearLayout(activity);
                column.setOrientation(VERTICAL);
                // Raising the count to at least 1 also keeps the width division below from
                // dividing by zero.
                int n = Math.max(cfg.columns, 1);
                int w = this.pageWidth / n;
                // iconSizeType 1 gives 32 dp, 2 gives 64 dp and any other value 96 dp, converted
                // to pixels.
                int icon = DisplayUtil.dipToPx(activity, cfg.iconSizeType == 1 ? 32 : cfg.iconSizeType == 2 ? 64 : 96);
                LinearLayout row = null;
                for (int i = 0; i < items.size(); i++) {
                    // Each multiple of n starts a new row, e.g. n = 4 puts items 0-3 in the first
                    // row and 4-7 in the second.
                    if (i % n == 0) {
                        row = new LinearLayout(activity);
                        column.addView(row);
                    }
                    ContentItem item = items.get(i);
                    MyGridImageTextItem cell = new MyGridImageTextItem(activity);
                    cell.image.setLayoutParams(new LinearLayout.LayoutParams(icon, icon));
                    // Icons use the activity's defaultIcon as placeholder, not defaultImage.
                    this.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, icon, icon), cell.image,
                            activity.defaultIcon, icon, icon, null, 0);
                    cell.text.setText(item.title);
                    cell.setOnClickListener(new ModuleItemSelectListener(this, item));
                    row.addView(cell, new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                return column;
            }
            case 11: {
                // A layout name that resolves to id 0 has no layout, so the module is skipped.
                if (DisplayUtil.getLayoutId(activity, cfg.layoutName) == 0) {
                    return null;
                }
                InflatedPageView v = new InflatedPageView(this, activity, cfg.layoutName);
                // Only the first item is wired to the click; with no items this code attaches no
                // click listener.
                if (!items.isEmpty()) {
                    v.setOnClickListener(new ModuleItemViewListener(this, items.get(0)));
                }
                return v;
            }
            default:
                // Unknown module types produce no view.
                return null;
        }
    }

    private void image(FrameImageView view, ContentItem item, int w, int ratioType) {
        // The height follows from the width, e.g. width 720 with ratio type 4 gives 405.
        int h = heightFor(w, ratioType);
        view.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        this.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.imageUrl, w, h), view, this.defaultImage, w, h, null, 0);
    }

    /** The height of a cell of width w for a ratio type (as ItemGridAdapter sizes its cells). */
    private static int heightFor(int w, int ratioType) {
        switch (ratioType) {
            case 0:
            // w * 1000 / 1618, e.g. 1618 gives 1000 and 720 gives 444 after truncation.
            case 5: return w * 1000 / 1618;
            case 1: return w;
            case 3: return w / 2;
            case 4: return w * 9 / 16;
            case 6: return w / 6;
            case 7: return w / 3;
            // Type 2 and all unlisted types use 3:4, e.g. 720 gives 540.
            default: return w * 3 / 4;
        }
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r);
        // A daemon thread does not keep the process alive on its own.
        t.setDaemon(true);
        t.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children handle the event first; the module touch handler sees it afterwards and cannot
        // change the returned result.
        boolean r = super.dispatchTouchEvent(ev);
        if (this.touchListener != null) {
            this.touchListener.onTouchEvent(ev);
        }
        return r;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the roller flips once the view is detached; the gallery threads are not tied to
        // this timer.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
