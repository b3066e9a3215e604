/*
 * Handles results returned under request code 60234. When the result code is 10002 or 10003 and
 * the intent carries a FreightParams under "ReceiverInfo", it fills in the receiver name, phone
 * and address and records the receiver id. It re-queries freight on a new thread when the city
 * differs from the saved region id. Other codes and a missing extra change nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class ReceiverResultListener implements ActivityResultListener {
    /**
     * The order view this listener updates; FreightFetchTask and FreightUiTask reach it through
     * this field.
     */
    final WeShopOrderSubmitView view;

    public ReceiverResultListener(final WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            final FreightParams data = (FreightParams)intent.getSerializableExtra("ReceiverInfo");
            if (data != null) {
                // The receiver details are shown and the select button is hidden.
                WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getSelectButton(this.view).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameView(this.view).setText(data.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(data.mobile);
                WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(data.fullAddress);
                WeShopOrderSubmitView.setReceiverId(this.view, data.id);
                // A different region may change the freight, so fetch it again
                if (WeShopOrderSubmitView.getSavedRegionId(this.view) != data.city) {
                    WeShopOrderSubmitView.setSavedRegionId(this.view, data.city);
                    new Thread(new FreightFetchTask(this)).start();
                }
            }
        }
    }
}
