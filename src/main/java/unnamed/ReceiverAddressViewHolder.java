/*
 * Holds the five text views of one receiver address row. The constructor ignores its view
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{
    TextView addressView;
    TextView defaultView;
    TextView nameView;
    TextView phoneView;
    TextView postCodeView;

    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view){}
}
