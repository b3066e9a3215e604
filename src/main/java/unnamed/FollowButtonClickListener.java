/*
 * Click handler for a person page's follow button. It launches the button's action, which either
 * follows or unfollows that person.
 */
package unnamed;

import android.view.View;

/** Runs the follow button's action (follow or unfollow) of a person page. */
final class FollowButtonClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final ButtonInfo button;

    FollowButtonClickListener(PersonDetailFillRunnable runnable, ButtonInfo button) {
        this.runnable = runnable;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // button.action is read at click time, so whatever action the button holds at that moment
        // is launched.
        ActionLauncher.launch(this.runnable.activity, this.button.action, null);
    }
}
