/*
 * Flips the pages of a paged module each time a what=1 message arrives. It refills the roller's
 * front page with the current page and its back page with the next one from the adapter, then
 * advances the page index stored in the layout. After the last page it wraps back to the first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModulePageFlipHandler extends Handler {
	private int count;		//计数
	private ModulePageLayout layout;
	private View placeholder;			//填充器,占位
	private ItemListAdapter adapter;	//列表适配器
	private RollerPageView pageHolder;	//载物部件
	private LayoutConfig animation;	//动画配置

	public ModulePageFlipHandler(ModulePageLayout layout, int count,
			RollerPageView pageHolder, LayoutConfig animation, ItemListAdapter adapter, 
			View placeholder) {
		
		//初始化
		this.layout = layout;
		this.count = count;
		this.pageHolder = pageHolder;
		this.animation = animation;
		this.adapter = adapter;
		this.placeholder = null;
		
	}

	//翻页处理
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages with any other code are ignored.
		if (msg.what == 1) {
		
			//多页时翻页
			if (count > 1) {
                   
				// The flip animation is set and both pages are cleared before refilling, so each
				// flip leaves one adapter view per page.
				pageHolder.roller.setAnimation(animation.flipAnimation);		//翻页动画
				pageHolder.roller.frontPage.removeAllViews();					//擦除当前视图
				pageHolder.roller.backPage.removeAllViews();					//擦除下一页视图
				
				// With count 3: index 1 shows pages 1 and 2 and moves to 2; index 2 shows pages 2
				// and 0 and resets to 0.
				if (ModulePageLayout.getPageIndex(layout) + 1 >= count) {
                      
					//循环到首页
					pageHolder.roller.frontPage.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), placeholder, null));
					pageHolder.roller.backPage.addView(adapter.getView(0, placeholder, null));
					ModulePageLayout.setPageIndex(layout,0); // 页面归零
					
				} else {
					
					//顺序翻页
					pageHolder.roller.frontPage.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), placeholder, null));
					pageHolder.roller.backPage.addView(adapter.getView(ModulePageLayout.getPageIndex(layout) + 1, placeholder, null));
					ModulePageLayout.advancePageIndex(layout); // 页面+1
					
				}
				
			} else {
				
				// With a single page, only the front is filled and the index never changes.
				pageHolder.roller.frontPage.addView(adapter.getView(ModulePageLayout.getPageIndex(layout), placeholder, null));
				
			}
			
		}
		
	}

}
