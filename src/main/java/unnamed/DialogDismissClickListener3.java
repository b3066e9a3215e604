/*
 * Cancel button of the quantity dialog: it dismisses the cached dialog without touching any
 * counts, so the committed buyCount stays as it was.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class DialogDismissClickListener3 implements View.OnClickListener {
    private BuyCountClickListener parent;

    DialogDismissClickListener3(final BuyCountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        WeShopOrderSubmitView.getQuantityDialog(this.parent.view).dismiss();
    }
}
