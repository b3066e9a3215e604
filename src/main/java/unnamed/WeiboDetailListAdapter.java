/*
 * Adapts a mixed list of WeiboListItem rows and TextListItem2 loading rows for a
 * WeiboDetailPageView. The two view types keep recycled views apart, so a loading-row layout is
 * never rebound as an item row or the reverse. Tapping the loading row shows the page's loading
 * dialog and starts a WeiboListLoadRunnable on a new thread. Tapping an item row launches that
 * item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeiboDetailPageView;

/** One list of a post page: WeiboListItem rows and a trailing loading row that loads the next page. */
public final class WeiboDetailListAdapter extends BaseAdapter {
    /**
     * Every adapter method reads this list directly. Any element that is neither TextListItem2 nor
     * WeiboListItem makes getView throw ClassCastException.
     */
    public ArrayList items;
    private final WeiboDetailPageView view;
    private final BaseActivity activity;
    private final LayoutInflater inflater;

    public WeiboDetailListAdapter(WeiboDetailPageView view, BaseActivity activity, ArrayList items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 for the loading row and 0 for everything else; both must stay below the 2
        // returned by getViewTypeCount.
        return this.items.get(i) instanceof TextListItem2 ? 1 : 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Object item = this.items.get(i);
        if (item instanceof TextListItem2) {
            // A recycled view is reused as it is, because getItemViewType ensures it was inflated
            // from the same layout.
            View row = convertView != null ? convertView : this.inflater.inflate(R.layout.weibo_detail_loading_row, parent, false);
            ((TextView) row.findViewById(R.id.wbl_text)).setText(((TextListItem2) item).text);
            // The listener reaches the page view through the outer adapter and hands the load to a
            // separate thread, so the click returns at once.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeiboDetailPageView.getLoadingDialog(WeiboDetailListAdapter.this.view).show();
                    new Thread(new WeiboListLoadRunnable(WeiboDetailListAdapter.this.view)).start();
                }
            });
            return row;
        }
        final WeiboListItem w = (WeiboListItem) item;
        View row = convertView != null ? convertView : this.inflater.inflate(R.layout.weibo_detail_list_item, parent, false);
        // 40 dp converted to pixels, used both to request a sized avatar URL and as the loader's
        // target width and height.
        int side = DisplayUtil.dipToPx(this.activity, 40);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, w.avatarUrl, side, side),
                (ImageView) row.findViewById(R.id.wbi_avatar), this.activity.defaultAvatar, side, side, null, 0);
        ((TextView) row.findViewById(R.id.wbi_name)).setText(w.name);
        ((TextView) row.findViewById(R.id.wbi_time)).setText(w.time);
        ((TextView) row.findViewById(R.id.wbi_content)).setText(Html.fromHtml(w.content));
        // A row without an action gets a null listener, which also clears any listener left on a
        // recycled view.
        row.setOnClickListener(w.action == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLauncher.launch(WeiboDetailListAdapter.this.activity, w.action, null);
            }
        });
        return row;
    }
}
