/*
 * Posted by ShareRequestRunnable when the share result is not a success. It shows that stored
 * result's message through ShareActivity.showMessage.
 */
package unnamed;

import cn.zhui.client844777.ShareActivity;

final class ShareSuccessRunnable implements Runnable {
	private ShareRequestRunnable task;

	ShareSuccessRunnable(ShareRequestRunnable sharerequestrunnable) {
		task = sharerequestrunnable;
	}

	public final void run() {
		ShareActivity.showMessage(task.listener.activity, task.listener.activity, ShareActivity.getShareResult(task.listener.activity).result.message);
	}
}
