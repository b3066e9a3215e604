/*
 * Shows the account details screen by adding a UserInfoView page to the base activity when it is
 * created.
 */
package cn.zhui.client844777;

import android.os.Bundle;

import unnamed.UserInfoView;

/** The account info screen with log in / log out. */
public final class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new UserInfoView(this, this));
    }
}
