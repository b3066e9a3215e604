/*
 * Shows a retry-or-exit alert carrying the load exception's message, built on the grid's activity.
 * Retry goes to ErrorDialogRetryListener2 and exit to ErrorDialogExitListener2. Any failure while
 * building or showing the dialog is swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.CListGridView;

final class GridLoadErrorRunnable implements Runnable {

    GridLoadErrorRunnable(GridLoadTask gridloadtask, Exception exception) {
        task = gridloadtask;
        error = exception;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(CListGridView.getActivity(task.grid))).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(error.getMessage()).setPositiveButton(0x7f070027, new ErrorDialogRetryListener2(this)).setNegativeButton(0x7f070029, new ErrorDialogExitListener2(this)).show();
            return;
        } catch (Exception ex) {
        }
    }

    /**
     * Read by both dialog listeners to reach the grid.
     */
    final GridLoadTask task;
    private Exception error;
}
