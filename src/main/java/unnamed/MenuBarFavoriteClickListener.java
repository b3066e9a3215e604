/*
 * Closes the side menu, then builds an ActionItem with id 261 and the localized favourites title
 * and passes it to ActionLauncher.launch with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;

/** The side menu row Favourites (105): closes the menu and opens the favourites list (route 261). */
final class MenuBarFavoriteClickListener implements View.OnClickListener {
    private final MenuBarAdapter adapter;

    MenuBarFavoriteClickListener(MenuBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.menuBar.toggle();
        ActionItem fav = new ActionItem();
        fav.actionId = 261;
        fav.title = this.adapter.activity.getString(R.string.menu_favourites);
        ActionLauncher.launch(this.adapter.activity, fav, null);
    }
}
