/*
 * Lets the user drag a floating tool view vertically over the content view, moving the menu view
 * with it, and treats a touch that never moved as a back press. Down records the start raw Y and
 * arms dragging; move shifts both views by the Y delta once it passes 5 pixels, clamped to the
 * screen; up either goes back or finishes. The state sits in the shared fields webviewtool_y,
 * canscroll and change on ContentShowView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.ContentShowView;

public final class ContentDragTouchListener implements View.OnTouchListener {
   private ContentShowView contentView;

   public ContentDragTouchListener(ContentShowView contentView) {
      this.contentView = contentView;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int left;
      int menuLeft;
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.contentView.webviewtool_y = (int)event.getRawY();
         this.contentView.canscroll = true;
         this.contentView.change = false;
         break;
      case MotionEvent.ACTION_UP:
         // a tap without dragging acts as the back button
         if(!this.contentView.change) {
            if(this.contentView.historyback.size() > 1) {
               this.contentView.back();
            } else {
               this.contentView.context.finish();
            }
         }

         this.contentView.canscroll = false;
      // ACTION_UP falls through to here, so after its work it ends like any unhandled action.
      default:
         break;
      case MotionEvent.ACTION_MOVE:
         int deltaY = (int)event.getRawY() - this.contentView.webviewtool_y;
         left = view.getLeft();
         menuLeft = this.contentView.menu.getLeft();
         int top = deltaY + view.getTop();
         int right = view.getRight();
         int menuRight = this.contentView.menu.getRight();
         int bottom = deltaY + view.getBottom();
         // Moves of 5 pixels or less leave change false, so a slightly shaky tap still counts as
         // back.
         if(this.contentView.canscroll && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
            if(top < 0) {
               top = 0;
               bottom = 0 + view.getHeight();
            }

            // Example: with screenHeight 800 and a view 100 high, bottom 830 becomes 800 and top
            // becomes 700.
            if(bottom > this.contentView.screenHeight) {
               bottom = this.contentView.screenHeight;
               top = bottom - view.getHeight();
            }

            view.layout(left, top, right, bottom);
            this.contentView.menu.layout(menuLeft, top, menuRight, bottom);
            // Resetting the reference Y makes the next move measure only the new distance.
            this.contentView.webviewtool_y = (int)event.getRawY();
            this.contentView.change = true;
         }
      }

      return false;
   }
}
