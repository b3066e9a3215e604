/*
 * Inflates the roller page layout into this LinearLayout and exposes its MyRoller view so a caller
 * can fill it.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyRoller;

/**
 * @brief 文件说明：RollerPageView   旋转的视图界面
 * @details  ：[implements] 无
 */
public final class RollerPageView extends LinearLayout {
    public MyRoller roller;
    
    public RollerPageView(ModulePageLayout layout, Context context) {
        super(context);
        
        this.inflate(context, R.layout.page_roller, this);
        
        // The roller is found only after page_roller has been inflated into this view.
        roller = (MyRoller) findViewById(R.id.roller_content);
    }
}
