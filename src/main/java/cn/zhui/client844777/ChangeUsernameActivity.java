/*
 * Hosts the change user name form: on creation it adds a ChangeUsernameLayout page built with this
 * activity as both its context and its owner.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/** The change user name screen. */
public final class ChangeUsernameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new ChangeUsernameLayout(this, this));
    }

    /**
     * Lets other classes, such as the layout, post work to the handler inherited from
     * BaseActivity.
     */
    public static Handler getHandler(ChangeUsernameActivity a) {
        return a.handler;
    }
}
