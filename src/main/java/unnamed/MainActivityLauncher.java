package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;

final class MainActivityLauncher
implements View.OnClickListener
{
  private MenuBarAdapter adapter;

  MainActivityLauncher(MenuBarAdapter paramMenuBarAdapter)
  {
    this.adapter = paramMenuBarAdapter;
  }

  public final void onClick(View paramView)
  {
    // The menu bar is toggled before the main screen is started.
    this.adapter.menuBar.toggle();

    Intent localIntent = new Intent(this.adapter.activity, main.class);
    // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP together
    // bring an existing main activity forward and finish the activities above it, instead of
    // creating another instance.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.activity.startActivity(localIntent);
  }
}
