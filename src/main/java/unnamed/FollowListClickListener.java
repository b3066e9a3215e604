/*
 * Click handler on a person page's follow-count stat. It opens the follow list by launching the
 * action carried in the person's follow data.
 */
package unnamed;

import android.view.View;

/** Opens the person's follow list (the stat box's action). */
final class FollowListClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final PersonInfo person;

    FollowListClickListener(PersonDetailFillRunnable runnable, PersonInfo person) {
        this.runnable = runnable;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        // person.follow is read at click time, so the action current when the user taps is
        // launched.
        ActionLauncher.launch(this.runnable.activity, this.person.follow.action, null);
    }
}
