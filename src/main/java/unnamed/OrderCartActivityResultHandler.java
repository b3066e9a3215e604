/*
 * Handles the result of the receiver-address screen for the order cart. For request code 60234
 * with result code 10002 or 10003, it reads a FreightParams extra and shows the receiver's name,
 * contact number and address. It then stores the address id and, when that id differs from the
 * selected one, starts CartFreightTask on a background thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.view.WeShopOrderCartView;

public final class OrderCartActivityResultHandler implements ActivityResultListener {

    final WeShopOrderCartView view;
    final CartOrderAdapter callback;

    public OrderCartActivityResultHandler(WeShopOrderCartView view, CartOrderAdapter callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 地址选择
        if (requestCode == 60234) {

            if ((resultCode == 10002) || (resultCode == 10003)) {
                // A missing ReceiverInfo extra gives null here and leaves the view unchanged.
                FreightParams params = (FreightParams) data.getSerializableExtra("ReceiverInfo");

                if (params != null) {
                    WeShopOrderCartView.getReceiverNameText(this.view).setVisibility(View.VISIBLE);
                    WeShopOrderCartView.getReceiverAddressText(this.view).setVisibility(View.VISIBLE);
                    WeShopOrderCartView.getNoReceiverView(this.view).setVisibility(View.GONE);

                    String textString = WeShopOrderCartView.getActivity(this.view).getResources().getString(2131165565);

                    // The mobile number is preferred over the phone number, and both fields must
                    // be non-null; if both are empty, the name text keeps its previous content.
                    if (!params.mobile.equals("")) {
                        WeShopOrderCartView.getReceiverNameText(this.view).setText(textString + " " + params.receiverName + "  " + params.mobile);
                    } else if (!params.phone.equals("")) {
                        WeShopOrderCartView.getReceiverNameText(this.view).setText(textString + " " + params.receiverName + "  " + params.phone);
                    }

                    WeShopOrderCartView.getReceiverAddressText(this.view).setText(params.address);

                    // The receiver id is written before the comparison below, while the selected
                    // id changes only when the address differs.
                    WeShopOrderCartView.setReceiverAddressId(this.view, (long) params.id);

                    // Freight is only reloaded when the address changed
                    if (WeShopOrderCartView.getSelectedAddressId(this.view) != params.id) {
                        WeShopOrderCartView.setSelectedAddressId(this.view, params.id);

                        new Thread(new CartFreightTask(this, params)).start();
                    }
                }
            }
        }
    }
}
