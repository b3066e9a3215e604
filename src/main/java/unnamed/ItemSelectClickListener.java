/*
 * Row click handler that asks the list view to load the clicked entry: it switches the list to
 * mode 1, sets the entry id in the request parameters, marks the list as loading, prepares, then
 * runs the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

final class ItemSelectClickListener implements View.OnClickListener {
   private ItemListAdapter2 adapter;
   private GalleryEntry item;

   ItemSelectClickListener(ItemListAdapter2 adapter, GalleryEntry item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      CListView.setMode(this.adapter.listView, 1);
      CListView.getRequestParams(this.adapter.listView).entryId = this.item.id;
      CListView.setLoading(this.adapter.listView, true);
      CListView.prepareLoad(this.adapter.listView);
      (new Thread(CListView.createLoadTask(this.adapter.listView))).start();
   }
}
