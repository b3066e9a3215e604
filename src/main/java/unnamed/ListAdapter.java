/*
 * Binds CartItem rows into list_entry_item, reusing recycled rows. Each row gets a picture (unless
 * the URL is empty or listStyle is 5), an HTML title and summary, and one button per non-hidden
 * action. Actions with useApi run a ListHolder on a new thread; the others go to
 * CartItemClickListener. The row itself opens a default action: the first selected one, otherwise
 * the first in the list.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListView;

/** The rows of a CListView: picture, title, summary and a button per visible action. */
public final class ListAdapter extends BaseAdapter {
    public CListView parentView;
    public Context context;
    /**
     * This is a raw list whose elements getView casts to CartItem, so any other element fails when
     * its row is bound.
     */
    public ArrayList items;
    private final int listStyle;

    public ListAdapter(CListView parentView, Context context, int listStyle, ArrayList items) {
        this.parentView = parentView;
        this.context = context;
        this.listStyle = listStyle;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(this.context).inflate(R.layout.list_entry_item, parent, false);
        }
        final CartItem item = (CartItem) this.items.get(position);
        ImageView image = (ImageView) row.findViewById(R.id.entry_image);
        // Style 5 hides the picture even when an image URL is present.
        if (item.imageUrl.equals("") || this.listStyle == 5) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            BaseActivity activity = (BaseActivity) this.context;
            // The image URL is requested at 60 by 60 and loaded at that size; the context must be
            // a BaseActivity for the imageLoader cast.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, 60, 60), image, activity.defaultImage, 60, 60, null, 0);
        }
        ((TextView) row.findViewById(R.id.entry_title)).setText(Html.fromHtml(item.title));
        TextView summary = (TextView) row.findViewById(R.id.entry_extra);
        summary.setVisibility(item.summary.equals("") ? View.GONE : View.VISIBLE);
        summary.setText(Html.fromHtml(item.summary));
        LinearLayout box = (LinearLayout) row.findViewById(R.id.entry_button_box);
        // A recycled row still holds the extra buttons from its last binding, so every child after
        // the first is removed.
        box.removeViews(1, box.getChildCount() - 1);
        Button first = (Button) row.findViewById(R.id.entry_button);
        // The first button stays hidden until an action claims it, and its visibility later tells
        // whether any button was shown.
        first.setVisibility(View.GONE);
        ActionItem def = null;
        for (int i = 0; i < item.actions.size(); i++) {
            final ActionItem action = (ActionItem) item.actions.get(i);
            // def is picked before the hidden check, so a hidden action can still be the row's
            // default.
            if (def == null && action.selected) {
                def = action;
            }
            if (action.hidden) {
                continue;
            }
            // The first visible action reuses the layout's button; each later one gets a new
            // Button appended to the box.
            Button button = first.getVisibility() == View.GONE ? first : new Button(this.context);
            if (button != first) {
                box.addView(button);
            }
            button.setVisibility(View.VISIBLE);
            button.setText(action.title);
            if (action.useApi) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item and action are final locals captured per iteration, so each button
                        // runs its own action.
                        new Thread(new ListHolder(ListAdapter.this, item, action)).start();
                    }
                });
            } else {
                button.setOnClickListener(new CartItemClickListener(this, action, item));
            }
        }
        // Hides the whole box when every action was hidden or there were none.
        box.setVisibility(first.getVisibility());
        // Example: actions [A hidden, B selected] give def B; [A, B] with none selected give A; no
        // actions at all clear the row's click listener.
        if (def == null && item.actions.size() > 0) {
            def = (ActionItem) item.actions.get(0);
        }
        row.setOnClickListener(def == null ? null : new CartItemClickListener(this, def, item));
        return row;
    }
}
