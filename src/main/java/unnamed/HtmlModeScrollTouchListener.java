/*
 * Lets the user drag the touched view vertically, with the activity's top panel following it. On
 * release without a drag, it shows the toolbar and hides both panels. The touch Y, the moving and
 * touching flags, and the panels all live in HtmlModeActivity. HtmlModeTouchListener shares that
 * state and does the same for the bottom panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.HtmlModeActivity;

final class HtmlModeScrollTouchListener implements View.OnTouchListener
{

  private HtmlModeHolder holder;

  HtmlModeScrollTouchListener(HtmlModeHolder host)
  {
    this.holder = host;
  }

  @Override
  public final boolean onTouch(View touchView, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Records the raw screen Y as the reference for the next move, and marks a fresh gesture as
      // not moving yet.
      HtmlModeActivity.setTouchY(holder.host.activity, (int) event.getRawY());
      HtmlModeActivity.setMoving(holder.host.activity, false);
      HtmlModeActivity.setTouching(holder.host.activity, true);
      break;
    case MotionEvent.ACTION_MOVE:
      int evY = (int) event.getRawY();
      int touchOffsetY = HtmlModeActivity.getTouchOffsetY(holder.host.activity);
      // The offset is measured from the last stored Y. For example, a stored Y of 400 and a
      // current Y of 420 give 20, so a view at 100..150 would go to 120..170.
      int offsetY = evY - touchOffsetY;
      // The new top and bottom are shared, but each view keeps its own left and right edges.
      int l = HtmlModeActivity.getTopPanel(holder.host.activity).getLeft();
      int ll = touchView.getLeft();
      int t = touchView.getTop() + offsetY;
      int r = HtmlModeActivity.getTopPanel(holder.host.activity).getRight();
      int rr = touchView.getRight();
      int b = touchView.getBottom() + offsetY;
      // Both differences equal |offsetY|, so a move happens only beyond 5 pixels. The stored Y is
      // not reset on smaller moves, so they add up until they pass that threshold.
      if (HtmlModeActivity.isDraggable(holder.host.activity)
          && (Math.abs(t - touchView.getTop()) > 5 || Math
              .abs(b - touchView.getBottom()) > 5))
      {
        // Keeps the view's height while clamping. For example, top -10 with height 50 becomes
        // 0..50, and with a max bottom of 800, bottom 820 becomes 750..800.
        if (t < 0)
        {
          t = 0;
          b = 0 + touchView.getHeight();
        }
        if (b > HtmlModeActivity.getMaxBottom(holder.host.activity))
        {
          b = HtmlModeActivity.getMaxBottom(holder.host.activity);
          t = b - touchView.getHeight();
        }
        touchView.layout(ll, t, rr, b);
        HtmlModeActivity.getTopPanel(holder.host.activity).layout(l, t, r, b);
        // Resetting the reference makes the next offset relative to this position instead of the
        // gesture start.
        HtmlModeActivity.setTouchY(holder.host.activity,
            (int) event.getRawY());
        HtmlModeActivity.setMoving(holder.host.activity, true);
      }
      break;
    case MotionEvent.ACTION_UP:
      // Toggling happens only when isDragged reports no drag, so finishing a drag leaves the
      // toolbar as it is.
      if (!HtmlModeActivity.isDragged(holder.host.activity))
      {
        if (HtmlModeActivity.getToolbar(holder.host.activity).getVisibility() != View.VISIBLE)
        {
          HtmlModeActivity.getToolbar(holder.host.activity)
              .setVisibility(View.VISIBLE);
          HtmlModeActivity.getTopPanel(holder.host.activity).setVisibility(
              View.GONE);
          HtmlModeActivity.getBottomPanel(holder.host.activity)
              .setVisibility(View.GONE);
        }
      }
      HtmlModeActivity.setTouching(holder.host.activity, false);
      break;
    }
    // Returns false, so the event is never consumed and the view's own touch handling still runs.
    return false;
  }
}
