/*
 * Drag handler for the inner web view's floating button: vertical drags move the touched view and
 * its menu together within the screen, and a tap that never moved acts as the back button. Down
 * stores the start raw Y and enables dragging, move applies the offset once it passes 5 pixels,
 * and up goes back in WebView history or finishes the activity. The start Y and the canscroll and
 * change flags live on InnerWebView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.InnerWebView;

public final class InnerWebDragTouchListener implements View.OnTouchListener {
   private InnerWebView innerWebView;

   public InnerWebDragTouchListener(InnerWebView innerWebView) {
      this.innerWebView = innerWebView;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int left;
      int menuLeft;
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.innerWebView.webviewtool_y = (int)event.getRawY();
         this.innerWebView.canscroll = true;
         this.innerWebView.change = false;
         break;
      case MotionEvent.ACTION_UP:
         // a tap without dragging acts as the back button
         if(!this.innerWebView.change) {
            if(this.innerWebView.webView.canGoBack()) {
               this.innerWebView.webView.goBack();
               // This is the same forward image update as GoBackClickListener, so both back paths
               // leave the forward button consistent.
               if(this.innerWebView.historyforward.size() <= 1 && !this.innerWebView.webView.canGoForward()) {
                  this.innerWebView.forward.setImageResource(2130837606);
               } else {
                  this.innerWebView.forward.setImageResource(2130837605);
               }
            } else {
               this.innerWebView.context.finish();
            }
         }

         this.innerWebView.canscroll = false;
      // ACTION_UP falls through to here, so it only ends the drag after its back handling.
      default:
         break;
      case MotionEvent.ACTION_MOVE:
         int deltaY = (int)event.getRawY() - this.innerWebView.webviewtool_y;
         left = view.getLeft();
         menuLeft = this.innerWebView.menu.getLeft();
         int top = deltaY + view.getTop();
         int right = view.getRight();
         int menuRight = this.innerWebView.menu.getRight();
         int bottom = deltaY + view.getBottom();
         if(this.innerWebView.canscroll && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
            // Example: top -20 with a view 100 high becomes top 0 and bottom 100, pinning the view
            // at the top edge.
            if(top < 0) {
               top = 0;
               bottom = 0 + view.getHeight();
            }

            if(bottom > this.innerWebView.screenHeight) {
               bottom = this.innerWebView.screenHeight;
               top = bottom - view.getHeight();
            }

            view.layout(left, top, right, bottom);
            this.innerWebView.menu.layout(menuLeft, top, menuRight, bottom);
            // change is set only when a move actually shifts the views, and that is what
            // suppresses the back action on release.
            this.innerWebView.webviewtool_y = (int)event.getRawY();
            this.innerWebView.change = true;
         }
      }

      return false;
   }
}
