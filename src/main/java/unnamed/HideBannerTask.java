/*
 * Runnable that hides the HtmlModeActivity banner by starting a one-second fade from fully opaque
 * to fully transparent and then setting the banner to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client844777.HtmlModeActivity;

public final class HideBannerTask implements Runnable {
    private HtmlModeActivity activity;

    public HideBannerTask(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAlphaAnimation.setDuration(1000L);
        HtmlModeActivity.getBannerView(this.activity).startAnimation(
                localAlphaAnimation);
        // GONE removes the banner from layout, not only from sight.
        HtmlModeActivity.getBannerView(this.activity).setVisibility(View.GONE);
    }

}
