/*
 * Menu handler that toggles the integer NoOptimize setting in the htmlshow preferences between 0
 * and 1, retitles the item, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client844777.view.ContentShowView;

public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
   private ContentShowView contentView;

   public NoOptimizeToggleListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      // (value + 1) % 2 turns 0 into 1 and 1 into 0; a missing key reads as 0, so the first tap
      // stores 1.
      int noOptimize = (preferences.getInt("NoOptimize", 0) + 1) % 2;
      editor.putInt("NoOptimize", noOptimize);
      editor.commit();
      String title;
      if(noOptimize == 0) {
         title = this.contentView.context.getString(2131165330);
      } else {
         title = this.contentView.context.getString(2131165329);
      }

      item.setTitle(title);
      this.contentView.CurrentPage = 1;
      (new Thread(this.contentView.loadContent)).start();
      // Returning false leaves the item unconsumed so normal menu processing continues.
      return false;
   }
}
