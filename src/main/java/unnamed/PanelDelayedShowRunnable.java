package unnamed;

import android.view.View;

/** Shows the drawer's dimmed bottom bar once the list has slid in. */
final class PanelDelayedShowRunnable implements Runnable {
    private final PanelAnimationListener listener;

    PanelDelayedShowRunnable(PanelAnimationListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        this.listener.panel.bottomBar.setVisibility(View.VISIBLE);
    }
}
