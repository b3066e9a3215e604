/*
 * Runs a background loop that moves a gallery one step every three seconds and reverses direction
 * at either end. On each cycle it first clears the layout's auto flag for the gallery's page
 * index.
 */
package unnamed;

import cn.zhui.client844777.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleAutoScrollTask implements Runnable {
	/* 自动滚动任务 */
	private GalleryPageView scroller;
	private ModulePageLayout layout;
	private ArrayList<ContentItem> items;
	private LayoutConfig config;
	
	public ModuleAutoScrollTask(ModulePageLayout layout, GalleryPageView scroller, ArrayList<ContentItem> items, LayoutConfig config) {
		// 初始化参数
		this.layout = layout;		//页面布局
		this.scroller = scroller;	//物件-滚动与动作
		this.items = items;					//内容选项的集合
		this.config = config;		//布局配置-样式
	}

	@Override
	public final void run() {
		
		// The loop runs until the thread is interrupted.
		while (true) {
		
			//间歇时间(ms)
			try {
				Thread.sleep(3000);		//3s
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			ModulePageLayout.getAutoFlags(layout).set(scroller.pageIndex, false);
			//按当前方向滚动
			if (scroller.autoPlay) {		//逆向
				scroller.gallery.scrollPrevious();		//上一张
				// Here autoPlay set to true means stepping backward; reaching position 0 flips it.
				if (scroller.gallery.getSelectedItemPosition() <= 0) scroller.autoPlay = !scroller.autoPlay;	//到达开头-反向
			} else {
				scroller.gallery.scrollNext();		//下一张
				// When pageCount is above 1, the forward end leaves pageCount trailing items out:
				// 10 items with pageCount 3 turn at position 6, and with pageCount 1 at position
				// 9.
				if (scroller.gallery.getSelectedItemPosition() >= items.size() - 1 - (config.pageCount > 1 ? config.pageCount : 0)) scroller.autoPlay = !scroller.autoPlay;	//到达结尾-反向
			}
			
		}
		
	}
}
