/*
 * Runs on each timer tick and sends a what=1 message to the layout's flipHandler, so the flip
 * itself runs on the handler's thread and not on the timer thread.
 */
package unnamed;

import android.os.Message;

import cn.zhui.client844777.component.ModulePageLayout;

import java.util.TimerTask;

public final class ModulePageFlipTask extends TimerTask {
	private ModulePageLayout layout;

	public ModulePageFlipTask(ModulePageLayout layout) {
		this.layout = layout;
	}

	//通过Message告知，由handleMessage方法实现翻页
	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		layout.flipHandler.sendMessage(msg);
	}

}
