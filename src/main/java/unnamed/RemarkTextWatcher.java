/*
 * Copies a shop's remark text into that shop's CartRemark entries each time the text changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client844777.view.WeShopOrderCartView;

/** Copies a shop's remark text into its CartRemark. */
final class RemarkTextWatcher implements TextWatcher {
    private final CartOrderAdapter adapter;
    private final CartGoods shopRow;

    RemarkTextWatcher(CartOrderAdapter adapter, CartGoods shopRow) {
        this.adapter = adapter;
        this.shopRow = shopRow;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Scans all remarks on every edit; every remark whose index equals the shop id is updated,
        // and if none match the text is not stored.
        for (CartRemark r : WeShopOrderCartView.getRemarks(this.adapter.view)) {
            if (r.index == this.shopRow.shopId) {
                // Each edit stores the full current text, so the last edit wins.
                r.note = s.toString();
            }
        }
    }

    /**
     * Only the text after the change matters, so the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
