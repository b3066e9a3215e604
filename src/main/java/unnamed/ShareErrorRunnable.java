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
		ShareActivity shareactivity = task.listener.activity;
		ShareActivity shareactivity1 = task.listener.activity;
		Exception exception = error;
		ShareActivity.showMessage(shareactivity, shareactivity1, exception.getMessage());
	}
}
