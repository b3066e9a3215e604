/*
 * Applies the city picker's result to the add view. For request code 60234 with result code 10000,
 * it stores the returned preCity list. It then fills province, city and district from the list's
 * first three entries, setting both the shown names and the receiver's codes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

public final class CityPickResultHandler implements ActivityResultListener {
    
    private WeShopReceiverAddressAddView addressView;
    public CityPickResultHandler(WeShopReceiverAddressAddView addressView)
    {
        this.addressView = addressView;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000)
        {
            WeShopReceiverAddressAddView.setCityList(addressView, data.getParcelableArrayListExtra("preCity"));
            // The list is applied level by level: one entry sets only the province, two add the
            // city, three add the district, and extra entries are ignored. A null or empty list
            // changes nothing.
            if (WeShopReceiverAddressAddView.getCityList(addressView) != null &&
                WeShopReceiverAddressAddView.getCityList(addressView).size() > 0)
            {
                WeShopReceiverAddressAddView.getProvinceView(addressView).setText(WeShopReceiverAddressAddView.getCityList(addressView).get(0).name);
                WeShopReceiverAddressAddView.getReceiver(addressView).province = WeShopReceiverAddressAddView.getCityList(addressView).get(0).code;
                // Levels that are not returned keep their earlier text and codes, so a zero code
                // there still stops AddressSaveClickListener2.
                if (WeShopReceiverAddressAddView.getCityList(addressView).size() > 1)
                {
                    WeShopReceiverAddressAddView.getCityView(addressView).setText(WeShopReceiverAddressAddView.getCityList(addressView).get(1).name);
                    WeShopReceiverAddressAddView.getReceiver(addressView).city = WeShopReceiverAddressAddView.getCityList(addressView).get(1).code;
                    if (WeShopReceiverAddressAddView.getCityList(addressView).size() > 2)
                    {
                        WeShopReceiverAddressAddView.getDistrictView(addressView).setText(WeShopReceiverAddressAddView.getCityList(addressView).get(2).name);
                        WeShopReceiverAddressAddView.getReceiver(addressView).district = WeShopReceiverAddressAddView.getCityList(addressView).get(2).code;
                    }
                }
            }
        }
    }
}
