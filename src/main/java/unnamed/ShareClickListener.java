/*
 * Share button for the content view: it opens ShareActivity with the action item and a title taken
 * from the page info given when the listener was created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ShareActivity;
import cn.zhui.client844777.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
   private ContentShowView contentView;
   private ActionItem actionItem;
   private HtmlPage shareInfo;

   public ShareClickListener(ContentShowView contentView, ActionItem actionItem, HtmlPage shareInfo) {
      this.contentView = contentView;
      this.actionItem = actionItem;
      this.shareInfo = shareInfo;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.contentView.context, ShareActivity.class);
      // Only the title is read from the page info, while the action item travels whole as an
      // extra.
      intent.putExtra("ActionItem", this.actionItem);
      intent.putExtra("Title", this.shareInfo.title);
      this.contentView.context.startActivity(intent);
   }
}
