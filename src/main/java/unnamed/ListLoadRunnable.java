/*
 * Passes the finished load's response data to the list view's result handler. The parent view and
 * context come from the adapter in the holder's request.
 */
package unnamed;

import cn.zhui.client844777.view.CListView;

final class ListLoadRunnable implements Runnable {
    private ListHolder owner;
    private LoadTask result;

    ListLoadRunnable(ListHolder owner, LoadTask result) {
      super();
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      CListView.handleResult(owner.request.source.adapter.parentView, owner.request.source.adapter.context, result.response.data);
   }
}
