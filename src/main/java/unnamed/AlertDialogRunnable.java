/*
 * Shows an alert dialog over the shake view's activity, with fixed icon, title, message and one
 * negative button. Any exception while building or showing it is printed and then swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.CShakeView;

public final class AlertDialogRunnable implements Runnable {
    private CShakeView view;

    public AlertDialogRunnable(CShakeView view) {
      super();
      this.view = view;
   }

   public final void run() {
      try {
         (new AlertDialog.Builder(CShakeView.getActivity(this.view))).setIcon(2130837662).setTitle(2131165224).setMessage(2131165407).setNegativeButton(2131165225, new DialogCancelListener(this)).show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
