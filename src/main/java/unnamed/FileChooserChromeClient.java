/*
 * WebView chrome client for the content view that answers page file inputs by opening the system
 * content picker and shows page alerts as native dialogs. Each openFileChooser variant stores the
 * page's callback in the content view's mUploadMessage and starts the picker with request code 1,
 * so the activity's result handling can hand the chosen file back. The three overloads match the
 * different openFileChooser signatures the WebView calls on different platform versions.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.MyWebChromeClient;
import cn.zhui.client844777.view.ContentShowView;

public final class FileChooserChromeClient extends MyWebChromeClient {
   private ContentShowView contentView;

   public FileChooserChromeClient(ContentShowView contentView, WebChromeClient client) {
      super(client);
      this.contentView = contentView;
   }

   @Override
   public final void openFileChooser(ValueCallback callback, String acceptType, String capture) {
      this.contentView.mUploadMessage = callback;
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("image/*");
      // Request code 1 is the code FileChooserResultListener checks before delivering a picked
      // URI.
      this.contentView.context.startActivityForResult(Intent.createChooser(intent, this.contentView.context.getString(2131165411)), 1);
   }

   @Override
   public final void openFileChooser(ValueCallback callback, String acceptType) {
      this.contentView.mUploadMessage = callback;
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("image/*");
      this.contentView.context.startActivityForResult(Intent.createChooser(intent, this.contentView.context.getString(2131165411)), 1);
   }

   @Override
   public final void openFileChooser(ValueCallback callback) {
      // This variant accepts any file type and starts a picker only when no upload callback is
      // already pending.
      if(this.contentView.mUploadMessage == null) {
         this.contentView.mUploadMessage = callback;
         Intent intent = new Intent("android.intent.action.GET_CONTENT");
         intent.addCategory("android.intent.category.OPENABLE");
         intent.setType("*/*");
         this.contentView.context.startActivityForResult(Intent.createChooser(intent, this.contentView.context.getString(2131165274)), 1);
      }

   }

   @Override
   public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // The dialog is built on the page's activity (an application context cannot show it).
      AlertDialog.Builder builder = (new AlertDialog.Builder(this.contentView.context)).setTitle(2131165224).setMessage(message).setNegativeButton(2131165225, new NoOpDialogListener(this.contentView.context));
      builder.setCancelable(false);
      builder.create();
      builder.show();
      // The alert result is cancelled right away instead of waiting for the dialog button, so the
      // page script does not stay blocked on the alert.
      result.cancel();
      // Returning true tells the WebView the alert was handled here, so it shows no default
      // dialog.
      return true;
   }
}
