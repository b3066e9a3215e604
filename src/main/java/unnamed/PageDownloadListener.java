/*
 * Intercepts web view downloads and first asks the user, on MyApplication.currentActivity, whether
 * to go on. Confirming hands only the URL to DownloadConfirmListener; user agent, MIME type and
 * length are ignored, and the constructor argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.view.ModulePageView;

public final class PageDownloadListener implements DownloadListener {
	public PageDownloadListener(ModulePageView paramModulePageView) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		(new AlertDialog.Builder(MyApplication.currentActivity))
				.setIcon(2130837662)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}

}
