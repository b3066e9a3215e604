/*
 * Drag handler for the collapsed toolbar handle of the content view: vertical drags move the
 * touched view and the goback button together, and a tap without movement restores the full
 * toolbar. It shares webviewtool_y, canscroll and change with ContentShowView's other drag
 * listeners; down arms a drag, move applies it once the offset passes 5 pixels, and up ends it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.ContentShowView;

public final class ToolbarDragTouchListener implements View.OnTouchListener {
   private ContentShowView contentView;
   private ActionItem actionItem;

   public ToolbarDragTouchListener(ContentShowView contentView, ActionItem actionItem) {
      this.contentView = contentView;
      this.actionItem = actionItem;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int gobackLeft;
      int left;
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.contentView.webviewtool_y = (int)event.getRawY();
         this.contentView.canscroll = true;
         this.contentView.change = false;
         break;
      case MotionEvent.ACTION_UP:
         // a tap without dragging brings the full toolbar back
         if(!this.contentView.change && this.actionItem.linkType != 1) {
            this.contentView.goback.setVisibility(View.GONE);
            this.contentView.menu.setVisibility(View.GONE);
            this.contentView.toolbar.setVisibility(View.VISIBLE);
         }

         this.contentView.canscroll = false;
      // ACTION_UP falls through to here, so after restoring the toolbar it only ends the drag.
      default:
         break;
      case MotionEvent.ACTION_MOVE:
         int deltaY = (int)event.getRawY() - this.contentView.webviewtool_y;
         gobackLeft = this.contentView.goback.getLeft();
         left = view.getLeft();
         int top = deltaY + view.getTop();
         int gobackRight = this.contentView.goback.getRight();
         int right = view.getRight();
         int bottom = deltaY + view.getBottom();
         // Example: start at raw Y 300 and move to 304, a delta of 4, which is ignored; at 310 the
         // delta is 10, both views move 10 pixels down, and the reference becomes 310.
         if(this.contentView.canscroll && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
            if(top < 0) {
               top = 0;
               bottom = 0 + view.getHeight();
            }

            // Clamping at either edge keeps the view's height the same and holds it fully on
            // screen.
            if(bottom > this.contentView.screenHeight) {
               bottom = this.contentView.screenHeight;
               top = bottom - view.getHeight();
            }

            view.layout(left, top, right, bottom);
            this.contentView.goback.layout(gobackLeft, top, gobackRight, bottom);
            this.contentView.webviewtool_y = (int)event.getRawY();
            this.contentView.change = true;
         }
      }

      return false;
   }
}
