/*
 * Message handler that passes every message to the base Handler and keeps no reference to the
 * gallery it is built with.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryHandler extends Handler
{
  public GalleryHandler(CListGalleryView paramCListGalleryView)
  {
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
  }
}
