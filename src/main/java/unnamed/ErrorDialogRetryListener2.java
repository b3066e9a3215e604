/*
 * Positive-button handler of the grid load error dialog: it shows the grid's progress dialog again
 * and reruns the grid's load task on a new thread, with page and settings unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGridView;

final class ErrorDialogRetryListener2 implements android.content.DialogInterface.OnClickListener {

    ErrorDialogRetryListener2(GridLoadErrorRunnable gridloaderrorrunnable) {
        task = gridloaderrorrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        CListGridView.getProgressDialog(task.task.grid).show();
        (new Thread(CListGridView.getLoadTask(task.task.grid))).start();
    }

    private GridLoadErrorRunnable task;
}
