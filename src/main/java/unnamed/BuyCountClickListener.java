/*
 * Opens the quantity dialog for the order being submitted. The dialog is built on the first click
 * and cached on the view, and later clicks only show it again. The picker's start value, its
 * maximum, the title and the button listeners are therefore wired once. The picker reports to
 * BuyCountChangeListener, confirm goes to BuyCountConfirmListener and cancel goes to
 * DialogDismissClickListener3.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyRange;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class BuyCountClickListener implements View.OnClickListener {
    /**
     * The order view that owns the dialog; the child listeners reach it through this field.
     */
    final WeShopOrderSubmitView view;

    public BuyCountClickListener(final WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        // Resets the working count to the committed buyCount on every click. StockCheckUiTask
        // copies the working count back into buyCount only after a successful re-query while the
        // changed flag is set.
        WeShopOrderSubmitView.setBuyCount(this.view, WeShopOrderSubmitView.getSkuItem(this.view).buyCount);
        if (WeShopOrderSubmitView.getQuantityDialog(this.view) == null) {
            WeShopOrderSubmitView.setQuantityDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
            // Android requires the feature to be requested before setContentView.
            WeShopOrderSubmitView.getQuantityDialog(this.view).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getQuantityDialog(this.view).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getQuantityDialog(this.view).setContentView(R.layout.dialog_quantity_selector);
            WeShopOrderSubmitView.getQuantityDialog(this.view).show();
            final TextView dialogTitleText = (TextView)WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.dialog_title);
            dialogTitleText.setText("" + WeShopOrderSubmitView.getSkuItem(this.view).maxCount);
            new MyRange(WeShopOrderSubmitView.getActivity(this.view));
            final MyRange quantityPicker = (MyRange)WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.quantity_picker);
            // The picker starts at the committed count and is capped at maxCount, but only when
            // the dialog is created.
            quantityPicker.setCount(WeShopOrderSubmitView.getSkuItem(this.view).buyCount);
            quantityPicker.setMax(WeShopOrderSubmitView.getSkuItem(this.view).maxCount);
            quantityPicker.setOnChange(new BuyCountChangeListener(this));
            WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.dialog_confirm).setOnClickListener(new BuyCountConfirmListener(this));
            WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissClickListener3(this));
        }
        else {
            // A reused dialog keeps whatever count its picker last held, while the view's working
            // count was just reset above.
            WeShopOrderSubmitView.getQuantityDialog(this.view).show();
        }
    }
}
