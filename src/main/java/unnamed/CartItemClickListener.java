/*
 * Handles a tap on a cart row by launching the row's action. For action id 402, or for link type 1
 * opened in mode 4, it also removes the row from the list view's items. It then rebuilds the
 * adapter over the shortened list with the same list style.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

final class CartItemClickListener implements View.OnClickListener {
    private ListAdapter owner;
    private ActionItem item;
    private CartItem listItem;

    CartItemClickListener(ListAdapter owner, ActionItem item, CartItem listItem) {
      super();
      this.owner = owner;
      this.item = item;
      this.listItem = listItem;
   }

   public final void onClick(View v) {
      ActionLauncher.launch(this.owner.context, this.item, null);
      if(this.item.actionId == 402 || this.item.linkType == 1 && this.item.openMode == 4) {
         CListView.getItems(this.owner.parentView).remove(this.listItem);
         CListView.getListView(this.owner.parentView).setAdapter(new ListAdapter(this.owner.parentView, this.owner.context, CListView.getListStyle(this.owner.parentView), CListView.getItems(this.owner.parentView)));
      }

   }
}
