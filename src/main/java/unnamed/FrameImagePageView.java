/*
 * Builds a page view by inflating the single-image page layout into this LinearLayout and keeping
 * its frame image view for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.FrameImageView;
import cn.zhui.client844777.component.ModulePageLayout;

/**
 * @brief 文件说明：FrameImagePageView 单图的界面
 * @details  ：[implements] 无
 */
public final class FrameImagePageView extends LinearLayout {
    public FrameImageView image;
    
    public FrameImagePageView(ModulePageLayout layout, Context context) {
        super(context);
        
        this.inflate(context, R.layout.page_frameimage, this);
        
        // The view is looked up after inflation because it only exists once page_frameimage has
        // been added to this layout.
        this.image = (FrameImageView) findViewById(R.id.frameImg);
    }
    
}
