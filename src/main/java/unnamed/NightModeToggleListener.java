/*
 * Menu handler that flips the boolean NightMode setting in the htmlshow preferences, retitles the
 * item to match, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client844777.view.ContentShowView;

public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {
   private ContentShowView contentView;

   public NightModeToggleListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      // The default is false, so the first tap turns night mode on.
      boolean nightMode = preferences.getBoolean("NightMode", false);
      editor.putBoolean("NightMode", !nightMode);
      editor.commit();
      String title;
      if(!nightMode) {
         title = this.contentView.context.getString(2131165333);
      } else {
         title = this.contentView.context.getString(2131165334);
      }

      item.setTitle(title);
      // Resetting to page 1 makes the reload start over under the new setting.
      this.contentView.CurrentPage = 1;
      (new Thread(this.contentView.loadContent)).start();
      return false;
   }
}
