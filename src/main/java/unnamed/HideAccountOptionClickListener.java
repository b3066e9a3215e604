/*
 * Opens OptionListActivity for a result from the user info view. The intent marks that it comes
 * from the user info screen and passes the view's hide-account setting as a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.view.WeShopUserInfoView;

public final class HideAccountOptionClickListener 
    implements android.view.View.OnClickListener
{
    private WeShopUserInfoView view;

    public HideAccountOptionClickListener(WeShopUserInfoView view)
    {
    	this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(WeShopUserInfoView.getActivity(view), OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo", true);
        // Only the strings "1" (true) and "0" (false) are mapped. Any other value leaves the
        // HideAccount extra absent, and a null value would throw on equals.
        if(WeShopUserInfoView.getHideAccount(view).equals("1"))
            intent.putExtra("HideAccount", true);
        else
        if(WeShopUserInfoView.getHideAccount(view).equals("0"))
            intent.putExtra("HideAccount", false);
        // Request code 60234 is the same code that SelectCityResultListener and the other
        // launchers in this package use.
        WeShopUserInfoView.getActivity(view).startActivityForResult(intent, 60234);
    }
}
