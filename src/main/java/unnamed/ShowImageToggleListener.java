/*
 * Menu handler that toggles the ShowImg setting in the htmlshow preferences, retitles the item,
 * and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client844777.view.ContentShowView;

public final class ShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
   private ContentShowView contentView;

   public ShowImageToggleListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Mode 0 is Context.MODE_PRIVATE, the same preferences file the other toggles use.
      SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", 0);
      SharedPreferences.Editor editor = preferences.edit();
      // The default is 1, so the first tap stores 0, and (value + 1) % 2 then alternates 1, 0, 1.
      int showImage = (preferences.getInt("ShowImg", 1) + 1) % 2;
      editor.putInt("ShowImg", showImage);
      editor.commit();
      String title;
      if(showImage == 0) {
         title = this.contentView.context.getString(2131165331);
      } else {
         title = this.contentView.context.getString(2131165332);
      }

      item.setTitle(title);
      this.contentView.CurrentPage = 1;
      (new Thread(this.contentView.loadContent)).start();
      return false;
   }
}
