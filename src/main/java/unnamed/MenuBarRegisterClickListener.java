/*
 * Toggles the side menu, then starts RegActivity with isExtends set to true. The current activity
 * is not finished, so back from registering returns here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.RegActivity;

/** The side menu row Register (102): closes the menu and opens the register screen. */
final class MenuBarRegisterClickListener implements View.OnClickListener {
    private final MenuBarAdapter adapter;

    MenuBarRegisterClickListener(MenuBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.menuBar.toggle();
        Intent intent = new Intent(this.adapter.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        this.adapter.activity.startActivity(intent);
    }
}
