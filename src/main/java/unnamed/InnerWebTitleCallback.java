/*
 * Refresh callback that restores the hosting activity's title to the inner web view's OrgTitle,
 * passing null as the second argument.
 */
package unnamed;

import cn.zhui.client844777.view.InnerWebView;

public final class InnerWebTitleCallback implements RefreshCallback {
   private InnerWebView innerWebView;

   public InnerWebTitleCallback(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   public final void onRefresh() {
      this.innerWebView.context.updateTitle(this.innerWebView.OrgTitle, null);
   }
}
