/*
 * Inflates the grid page layout into this LinearLayout and exposes its grid view so a caller can
 * attach an adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyGridView;

/**
 * @brief 文件说明：GridPageView 表格的界面
 * @details  ：[implements] 无
 */
public final class GridPageView extends LinearLayout {
    public MyGridView grid;
    
    public GridPageView(ModulePageLayout layout, Context context) {
        super(context);
        
        this.inflate(context, R.layout.page_grid, this);
        
        // The grid exists only after page_grid has been inflated into this view.
        grid = (MyGridView) this.findViewById(R.id.content_grid);
    }
}
