/*
 * Removes the request source's item from its adapter's item list. If the list is then empty, it
 * hides the list view, shows the empty view and sets that view's text from a string resource.
 * Otherwise it notifies the list view's adapter so the rows are redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.view.CListView;

final class ListItemRemovalRunnable implements Runnable {
    private ListHolder owner;

    ListItemRemovalRunnable(ListHolder owner) {
      super();
      this.owner = owner;
   }

   public final void run() {
      owner.request.source.adapter.items.remove(owner.request.source.item);
      if(owner.request.source.adapter.items.size() == 0) {
         CListView.getListView(owner.request.source.adapter.parentView).setVisibility(View.GONE);
         CListView.getEmptyView(owner.request.source.adapter.parentView).setVisibility(View.VISIBLE);
         ((TextView)owner.request.source.adapter.parentView.findViewById(2131361854)).setText(owner.request.source.adapter.context.getResources().getString(2131165393));
      } else {
         CListView.getListAdapter(owner.request.source.adapter.parentView).notifyDataSetChanged();
      }

   }
}
