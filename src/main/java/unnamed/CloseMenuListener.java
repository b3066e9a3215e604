/*
 * Menu item handler that closes the activity's options menu; returning false leaves the item
 * unconsumed so normal menu processing goes on.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client844777.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
   private ContentShowView contentView;

   public CloseMenuListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      this.contentView.context.closeOptionsMenu();
      return false;
   }
}
