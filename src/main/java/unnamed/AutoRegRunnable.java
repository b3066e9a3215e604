/*
 * Starts an AutoRegisterTask for the StartupRunnable's activity, read when run() executes rather
 * than at construction.
 */
package unnamed;

/**
 * Starts the silent registration.
 */
public final class AutoRegRunnable implements Runnable {
    private final StartupRunnable startup;

    public AutoRegRunnable(StartupRunnable startup) {
        this.startup = startup;
    }

    @Override
    public final void run() {
        new AutoRegisterTask(this.startup.activity).execute();
    }
}
