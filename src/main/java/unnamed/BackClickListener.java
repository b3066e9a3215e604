/*
 * Back button for the content view: it steps back through its history when more than one page is
 * recorded, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
   private ContentShowView contentView;

   public BackClickListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final void onClick(View view) {
      if(this.contentView.historyback.size() > 1) {
         this.contentView.back();
      } else {
         this.contentView.context.finish();
      }

   }
}
