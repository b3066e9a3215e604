/*
 * Touch listener on the inner web page that collapses the toolbar to the floating menu and back
 * button, restores focus on release, and decides from horizontal swipes whether the sliding
 * content layout may take touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.InnerWebView;

public final class InnerWebTouchListener implements View.OnTouchListener {
   private InnerWebView innerWebView;
   private ActionItem actionItem;

   public InnerWebTouchListener(InnerWebView innerWebView, ActionItem actionItem) {
      this.innerWebView = innerWebView;
      this.actionItem = actionItem;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // With link type 1 the toolbar stays as it is.
      if(this.actionItem.linkType != 1) {
         this.innerWebView.toolbar.setVisibility(View.GONE);
         this.innerWebView.menu.setVisibility(View.VISIBLE);
         this.innerWebView.goback.setVisibility(View.VISIBLE);
      }

      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.innerWebView.x1 = event.getX();
         break;
      case MotionEvent.ACTION_UP:
         if(!view.hasFocus()) {
            view.requestFocus();
         }

         if(!view.hasFocus()) {
            view.requestFocus();
         }
         break;
      case MotionEvent.ACTION_MOVE:
         // Example: down at x1 100 and move to x2 140 gives -40, a rightward swipe, so with no
         // horizontal scroll the layout becomes touchable.
         this.innerWebView.x2 = event.getX();
         // let the sliding menu take the swipe only when the page is scrolled fully left
         if(view.getScrollX() == 0 && this.innerWebView.x1 - this.innerWebView.x2 < 0.0F) {
            this.innerWebView.context.contentLayout.setTouchable(true);
         } else {
            this.innerWebView.context.contentLayout.setTouchable(false);
         }
      }

      // Returning false lets the WebView still scroll and handle the touch itself.
      return false;
   }
}
