/*
 * Sets the bottom bar of the PanelAnimationListener's panel to VISIBLE and changes nothing else,
 * so running it a second time has no further effect.
 */
package unnamed;

import android.view.View;

/** Shows the drawer's dimmed bottom bar once the list has slid in. */
final class PanelDelayedShowRunnable implements Runnable {
    private final PanelAnimationListener listener;

    PanelDelayedShowRunnable(PanelAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.panel.bottomBar.setVisibility(View.VISIBLE);
    }
}
