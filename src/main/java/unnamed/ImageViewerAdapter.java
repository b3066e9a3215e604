/*
 * List adapter for the image viewer's button row, turning each ActionItem into an icon and title
 * view. getView maps actionId 100 to a home button that opens the main screen through
 * OpenMainClickListener. It maps actionId 105 to a reload button that runs ReloadClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.ImageViewerActivity;
import cn.zhui.client844777.R;

import java.util.ArrayList;

public final class ImageViewerAdapter extends BaseAdapter {

    /**
     * OpenMainClickListener reads context to start the main activity, and ReloadClickListener
     * reads activity.
     */
    Context context;
    private LayoutInflater inflater;
    final ImageViewerActivity activity;
    private ArrayList items;

    public ImageViewerAdapter(ImageViewerActivity activity,
                              Context paramContext, ArrayList paramArrayList) {
        this.activity = activity;
        this.context = paramContext;
        this.items = paramArrayList;
        this.inflater = (LayoutInflater) paramContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    /**
     * The id of each item is its position; the adapter keeps no separate id.
     */
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ButtonViewHolder localHolder;
        // A recycled view is reused only when its tag is a ButtonViewHolder. Otherwise a fresh
        // button view is inflated, and its holder is stored as the tag for later reuse.
        if ((paramView != null) && (paramView.getTag() != null)
                && ((paramView.getTag() instanceof ButtonViewHolder))) {
            localHolder = (ButtonViewHolder) paramView.getTag();
        } else {
            localHolder = new ButtonViewHolder(this);
            paramView = this.inflater.inflate(
                    R.layout.imageviewerbuttonview, null);
            localHolder.icon = ((ImageView) paramView.findViewById(R.id.buttonIcon));
            localHolder.title = ((TextView) paramView.findViewById(R.id.buttonTitle));
            paramView.setTag(localHolder);
        }

        ActionItem actionItem = (ActionItem) this.items.get(paramInt);
        // Any other actionId sets no icon, title or listener, so the row keeps whatever the
        // inflated or recycled view already shows.
        switch (actionItem.actionId) {
            case 100:
                localHolder.icon.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.tb_home));
                localHolder.title.setText(this.activity.getResources().getString(R.string.home));
                paramView.setOnClickListener(new OpenMainClickListener(this));
                break;
            case 105:
                localHolder.icon.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(R.drawable.tb_refresh));
                localHolder.title.setText(this.activity.getResources().getString(R.string.reload));
                paramView.setOnClickListener(new ReloadClickListener(this));
                break;
            default:
                break;
        }
        return paramView;
    }
}
