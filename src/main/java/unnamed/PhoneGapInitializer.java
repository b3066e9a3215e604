/*
 * Starts a PhoneGap page from a background thread and queues each UI step on the activity's UI
 * thread in order: splash, plugin setup, loading the intent's URL, then hiding the splash. For
 * image modes 0 and 1 it blocks on the shared image latch first, so the web view steps only start
 * once that latch is released. Interruption while waiting ends the run, and none of the later
 * steps are queued.
 */
package unnamed;

import cn.zhui.client844777.PhoneGap;

/** Starts a PhoneGap page off the UI thread: splash, then the web view, its bridge and the page. */
public final class PhoneGapInitializer implements Runnable {
    public final PhoneGap activity;

    public PhoneGapInitializer(PhoneGap activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The splash is queued before the wait, so it shows while the thread blocks.
        this.activity.runOnUiThread(new SplashLayoutRunnable(this));
        if (this.activity.splashConfig.imageMode == 0 || this.activity.splashConfig.imageMode == 1) {
            try {
                PhoneGap.getImageLatch().await();
            } catch (InterruptedException e) {
                // Returning here skips plugin setup, page load and hiding the splash.
                return;
            }
        }
        // Plugin setup is queued before the URL load, so the bridge objects are added before the
        // page starts.
        this.activity.runOnUiThread(new AddPluginServiceRunnable(this));
        this.activity.runOnUiThread(new LoadUrlFromIntentRunnable(this));
        // When an image is shown the hide is delayed; otherwise the activity's own hide runnable
        // runs at once.
        this.activity.runOnUiThread(PhoneGap.isImageShown(this.activity) ? new DelayedHideRunnable(this) : PhoneGap.getHideRunnable(this.activity));
    }
}
