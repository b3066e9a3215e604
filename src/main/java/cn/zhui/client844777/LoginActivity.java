/*
 * Hosts the password login form: on creation it adds a LoginLayout page built with this activity
 * as both its context and its owner.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** The password login screen. */
public final class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new LoginLayout(this, this));
    }

    /**
     * Lets other classes, such as the layout, post work to the handler inherited from
     * BaseActivity.
     */
    public static Handler getHandler(LoginActivity a) {
        return a.handler;
    }
}
