/*
 * Handles a tap on the person page's goods stat box by launching the person's goods action in the
 * fill runnable's activity.
 */
package unnamed;

import android.view.View;

/** Opens the person's goods list (the stat box's action). */
final class GoodsListClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final PersonInfo person;

    GoodsListClickListener(PersonDetailFillRunnable runnable, PersonInfo person) {
        this.runnable = runnable;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        // person.goods must be set when the tap happens, since its action is read at click time
        // and not when the listener is built.
        ActionLauncher.launch(this.runnable.activity, this.person.goods.action, null);
    }
}
