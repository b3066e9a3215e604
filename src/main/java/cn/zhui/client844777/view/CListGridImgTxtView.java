/*
 * Shows a grid of square picture-and-title cells, with an optional tab grid above it. bind copies
 * the first page's items, builds an inline adapter over them, and routes taps to the chosen action
 * of the tapped item. Picking a tab goes through setSelectedItem, which changes the shared
 * actionItem's parameter. refresh then fetches page 1 on a worker thread and replaces the items on
 * the handler's thread. showItems keeps the empty text, the grid and the activity title in step
 * with the latest ListInfo.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CartItem;
import unnamed.ImgTxtGridAdapter;
import unnamed.ListInfo;

/** The image-text grid: a tab grid over a grid of picture-and-title cells. */
public final class CListGridImgTxtView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private Handler handler;
    private GridView tabView;
    private TextView emptyView;
    private ArrayList tabs;
    /**
     * Holds the CartItem objects that both the adapter and the click listener read by position, so
     * the two agree on what a position means.
     */
    private final ArrayList items = new ArrayList();
    private BaseAdapter content;
    private int selectedIndex = -1;

    public CListGridImgTxtView(Context c) {
        super(c);
    }

    public void bind(final BaseActivity a, ActionItem item, ListInfo info) {
        this.activity = a;
        this.actionItem = item;
        // Created on the thread that calls bind; refresh posts its results back through it.
        this.handler = new Handler();
        setOrientation(VERTICAL);
        inflate(a, R.layout.clist_imgtxt_view, this);
        this.tabView = (GridView) findViewById(R.id.clist_imgtxt_tabs);
        this.emptyView = (TextView) findViewById(R.id.clist_imgtxt_empty);
        this.tabs = info.tabs;
        if (!this.tabs.isEmpty()) {
            this.tabView.setVisibility(VISIBLE);
            this.tabView.setNumColumns(Math.min(this.tabs.size(), 4));
            this.tabView.setAdapter(new ImgTxtGridAdapter(this, this.tabs));
        }
        this.items.addAll(info.items);
        // Cells are square and a third of the screen width. A 1080 px screen gives 360 px, used
        // both for the view and for the requested image size.
        final int cell = a.screenWidth / 3;
        this.content = new BaseAdapter() {
            @Override
            public int getCount() {
                return CListGridImgTxtView.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return CListGridImgTxtView.this.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View cellView, ViewGroup parent) {
                LinearLayout box = (LinearLayout) cellView;
                // A recycled cell already has the image at child 0 and the text at child 1, which
                // the lines below rely on. Only a new cell is built here.
                if (box == null) {
                    box = new LinearLayout(a);
                    box.setOrientation(VERTICAL);
                    ImageView image = new ImageView(a);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    box.addView(image, new LayoutParams(cell, cell));
                    box.addView(new TextView(a));
                }
                CartItem c = (CartItem) CListGridImgTxtView.this.items.get(position);
                // The URL is built for the cell size and loaded into child 0 at that size, with
                // the activity's defaultImage passed along.
                a.imageLoader.loadImage(a, ApiClient.getImageUrl(a, c.imageUrl, cell, cell), (ImageView) box.getChildAt(0), a.defaultImage, cell, cell, null, 0);
                ((TextView) box.getChildAt(1)).setText(Html.fromHtml(c.title));
                return box;
            }
        };
        GridView grid = (GridView) findViewById(R.id.clist_imgtxt_grid);
        grid.setAdapter(this.content);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p, View v, int position, long id) {
                CartItem c = (CartItem) CListGridImgTxtView.this.items.get(position);
                // The first action is the default. The backward loop replaces it with any action
                // marked selected, and because it walks from the end, the lowest-index selected
                // action wins: actions [a, b*, c*] give b. With no actions, null is launched.
                ActionItem def = c.actions.isEmpty() ? null : (ActionItem) c.actions.get(0);
                for (int i = c.actions.size() - 1; i >= 0; i--) {
                    def = ((ActionItem) c.actions.get(i)).selected ? (ActionItem) c.actions.get(i) : def;
                }
                ActionLauncher.launch(a, def, null);
            }
        });
        showItems(info);
    }

    private void showItems(ListInfo info) {
        // The empty text is visible only when items is empty, but its text is set either way: the
        // notice, or list_empty when the notice is empty.
        this.emptyView.setVisibility(this.items.isEmpty() ? VISIBLE : GONE);
        this.emptyView.setText(info.notice.equals("") ? this.activity.getString(R.string.list_empty) : info.notice);
        this.content.notifyDataSetChanged();
        this.activity.updateTitle(info);
    }

    public static BaseActivity getActivity(CListGridImgTxtView v) {
        return v.activity;
    }

    public static int getSelectedIndex(CListGridImgTxtView v) {
        return v.selectedIndex;
    }

    /** Selects a tab: its filter becomes the content's parameter. */
    public static void setSelectedItem(CListGridImgTxtView v, ActionItem tab) {
        v.selectedIndex = v.tabs.indexOf(tab);
        v.actionItem.actionParam = tab.actionParam;
    }

    /** Highlights the selected tab and loads the content for it. */
    public static void refresh(final CListGridImgTxtView v) {
        ((BaseAdapter) v.tabView.getAdapter()).notifyDataSetChanged();
        // The tab grid is redrawn first so the new selection shows at once. The fetch always asks
        // for page 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ListInfo fetched = null;
                try {
                    fetched = ApiClient.fetchList(v.activity, v.actionItem, "", 1, 0, true);
                } catch (Exception e) {
                    ApiClient.error("CListGridImgTxtView", "load failed", e);
                }
                final ListInfo info = fetched;
                v.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result, or one without success, shows the error and keeps the
                        // current items.
                        if (info == null || !info.result.success) {
                            ActionLauncher.showError(v.activity, info == null ? v.activity.getString(R.string.networkError) : info.result.message,
                                    info == null ? null : info.result);
                            return;
                        }
                        // Items are replaced, not appended, because each fetch here is a fresh
                        // page 1.
                        v.items.clear();
                        v.items.addAll(info.items);
                        v.showItems(info);
                    }
                });
            }
        }).start();
    }
}
