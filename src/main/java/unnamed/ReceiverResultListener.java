package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

/**
 * Fills the receiver section from a screen started with request code 60234 that returned result
 * code 10002 or 10003.
 */
public final class ReceiverResultListener implements ActivityResultListener {
    final WeShopOrderSubmitView view;

    public ReceiverResultListener(final WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            final FreightParams data = (FreightParams)intent.getSerializableExtra("ReceiverInfo");
            // A result without ReceiverInfo leaves the current receiver unchanged.
            if (data != null) {
                // 0 is View.VISIBLE and 8 is View.GONE. The receiver details are shown and the
                // select button is hidden.
                WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(0);
                WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(0);
                WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(0);
                WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(0);
                WeShopOrderSubmitView.getSelectButton(this.view).setVisibility(8);
                WeShopOrderSubmitView.getReceiverNameView(this.view).setText(data.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(data.mobile);
                WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(data.fullAddress);
                // The stored receiver id is the one sent by order submission and by the freight
                // queries.
                WeShopOrderSubmitView.setReceiverId(this.view, data.id);
                // A different region may change the freight, so fetch it again
                if (WeShopOrderSubmitView.getSavedRegionId(this.view) != data.city) {
                    WeShopOrderSubmitView.setSavedRegionId(this.view, data.city);
                    // A new receiver in the same region keeps the current freight and starts no
                    // query.
                    new Thread(new FreightFetchTask(this)).start();
                }
            }
        }
    }
}
