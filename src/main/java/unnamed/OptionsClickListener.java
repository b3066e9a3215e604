/*
 * Opens the options list screen from the adapter's activity. It passes the page's hideAccount flag
 * as the "HideAccount" extra, along with "isExtends". The adapter sets it on the last row of the
 * result list when the template is not 26.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.main;

final class OptionsClickListener
        implements View.OnClickListener {
    private ResultListAdapter adapter;

    OptionsClickListener(ResultListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent optionIntent = new Intent(this.adapter.activity, OptionListActivity.class);
        optionIntent.putExtra("isExtends", true);
        optionIntent.putExtra("HideAccount", main.getPageData(this.adapter.activity).hideAccount);
        this.adapter.activity.startActivity(optionIntent);
    }
}
