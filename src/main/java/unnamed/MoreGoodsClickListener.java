/*
 * Launches the goods list's moreAction through ActionLauncher with the activity of the
 * PersonDetailFillRunnable that created this listener; moreAction is read at tap time.
 */
package unnamed;

import android.view.View;

/** Opens the full goods list of a person page. */
final class MoreGoodsClickListener implements View.OnClickListener {
    private final PersonDetailFillRunnable runnable;
    private final GoodsList goods;

    MoreGoodsClickListener(PersonDetailFillRunnable runnable, GoodsList goods) {
        this.runnable = runnable;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        ActionLauncher.launch(this.runnable.activity, this.goods.moreAction, null);
    }
}
