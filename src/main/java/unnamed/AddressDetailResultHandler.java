/*
 * Receives the edit screen's result for the detail view and handles only request code 60234 with
 * result code 10001. The returned receiver then replaces the stored one, and its fields are copied
 * into the detail view's text views.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;

public final class AddressDetailResultHandler implements ActivityResultListener {
    
    private WeShopReceiverAddressDetailView detailView;
    
    public AddressDetailResultHandler(WeShopReceiverAddressDetailView view)
    {
        this.detailView = view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 60234)
        {
            return;
        }
        
        if (resultCode == 10001)
        {
            FreightParams ri = (FreightParams)data.getSerializableExtra("ReceiverInfo");
            WeShopReceiverAddressDetailView.setReceiver(detailView, ri);
            // the street address itself may contain spaces, so split into at most four parts
            String[] address = ri.fullAddress.split(" ", 4);
            // With a split limit of 4, "A B C 1 Main St" gives "A", "B", "C" and "1 Main St". An
            // address with fewer than three spaces gives a shorter array, and indexing element 3
            // then throws.
            WeShopReceiverAddressDetailView.getProvinceView(detailView).setText(address[0]);
            WeShopReceiverAddressDetailView.getCityView(detailView).setText(address[1]);
            WeShopReceiverAddressDetailView.getDistrictView(detailView).setText(address[2]);
            WeShopReceiverAddressDetailView.getAddressView(detailView).setText(address[3]);
            WeShopReceiverAddressDetailView.getNameView(detailView).setText(ri.receiverName);
            WeShopReceiverAddressDetailView.getMobileView(detailView).setText(ri.mobile);
            WeShopReceiverAddressDetailView.getPostCodeView(detailView).setText(ri.postCode);
        }
    }
    
}
