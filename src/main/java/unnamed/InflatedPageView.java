/*
 * Inflates a layout chosen by resource name into this LinearLayout and gives it a fixed 8:5 size
 * based on the page width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client844777.component.ModulePageLayout;

/**
 * @brief 文件说明：InflatedPageView
 * @details  ：[implements] 无
 */
public final class InflatedPageView extends LinearLayout {
    public View content;
    
    public InflatedPageView(ModulePageLayout layout, Context context, String layoutName) {
        super(context);
        
        // With a root given, View.inflate returns that root, so content is this view itself and
        // the layout params below size the whole page.
        content = View.inflate(context, DisplayUtil.getLayoutId(context, layoutName), this);
        
        // Height is width × 5 / 8 with integer division; a 720 px page gives 450 px.
        LinearLayout.LayoutParams paramsSlot = new LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(layout), ModulePageLayout.getPageWidth(layout) * 5 / 8);
        content.setLayoutParams(paramsSlot);
    }
}
