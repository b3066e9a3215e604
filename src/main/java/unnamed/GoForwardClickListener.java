/*
 * Forward button for the inner web view; it moves forward in WebView history and does nothing when
 * there is no forward entry.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.InnerWebView;

public final class GoForwardClickListener implements View.OnClickListener {
   private InnerWebView innerWebView;

   public GoForwardClickListener(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   public final void onClick(View view) {
      if(this.innerWebView.webView.canGoForward()) {
         this.innerWebView.webView.goForward();
      }

   }
}
