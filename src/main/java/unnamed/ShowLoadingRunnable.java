/*
 * Shows the splash progress of the main activity; posted from the startup run.
 */
package unnamed;

import cn.zhui.client844777.main;

/**
 * Shows the splash progress while the home page loads.
 */
public final class ShowLoadingRunnable implements Runnable {
    private final StartupRunnable startup;

    public ShowLoadingRunnable(StartupRunnable startup) {
        this.startup = startup;
    }

    @Override
    public final void run() {
        // true turns the loading state on.
        main.setLoading(this.startup.activity, true);
    }
}
