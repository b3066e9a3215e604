package unnamed;

import cn.zhui.client844777.ShareActivity;

final class ShareSuccessRunnable implements Runnable {
	private ShareRequestRunnable task;

	ShareSuccessRunnable(ShareRequestRunnable sharerequestrunnable) {
		task = sharerequestrunnable;
	}

	public final void run() {
		ShareActivity shareactivity = task.listener.activity;
		ShareActivity shareactivity1 = task.listener.activity;
		ActionData actiondata = ShareActivity.getShareResult(task.listener.activity);
		ShareActivity.showMessage(shareactivity, shareactivity1, actiondata.result.message);
	}
}
