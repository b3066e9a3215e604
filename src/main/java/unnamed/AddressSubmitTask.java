/*
 * Sends the receiver built by AddressSaveClickListener2 to the server, on the thread that listener
 * starts, by one of two paths. For a new receiver it builds a WsReceiverAdd request URL by hand
 * and reads an AddressResponse. Success stores the returned id on the receiver and finishes with
 * result code 10003. In edit mode it goes through ApiClient.submitReceiver and finishes with
 * 10001. Any failure message is posted to the add view's handler, and the progress dialog is
 * dismissed whatever the outcome.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSubmitTask implements Runnable
{
    final AddressSaveClickListener2 parent;
    
    AddressSubmitTask(AddressSaveClickListener2 parent)
    {
        this.parent = parent;
    }
    @Override
    public void run() {
        try
        {
            if (!WeShopReceiverAddressAddView.isEditMode(parent.addressView))
            {
                BaseActivity mActivity = WeShopReceiverAddressAddView.getActivity(parent.addressView);
                FreightParams saveReceiver = WeShopReceiverAddressAddView.getReceiver(parent.addressView);
                // The text values go through URLEncoder.encode, which uses the platform default
                // charset. The numbers and the flag are concatenated unchanged, and the session
                // query comes last.
                String url = AppConfig.getServerUrl(mActivity, "") + "/weshop/user/WsReceiverAdd." + AppConfig.pageSuffix +
                        "?Province=" + saveReceiver.province +
                        "&City=" + saveReceiver.city +
                        "&District=" + saveReceiver.district +
                        "&postCode=" + URLEncoder.encode(saveReceiver.postCode) +
                        "&address=" + URLEncoder.encode(saveReceiver.address) +
                        "&receiverName=" + URLEncoder.encode(saveReceiver.receiverName) +
                        "&mobileNumber=" + URLEncoder.encode(saveReceiver.mobile) +
                        "&areaCode=" + URLEncoder.encode(saveReceiver.areaCode) +
                        "&phoneNumber=" + URLEncoder.encode(saveReceiver.phone) +
                        "&phoneExt=" + URLEncoder.encode(saveReceiver.phoneExt) +
                        "&IsDefault=" + saveReceiver.isDefault +
                        AppConfig.getCommonParams(mActivity);
                // The reply from HttpClient.request is passed to AddressResponse, whose result and
                // receiverId fields drive the branch below.
                AddressResponse response = new AddressResponse(HttpClient.request(mActivity, url,
                        0, true, false));
                    
                if (response.result.success)
                {
                    Intent intent = new Intent();
                    // The server's id is written onto the shared receiver before it goes into the
                    // intent, so the caller gets the new id with it. AddressListResultHandler
                    // reloads the list on 10003.
                    WeShopReceiverAddressAddView.getReceiver(parent.addressView).id = response.receiverId;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(parent.addressView));
                    WeShopReceiverAddressAddView.getActivity(parent.addressView).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(parent.addressView).finish();
                }
                else
                {
                    WeShopReceiverAddressAddView.getHandler(parent.addressView).post(new AddressSubmitErrorRunnable(this, response));
                }
            }
            else
            {
                ApiResult apiResult = ApiClient.submitReceiver(WeShopReceiverAddressAddView.getActivity(parent.addressView), WeShopReceiverAddressAddView.getReceiver(parent.addressView));
                if (apiResult.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(parent.addressView));
                    // 10001 is the code AddressDetailResultHandler accepts; the returned receiver
                    // then replaces the one it shows.
                    WeShopReceiverAddressAddView.getActivity(parent.addressView).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(parent.addressView).finish();
                }
                else
                {
                    WeShopReceiverAddressAddView.getHandler(parent.addressView).post(new AddressValidateErrorRunnable(this, apiResult));
                }
            }
            // This dismiss also runs after finish or after the error is posted. The catch repeats
            // it, so an exception while building the URL or during the request still closes the
            // dialog.
            parent.addressView.dialog.dismiss();
        }
        catch (Exception e) {
            parent.addressView.dialog.dismiss();
            e.printStackTrace();
       }
    }
}
