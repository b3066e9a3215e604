/*
 * Runs the person page's action button when it is tapped, passing the page's activity and the
 * button's action to ActionLauncher.
 */
package unnamed;

import android.view.View;

/** Runs the action button's action (e.g. send a message) of a person page. */
final class PersonActionClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final ButtonInfo button;

    PersonActionClickListener(PersonDetailFillRunnable runnable, ButtonInfo button) {
        this.runnable = runnable;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The action is read from the button when the tap happens, not when the listener is made,
        // and no extra argument is passed.
        ActionLauncher.launch(this.runnable.activity, this.button.action, null);
    }
}
