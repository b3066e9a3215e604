/*
 * Shows a failed auto-registration with the server's message, offering to register again or to
 * leave.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client844777.R;
import cn.zhui.client844777.main;

/**
 * A failed registration: register again or leave the app.
 */
public final class ShowRegErrorRunnable implements Runnable {
    private final AutoRegisterTask task;

    public ShowRegErrorRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Not cancelable, so one of the two buttons must be used.
        new AlertDialog.Builder(this.task.context).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(this.task.result.status.message).setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry starts a new AutoRegisterTask with the same context; a task cannot
                        // be executed twice.
                        new AutoRegisterTask(ShowRegErrorRunnable.this.task.context).execute();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Releases main's latch before finishing, so code waiting on it is not
                        // left blocked when the app exits.
                        main.getLatch().countDown();
                        ((Activity) ShowRegErrorRunnable.this.task.context).finish();
                    }
                }).show();
    }
}
