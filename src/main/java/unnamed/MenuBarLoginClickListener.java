/*
 * Toggles the side menu, then starts OptionListActivity with isExtends set to true. Unlike the
 * prompt listeners, it does not finish the current activity, so back returns here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.OptionListActivity;

/** The side menu row More (101): closes the menu and opens the options screen. */
final class MenuBarLoginClickListener implements View.OnClickListener {
    private final MenuBarAdapter adapter;

    MenuBarLoginClickListener(MenuBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.menuBar.toggle();
        Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        this.adapter.activity.startActivity(intent);
    }
}
