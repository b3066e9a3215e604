/*
 * Removes one chosen picture from the evaluation grid and redraws it. When at most one entry is
 * left, the grid is hidden and the add button shown.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopEvaluationView;

/** Removes a chosen picture from the evaluation; with none left the add button shows again. */
final class RemovePicClickListener implements View.OnClickListener {
    private final PicGridAdapter adapter;
    private final int position;

    RemovePicClickListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was fixed when the listener was made; removing it shifts every later entry
        // down by one.
        this.adapter.getPics().remove(this.position);
        this.adapter.notifyDataSetChanged();
        // At one entry or none, the grid is swapped for the add button.
        if (this.adapter.getPics().size() <= 1) {
            WeShopEvaluationView.getAddPicButton(this.adapter.view).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(this.adapter.view).setVisibility(View.GONE);
        }
    }
}
