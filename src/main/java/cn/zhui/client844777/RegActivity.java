/*
 * Shows the registration form by adding a RegisterFormView page to the base activity when it is
 * created.
 */
package cn.zhui.client844777;

import android.os.Bundle;

import unnamed.RegisterFormView;

/** The register screen. */
public final class RegActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new RegisterFormView(this, this));
    }
}
