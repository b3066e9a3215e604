/*
 * Opens the album activity for the commodity pictures. The intent carries the whole picture array
 * under "piclist" and true under "isExtends". It is started from the page view's activity, so the
 * album gets every stored picture, not only the first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.AlbumActivity;
import cn.zhui.client844777.view.CommodityDetailPageView;

final class PicListClickListener implements View.OnClickListener {
    private CommodityDetailBinder owner;

    PicListClickListener(CommodityDetailBinder owner) {
      super();
      this.owner = owner;
   }

   public final void onClick(View v) {
      Intent intent = new Intent(CommodityDetailPageView.getActivity(this.owner.view), AlbumActivity.class);
      intent.putExtra("isExtends", true);
      intent.putExtra("piclist", CommodityDetailPageView.getPictures(this.owner.view));
      CommodityDetailPageView.getActivity(this.owner.view).startActivity(intent);
   }
}
