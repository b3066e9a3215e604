/*
 * Hosts the account management menu by adding a ManageAccountLayout page, built with this activity
 * as both its context and its owner.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account management menu. */
public final class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage(new ManageAccountLayout(this, this));
    }
}
