/*
 * Supplies list rows for ContentItems, each with an optional thumbnail, title and summary, colored
 * from the LayoutConfig. The constructor turns the style's icon size type into one pixel size for
 * all thumbnails. getView recycles rows through a view holder and hides any part the item leaves
 * empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * @brief 文件说明：ItemListAdapter  表格item的界面
 * @details  ：[extends] android.widget.BaseAdapter
 */
public final class ItemListAdapter extends BaseAdapter {
    private ModulePageLayout layout;
    private Context context;
    private LayoutConfig style;
    private LayoutInflater inflater;
    
    private ArrayList items;
    /**
     * A single square size in pixels, used both to build the image URL and as the load width for
     * every row.
     */
    private int iconSize;
    
    public ItemListAdapter(ModulePageLayout layout, Context context, ArrayList items, LayoutConfig style) {
        super();
        this.layout = layout;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.style = style;
        
        // Type 1 gives 32 dp, type 2 gives 64 dp, and type 3 or any other value gives 96 dp, each
        // converted to pixels for the current screen density.
        switch(style.iconSizeType) {
            case 1:
                iconSize = DisplayUtil.dipToPx(this.context, 32.0F);
                break;
            case 2:
                iconSize = DisplayUtil.dipToPx(this.context, 64.0F);
                break;
            case 3:
                iconSize = DisplayUtil.dipToPx(this.context, 96.0F);
                break;
            default:
                iconSize = DisplayUtil.dipToPx(this.context, 96.0F);
                break;
        }
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
 
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
 
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ContentItem item = (ContentItem) items.get(position);
        ContentViewHolder viewHolder;
        
        // A recycled view without a holder tag is treated like a missing one and inflated fresh,
        // so the cast below always finds a ContentViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ContentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_content, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.summary = (TextView) convertView.findViewById(R.id.summary);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.listThumb);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContentViewHolder) convertView.getTag();
        }
        
        // The thumbnail is shown or hidden on every call because recycled rows may keep a previous
        // item's visibility. The load passes 0 as the height next to the icon size.
        if(!item.imageUrl.equals("")) {
            viewHolder.thumb.setVisibility(View.VISIBLE);
            ModulePageLayout.getImageLoader(layout).loadImage(
                context, 
                ApiClient.getImageUrl(context, item.imageUrl, iconSize), 
                viewHolder.thumb, 
                ModulePageLayout.getDefaultImage(layout), 
                iconSize, 0, null, 0);
        } else {
            viewHolder.thumb.setVisibility(View.GONE);
        }
        
        // Null or empty titles hide the view. Titles are set as plain text here, while the grid
        // adapter parses them as HTML.
        if(item.title != null && !item.title.equals("")) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(item.title);
            viewHolder.title.setTextColor(style.titleColor);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        
        // The summary follows the same rule as the title: visible with style.summaryColor when
        // non-empty, gone otherwise.
        if(item.summary != null && !item.summary.equals("")) {
            viewHolder.summary.setVisibility(View.VISIBLE);
            viewHolder.summary.setText(item.summary);
            viewHolder.summary.setTextColor(style.summaryColor);
        } else {
            viewHolder.summary.setVisibility(View.GONE);
        }
        
        return convertView;
    }
}
