/*
 * Back button for the inner web view: it goes back in WebView history when possible, otherwise
 * finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.InnerWebView;

public final class GoBackClickListener implements View.OnClickListener {
   private InnerWebView innerWebView;

   public GoBackClickListener(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   public final void onClick(View view) {
      if(this.innerWebView.webView.canGoBack()) {
         this.innerWebView.webView.goBack();
         // After going back, the forward button image switches between two drawables depending on
         // whether any forward step remains.
         if(this.innerWebView.historyforward.size() <= 1 && !this.innerWebView.webView.canGoForward()) {
            this.innerWebView.forward.setImageResource(2130837606);
         } else {
            this.innerWebView.forward.setImageResource(2130837605);
         }
      } else {
         this.innerWebView.context.finish();
      }

   }
}
