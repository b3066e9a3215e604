/*
 * Click handler for a list row's single action button: it launches the entry's first action, then
 * may drop the entry and rebuild the list adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

final class ActionClickListener2 implements View.OnClickListener {
   private ItemListAdapter2 adapter;
   private GalleryEntry item;

   ActionClickListener2(ItemListAdapter2 adapter, GalleryEntry item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // This reads only the first action; ItemListAdapter2 attaches this listener only when the
      // entry has exactly one action.
      ActionLauncher.launch(this.adapter.activity, (ActionItem)this.item.actions.get(0), null);
      // drop the entry from the list and rebuild the adapter once its action consumed it
      if(((ActionItem)this.item.actions.get(0)).actionId == 402 || ((ActionItem)this.item.actions.get(0)).openMode == 4 && ((ActionItem)this.item.actions.get(0)).linkType == 1) {
         CListView.getEntries(this.adapter.listView).remove(this.item);
         CListView.getListView(this.adapter.listView).setAdapter(new ItemListAdapter2(this.adapter.listView, this.adapter.activity, CListView.getAdapterDataSource(this.adapter.listView), CListView.getEntries(this.adapter.listView)));
      }

   }
}
