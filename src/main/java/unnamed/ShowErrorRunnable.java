/*
 * Shows a dialog after a failed start, offering to load again or to close the activity. The
 * error's message is shown, or the network error text when the message is empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client844777.R;

/**
 * The failed start: a dialog that loads again or leaves the app.
 */
public final class ShowErrorRunnable implements Runnable {
    /**
     * Package-visible, so the retry listener can reach the startup run through it.
     */
    final StartupRunnable startup;
    private final Exception error;

    public ShowErrorRunnable(StartupRunnable startup, Exception error) {
        this.startup = startup;
        this.error = error;
    }

    @Override
    public final void run() {
        String message = this.error.getMessage();
        // A null or empty message would give a blank dialog, so the network error string is used
        // instead.
        if (message == null || message.length() == 0) {
            message = this.startup.activity.getString(R.string.networkError);
        }
        // Not cancelable, so Back cannot close it; the user must choose retry or exit.
        new AlertDialog.Builder(this.startup.activity).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.retry, new RetryLoadListener(this))
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit finishes only this activity.
                        ShowErrorRunnable.this.startup.activity.finish();
                    }
                }).show();
    }
}
