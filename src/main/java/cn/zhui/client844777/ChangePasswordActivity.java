/*
 * Hosts the change password form: on creation it adds a ChangePasswordLayout page built with this
 * activity as both its context and its owner.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/** The change password screen. */
public final class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new ChangePasswordLayout(this, this));
    }

    /**
     * Lets other classes, such as the layout, post work to the handler inherited from
     * BaseActivity.
     */
    public static Handler getHandler(ChangePasswordActivity a) {
        return a.handler;
    }
}
