/*
 * Forward button for the content view; it keeps no state and leaves all forward navigation to
 * ContentShowView.forward.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
   private ContentShowView contentView;

   public ForwardClickListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final void onClick(View view) {
      this.contentView.forward();
   }
}
