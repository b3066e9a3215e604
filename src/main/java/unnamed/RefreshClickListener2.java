/*
 * Refresh button for the content view; every click goes to ContentShowView.refresh, and the
 * listener holds no state of its own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ContentShowView;

public final class RefreshClickListener2 implements View.OnClickListener {
   private ContentShowView contentView;

   public RefreshClickListener2(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final void onClick(View view) {
      this.contentView.refresh();
   }
}
