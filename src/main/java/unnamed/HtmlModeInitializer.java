/*
 * Runs off the UI thread. It posts HtmlModeHolder to the activity's handler for the UI setup, then
 * blocks on the shared load latch. Once the latch opens, it schedules the banner-hiding task if a
 * banner is showing.
 */
package unnamed;

import cn.zhui.client844777.HtmlModeActivity;

/** Sets up the HTML mode screen, then hides the banner once its time is up. Runs off the UI thread. */
public final class HtmlModeInitializer implements Runnable {
    public final HtmlModeActivity activity;

    public HtmlModeInitializer(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.post(new HtmlModeHolder(this));
        try {
            // This blocks until the latch reaches zero; HtmlModeHolder counts it down directly
            // when there is no banner.
            HtmlModeActivity.getLoadLatch().await();
        } catch (InterruptedException e) {
            // An interrupt ends the run without scheduling the banner hide.
            return;
        }
        if (HtmlModeActivity.isBannerShown(this.activity)) {
            // postDelayed takes milliseconds, so bannerInfo.displayTime is the delay in ms before
            // the hide task runs on the handler's thread.
            this.activity.handler.postDelayed(HtmlModeActivity.getHideBannerTask(this.activity), this.activity.bannerInfo.displayTime);
        }
    }
}
