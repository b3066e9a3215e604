/*
 * Posted to the share activity's handler after a share request throws. It shows the exception's
 * message through ShareActivity.showMessage.
 */
package unnamed;

import cn.zhui.client844777.ShareActivity;

final class ShareErrorRunnable implements Runnable {
	private ShareRequestRunnable task;
	private Exception error;

	ShareErrorRunnable(ShareRequestRunnable sharerequestrunnable, Exception exception) {
		task = sharerequestrunnable;
		error = exception;
	}

	public final void run() {
		ShareActivity.showMessage(task.listener.activity, task.listener.activity, error.getMessage());
	}
}
