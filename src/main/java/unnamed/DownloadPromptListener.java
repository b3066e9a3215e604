/*
 * Handles a WebView download request by asking the user first. The positive button hands the URL
 * to DownloadConfirmListener, and the negative button goes to DownloadCancelListener. Only the URL
 * is passed on; user agent, content disposition, MIME type and length are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client844777.main;

public final class DownloadPromptListener
        implements DownloadListener {
    final main activity;

    public DownloadPromptListener(main main1) {
        this.activity = main1;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(this.activity).setIcon(2130837662).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }

}
