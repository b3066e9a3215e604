/*
 * Forwards each touch on a module page to the activity and locks the activity's content layout
 * while the page layout reports a gallery touch. That touch state is what the gallery touch
 * listeners write into ModulePageLayout.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.ModulePageLayout;

/**
 * @brief 文件说明：ModuleTouchHandler 模块触摸
 * @details  ：[implements] unnamed.TouchEventListener2
 */
public final class ModuleTouchHandler implements TouchEventListener2 {
    private ModulePageLayout layout;
    private BaseActivity activity;
    
    public ModuleTouchHandler(ModulePageLayout layout, BaseActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }
    
    @Override
    public final void onTouchEvent(MotionEvent ev) {
        // The activity is notified first, on every event, whatever the gallery state.
        activity.onUserTouch();
        // The touchable flag is recomputed on each event, so the content layout unlocks on the
        // first event after the gallery touch ends.
        if(ModulePageLayout.isGalleryTouching(layout)) {
            activity.contentLayout.setTouchable(false);
        } else {
            activity.contentLayout.setTouchable(true);
        }
    }
}
