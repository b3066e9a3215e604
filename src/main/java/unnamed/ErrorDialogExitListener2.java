/*
 * Negative-button handler of the grid load error dialog: it closes the grid's activity, reaching
 * the grid through the error runnable's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGridView;

final class ErrorDialogExitListener2 implements android.content.DialogInterface.OnClickListener {

    ErrorDialogExitListener2(GridLoadErrorRunnable gridloaderrorrunnable) {
        task = gridloaderrorrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        CListGridView.getActivity(task.task.grid).finish();
    }

    private GridLoadErrorRunnable task;
}
