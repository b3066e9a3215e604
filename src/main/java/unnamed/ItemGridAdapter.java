/*
 * Supplies grid cells for a list of ContentItems, each an image with an optional HTML title. The
 * constructor fixes one cell size from the page width, column count and ratio type. getView reuses
 * inflated cells through a view holder and asks the layout's shared image loader for a picture
 * sized to that cell. The display mode decides whether titles appear.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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
 * @brief 文件说明：ItemGridAdapter 表格视图的界面
 * @details  ：[extends] android.widget.BaseAdapter
 */
public final class ItemGridAdapter extends BaseAdapter {
    private ModulePageLayout layout;
    private Context context;
    private LayoutConfig style;
    private LayoutInflater inflater;
    
    private ArrayList items;
    /**
     * Both sizes are computed once in the constructor and applied to every cell, so all images in
     * the grid share one size.
     */
    private int itemWidth, itemHeight;
    private int mode = 0;
    
    public ItemGridAdapter(ModulePageLayout layout, Context context, ArrayList items, int mode, LayoutConfig style) {
        super();
        this.layout = layout;
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.style = style;
        
        // For example, a 720 px page with 3 columns gives 240 px per cell. A column count of zero
        // or below uses the full page width, one item per row.
        if(style.columns > 0) {
            this.itemWidth = ModulePageLayout.getPageWidth(layout) / style.columns;
        } else {
            this.itemWidth = ModulePageLayout.getPageWidth(layout);
        }
        
        // Height comes from width with integer division. At 240 px wide, type 0 or 5 gives
        // 240×1000/1618 = 148, type 1 gives 240, type 2 gives 180, type 3 gives 120, type 4 gives
        // 135, type 6 gives 40 and type 7 gives 80. Unknown types fall back to the 3/4 of type 2.
        switch(style.ratioType)
        {
            case 0:
            case 5:
                this.itemHeight = (this.itemWidth * 1000) / 1618;
                break;
            case 1:
                this.itemHeight = this.itemWidth;
                break;
            case 2:
                this.itemHeight = (this.itemWidth * 3) / 4;
                break;
            case 3:
                this.itemHeight = (this.itemWidth * 1) / 2;
                break;
            case 4:
                this.itemHeight = (this.itemWidth * 9) / 16;
                break;
            case 6:
                this.itemHeight = (this.itemWidth * 1) / 6;
                break;
            case 7:
                this.itemHeight = (this.itemWidth * 1) / 3;
                break;
            default:
                this.itemHeight = (this.itemWidth * 3) / 4;
                break;
        }
        
        this.mode = mode;
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }
 
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }
 
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    /**
     * Exposes the column width computed above, for example 240 for a 720 px page with 3 columns.
     */
    public final int getItemWidth() {
        return this.itemWidth;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ContentItem item = (ContentItem) this.items.get(position);
        ItemViewHolder viewHolder;
        String imgUrl = "";
        
        // Cell size and title visibility are set only when a cell is first inflated. Recycled
        // cells keep them, which holds because mode and style never change for one adapter.
        if (convertView == null) {
            viewHolder = new ItemViewHolder(this, (byte) 0);
            convertView = this.inflater.inflate(R.layout.item_grid, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.image.getLayoutParams().width = this.itemWidth;
            viewHolder.image.getLayoutParams().height = this.itemHeight;
            
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            
            // Modes 0, 1 and 3 follow hideTitle and mode 2 always hides the title. Any other mode
            // keeps the visibility from item_grid.
            switch(mode)
            {
                case 0:
                case 1:
                case 3:
                    if(style.hideTitle) {
                        viewHolder.title.setVisibility(View.GONE);
                    } else {
                        viewHolder.title.setVisibility(View.VISIBLE);
                        viewHolder.title.getLayoutParams().width = this.itemWidth;
                    }
                    break;
                case 2:
                    viewHolder.title.setVisibility(View.GONE);
                    break;
            }
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        
        // A type-2 link without its own image borrows the target's picture. The cover id is used
        // when a cover exists and the id is non-empty. The target's imageUrl is tried only when
        // the cover is null, so a cover with an empty id leaves imgUrl empty.
        if(item.link.type == 2 && item.link.target != null && item.imageUrl.equals("")) {
            if(item.link.target.cover != null) {
                if(!item.link.target.cover.id.equals("")) {
                    imgUrl = item.link.target.cover.id;
                }
            } else if(!item.link.target.imageUrl.equals("")) {
                imgUrl = item.link.target.imageUrl;
            }
        } else {
            imgUrl = item.imageUrl;
        }
        
        // With an empty URL, no load is started and the cell shows the default image.
        ModulePageLayout.getImageLoader(layout).loadImage(
            this.context, 
            ApiClient.getImageUrl(this.context, imgUrl, this.itemWidth, this.itemHeight), 
            viewHolder.image, 
            ModulePageLayout.getDefaultImage(layout), 
            this.itemWidth, 
            this.itemHeight, 
            null, 0);
        
        // Only modes 0 and 1, or any negative mode, fill in title text. Visibility is set in both
        // branches because a recycled cell may still show a previous item's title.
        if(mode <= 1 && !style.hideTitle)
        {
            // html格式标题
        	if(!item.title.equals(""))
        	{
        		viewHolder.title.setVisibility(View.VISIBLE);
            	viewHolder.title.setText(Html.fromHtml(item.title));
        	}
        	else
        	{
        		viewHolder.title.setVisibility(View.GONE);
        	}
        }
        
        return convertView;
    }
}
