package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

/**
 * @brief 文件说明：GalleryTouchListener 图片切换触摸监听
 * @details  ：[implements] android.view.View.OnTouchListener
 * @see unnamed.GalleryPageView
 */
final class GalleryTouchListener implements View.OnTouchListener {
	private GalleryPageView owner;
	
	GalleryTouchListener(GalleryPageView owner, ModulePageLayout layout) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Down and move mark this gallery as touched, and up or cancel clears the mark. Other
		// actions leave the flag as it was.
		if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			ModulePageLayout.getGalleryTouchStates(this.owner.layout).set(this.owner.pageIndex, true);
		} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			ModulePageLayout.getGalleryTouchStates(this.owner.layout).set(this.owner.pageIndex, false);
		}
		
		// Returning false lets the gallery still handle the event itself.
		return false;
	}
}
