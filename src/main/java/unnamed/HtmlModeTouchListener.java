/*
 * Lets the user drag the touched view vertically, with the activity's bottom panel following it. A
 * release without a drag goes back in the web view, or asks whether to exit when there is no
 * history. The touch Y, the flags and the panels are shared through HtmlModeActivity with
 * HtmlModeScrollTouchListener. holder is package-visible so the exit dialog listeners can reach
 * the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.HtmlModeActivity;
import cn.zhui.client844777.R;

final class HtmlModeTouchListener implements View.OnTouchListener
{

  final HtmlModeHolder holder;

  HtmlModeTouchListener(final HtmlModeHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(View touchView, MotionEvent event)
  {
    boolean result = false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Stores the raw Y as the drag reference and starts the gesture with moving cleared.
      HtmlModeActivity.setTouchY(holder.host.activity, (int) event.getRawY());
      HtmlModeActivity.setTouching(holder.host.activity, true);
      HtmlModeActivity.setMoving(holder.host.activity, false);
      break;
    case MotionEvent.ACTION_MOVE:
      int evY = (int) event.getRawY();
      int touchOffsetY = HtmlModeActivity.getTouchOffsetY(holder.host.activity);
      // For example, a stored Y of 500 and a current Y of 470 give -30, which moves a view at
      // 600..650 up to 570..620.
      int offsetY = evY - touchOffsetY;
      // The touched view and the bottom panel each keep their own horizontal edges and share only
      // the new top and bottom.
      int l = touchView.getLeft();
      int ll = HtmlModeActivity.getBottomPanel(holder.host.activity)
          .getLeft();
      int t = touchView.getTop() + offsetY;
      int r = touchView.getRight();
      int rr = HtmlModeActivity.getBottomPanel(holder.host.activity)
          .getRight();
      int b = touchView.getBottom() + offsetY;
      // The check is effectively |offsetY| > 5. Smaller moves leave the reference Y as it was, so
      // they add up until the threshold is crossed.
      if (HtmlModeActivity.isDraggable(holder.host.activity)
          && (Math.abs(t - touchView.getTop()) > 5 || Math
              .abs(b - touchView.getBottom()) > 5))
      {
        // Clamping keeps the height. Top -8 with height 40 becomes 0..40, and bottom 900 with a
        // max of 860 becomes 820..860.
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
        touchView.layout(l, t, r, b);
        HtmlModeActivity.getBottomPanel(holder.host.activity)
            .layout(ll, t, rr, b);
        // The reference is moved to the current Y, so the next move event is measured from here.
        HtmlModeActivity.setTouchY(holder.host.activity,
            (int) event.getRawY());
        HtmlModeActivity.setMoving(holder.host.activity, true);
      }
      break;
    case MotionEvent.ACTION_UP:
      // A tap without a drag acts as a back button: it returns to the previous page when there is
      // one.
      if (!HtmlModeActivity.isDragged(holder.host.activity))
      {
        if (holder.host.activity.webView.canGoBack())
        {
          holder.host.activity.webView.goBack();
          // The event is consumed only when the web view went back. The dialog path and every
          // other action return false.
          result = true;
        }
        else
          new AlertDialog.Builder(holder.host.activity)
              .setIcon(R.drawable.alert_dialog_icon)
              .setTitle(R.string.alert_title)
              .setMessage(R.string.alert_dialog_exit)
              .setPositiveButton(R.string.alert_dialog_ok,
                  new ExitDialogClickListener(this))
              .setNegativeButton(R.string.alert_dialog_cancel,
                  new ExitDialogCancelListener(this)).show();
      }
      // touching is cleared on every release, including after a drag, a back navigation or the
      // dialog.
      HtmlModeActivity.setTouching(holder.host.activity, false);
      break;
    }
    return result;
  }
}
