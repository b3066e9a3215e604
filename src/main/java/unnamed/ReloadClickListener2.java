/*
 * Reload button for the inner web view; every click reloads the page currently shown in its
 * WebView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.InnerWebView;

public final class ReloadClickListener2 implements View.OnClickListener {
   private InnerWebView innerWebView;

   public ReloadClickListener2(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   public final void onClick(View view) {
      this.innerWebView.webView.reload();
   }
}
