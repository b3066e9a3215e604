/*
 * Positive-button handler of the download prompt. It hands the confirmed URL to the system as an
 * ACTION_VIEW intent, so another app opens it. The context to start from comes from the owning
 * listener when it is a DownloadPromptListener, and from the app-wide current activity otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client844777.MyApplication;

/**
 * Opens a confirmed download link outside the app.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadListener owner;
    private final String url;

    DownloadConfirmListener(DownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Falls back to MyApplication.currentActivity for any other DownloadListener, so that
        // static must be set when such an owner is used.
        Context c = this.owner instanceof DownloadPromptListener ? ((DownloadPromptListener) this.owner).activity : MyApplication.currentActivity;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        c.startActivity(intent);
    }
}
