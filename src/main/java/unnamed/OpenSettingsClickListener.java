/*
 * Click handler that OptionListAdapter attaches to the item with id 2. It opens
 * LocalSettingsActivity from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    OpenSettingsClickListener(OptionListAdapter optionListAdapter) {
        this.adapter = optionListAdapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity,
                LocalSettingsActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
