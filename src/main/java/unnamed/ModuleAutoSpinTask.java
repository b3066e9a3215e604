/*
 * Runs the same three-second back-and-forth loop as the gallery task, but drives a spinner through
 * its controller and clears the auto flag at the controller's flagKey.
 */
package unnamed;

import cn.zhui.client844777.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleAutoSpinTask implements Runnable {
	
	/* 初始化 */
	private ModulePageLayout layout;
	private SpinnerController controller;
	private ArrayList<ContentItem> items;
	
	public ModuleAutoSpinTask(ModulePageLayout layout, SpinnerController controller, ArrayList<ContentItem> items) {
		// 赋值
		this.layout = layout;
		this.controller = controller;
		this.items = items;
	}
	
	/* 处理 */
	@Override
	final public void run() {
		
		// The loop runs until the thread is interrupted.
		while (true) {
		
			// 延迟
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			ModulePageLayout.getAutoFlags(layout).set(controller.flagKey, false);
			
			// 播放
			int index = controller.spinner.getSelectedItemPosition();
			// index is read before the step, so the turn comes one step late: with 5 items, at
			// index 4 selectNext is still called and only then does spinBackward flip.
			if (controller.spinBackward) {

				controller.spinner.selectPrevious();		//向前播放
				if (index <= 0) controller.spinBackward = !controller.spinBackward;
				
			} else {
		
				controller.spinner.selectNext();
				if (index >= items.size() - 1) controller.spinBackward = !controller.spinBackward;
						
			}
			
		}
		
	}

}
