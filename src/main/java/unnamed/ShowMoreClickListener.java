/*
 * Click handler for the "show more" row: it clears the loading flag, hides two views in the row,
 * resets paging, and runs the list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

final class ShowMoreClickListener implements View.OnClickListener {
   private ItemListAdapter2 adapter;

   ShowMoreClickListener(ItemListAdapter2 adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      CListView.setLoading(this.adapter.listView, false);
      view.findViewById(2131362000).setVisibility(View.GONE);
      view.findViewById(2131362036).setVisibility(View.GONE);
      CListView.resetPaging(this.adapter.listView);
      (new Thread(CListView.createLoadTask(this.adapter.listView))).start();
   }
}
