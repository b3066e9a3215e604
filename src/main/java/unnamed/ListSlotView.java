/*
 * Inflates the same list layout as ListPageView into this LinearLayout and keeps its list view for
 * callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyListView;

/**
 * @brief 文件说明：ListSlotView 表格的界面
 * @details  ：[implements] 无
 */
public final class ListSlotView extends LinearLayout {
    public MyListView list;
    
    public ListSlotView(ModulePageLayout layout, Context context) {
        super(context);
        
        this.inflate(context, R.layout.page_list, this);
        
        // The lookup has to follow inflation, because content_list comes from page_list.
        list = (MyListView) this.findViewById(R.id.content_list);
    }
}
