package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client844777.main;

public final class FadeOutRunnable
        implements Runnable {
    private main activity;

    public FadeOutRunnable(main activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000L);
        main.getSplashView(this.activity).startAnimation(alphaAnimation);
        // The 1000 ms fade runs from opaque to clear, and the view is set GONE right away.
        main.getSplashView(this.activity).setVisibility(View.GONE);
    }
}
