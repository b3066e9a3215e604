/*
 * Retry button for the load-error dialog. It marks the activity as loading again and reruns the
 * startup runnable on a new thread, because that runnable does network work and waits on the
 * latch.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.main;

final class RetryLoadListener
        implements DialogInterface.OnClickListener {
    private ShowErrorRunnable parent;

    RetryLoadListener(ShowErrorRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 5");
        main.setLoading(this.parent.startup.activity, true);
        new Thread(main.getStartupRunnable(this.parent.startup.activity)).start();
    }
}
