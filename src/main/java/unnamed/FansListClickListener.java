/*
 * Click handler on a person page's fans stat. It opens the fans list by launching the action
 * carried in the person's fans data.
 */
package unnamed;

import android.view.View;

/** Opens the person's fans list (the stat box's action). */
final class FansListClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final PersonInfo person;

    FansListClickListener(PersonDetailFillRunnable runnable, PersonInfo person) {
        this.runnable = runnable;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        // person.fans is read at click time, so it reflects the data present when the user taps.
        ActionLauncher.launch(this.runnable.activity, this.person.fans.action, null);
    }
}
