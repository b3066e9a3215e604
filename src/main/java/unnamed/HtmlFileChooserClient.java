/*
 * Chrome client for the HTML mode page that serves file inputs and JavaScript alerts. Each
 * openFileChooser variant stores the page's ValueCallback on HtmlModeActivity and starts a
 * GET_CONTENT chooser with request code 1. onJsAlert replaces the WebView's own alert with the
 * app's dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client844777.HtmlModeActivity;
import cn.zhui.client844777.MyWebChromeClient;
import cn.zhui.client844777.R;

final class HtmlFileChooserClient extends MyWebChromeClient {
    private HtmlModeHolder owner;

    HtmlFileChooserClient(HtmlModeHolder htmlModeHolder, WebChromeClient webChromeClient) {
        super(webChromeClient);
        this.owner = htmlModeHolder;
    }

    /**
     * acceptType and capture are not consulted; this variant always asks for openable images.
     */
    public final void openFileChooser(ValueCallback uploadMsg,
                                      String acceptType, String capture) {
        HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.owner.host.activity.startActivityForResult(
                Intent.createChooser(localIntent,
                        this.owner.host.activity.getString(R.string.image_chooser)),
                1);
    }

    public final void openFileChooser(ValueCallback uploadMsg,
                                      String acceptType) {
        HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.owner.host.activity.startActivityForResult(
                Intent.createChooser(localIntent, this.owner.host.activity.getString(R.string.image_chooser)), 1);
    }

    /**
     * Unlike the other two variants, this one does nothing while a callback is already stored. It
     * lets the user pick any file type and uses the file chooser title.
     */
    public final void openFileChooser(ValueCallback uploadMsg) {
        if (HtmlModeActivity.getUploadCallback(this.owner.host.activity) == null) {
            HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
            Intent localIntent2 = new Intent("android.intent.action.GET_CONTENT");
            localIntent2.addCategory("android.intent.category.OPENABLE");
            localIntent2.setType("*/*");
            this.owner.host.activity.startActivityForResult(
                    Intent.createChooser(localIntent2, this.owner.host.activity.getString(R.string.file_chooser)), 1);
        }
    }

    /**
     * Shows the page's message in a non-cancelable dialog whose only button uses
     * AlertOkClickListener.
     */
    public final boolean onJsAlert(WebView webView, String url, String message,
                                   JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this.owner.host.activity).setTitle(R.string.jsAlertDialogTitle).setMessage(message)
                .setNegativeButton(R.string.justOk, new AlertOkClickListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled right away rather than when the button is pressed. Returning
        // true tells the WebView the alert was handled, so it shows no dialog of its own.
        result.cancel();
        return true;
    }
}
