/*
 * Validates the add-address form. When every check passes, it copies the inputs into the view's
 * receiver and submits it on a new thread via AddressSubmitTask. Checks run in a fixed order: area
 * codes, street address, name, mobile, postcode. The first failure shows its own short toast and
 * stops. Each text field is copied into the receiver right after its check, so a later failure
 * leaves the earlier fields already written.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener2 implements View.OnClickListener {
    final WeShopReceiverAddressAddView addressView;
    
    public AddressSaveClickListener2(WeShopReceiverAddressAddView addressView)
    {
        this.addressView = addressView;
    }
    
    @Override
    public void onClick(View v) {
        // A zero province, city or district code means that level has not been picked; all three
        // must be non-zero. CityPickResultHandler is what fills them.
        if (WeShopReceiverAddressAddView.getReceiver(addressView).province == 0 ||
            WeShopReceiverAddressAddView.getReceiver(addressView).city == 0 ||
            WeShopReceiverAddressAddView.getReceiver(addressView).district == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(addressView), R.string.weshop_address_no_district, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Only emptiness is tested, so text made only of spaces passes.
        if (WeShopReceiverAddressAddView.getAddressInput(addressView).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(addressView), R.string.weshop_address_no_address, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiver(addressView).address = WeShopReceiverAddressAddView.getAddressInput(addressView).getText().toString();
        
        if (WeShopReceiverAddressAddView.getNameInput(addressView).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(addressView), R.string.weshop_address_no_receivername, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiver(addressView).receiverName = WeShopReceiverAddressAddView.getNameInput(addressView).getText().toString();
        
        if (WeShopReceiverAddressAddView.getMobileInput(addressView).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(addressView), R.string.weshop_address_no_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiver(addressView).mobile = WeShopReceiverAddressAddView.getMobileInput(addressView).getText().toString();
        
        if (WeShopReceiverAddressAddView.getPostCodeInput(addressView).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(addressView), R.string.weshop_address_no_postcode, Toast.LENGTH_SHORT).show();
            return;
        }
        
        WeShopReceiverAddressAddView.getReceiver(addressView).postCode = WeShopReceiverAddressAddView.getPostCodeInput(addressView).getText().toString();
        // The full address joins the shown province, city and district names and the street with
        // single spaces, for example "A B C 1 Main St". AddressDetailResultHandler later splits it
        // back into four parts.
        WeShopReceiverAddressAddView.getReceiver(addressView).fullAddress = WeShopReceiverAddressAddView.getProvinceView(addressView).getText() + " " +
                                                                    WeShopReceiverAddressAddView.getCityView(addressView).getText() + " " +
                                                                    WeShopReceiverAddressAddView.getDistrictView(addressView).getText() + " " +
                                                                    WeShopReceiverAddressAddView.getReceiver(addressView).address;
        
        WeShopReceiverAddressAddView.getReceiver(addressView).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(addressView);
        // The dialog is shown before the thread starts. AddressSubmitTask dismisses it on every
        // path: success, failure or exception.
        addressView.dialog.show();
        new Thread(new AddressSubmitTask(this)).start();
    }
}
