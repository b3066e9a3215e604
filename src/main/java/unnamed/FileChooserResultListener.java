/*
 * Passes the content picker's result back to the inner web view's pending upload callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client844777.view.InnerWebView;

public final class FileChooserResultListener implements ActivityResultListener {
   private InnerWebView innerWebView;

   public FileChooserResultListener(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   @TargetApi(7)
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // A cancelled or empty result still delivers null so the page's file input is released, and
      // the callback is cleared so it is never invoked twice.
      if(requestCode == 1 && this.innerWebView.mUploadMessage != null) {
         Uri uri = null;
         if(data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
         }

         this.innerWebView.mUploadMessage.onReceiveValue(uri);
         this.innerWebView.mUploadMessage = null;
      }

   }
}
