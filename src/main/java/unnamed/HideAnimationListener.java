/*
 * Listens to the drawer's hide animation and keeps the panel's animating and collapsed flags in
 * step with it, so the panel can tell whether a slide is still running.
 */
package unnamed;

import android.view.animation.Animation;

/** Marks the drawer busy while it slides out and hidden when it is gone. */
final class HideAnimationListener implements Animation.AnimationListener {
    private final CategoryDrawerView panel;

    HideAnimationListener(CategoryDrawerView panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // animating is set while the slide runs, so the panel's own code can see that a move is in
        // progress.
        this.panel.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // When the slide ends, collapsed is set to false and animating is cleared; repeats change
        // nothing.
        this.panel.collapsed = false;
        this.panel.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
