/*
 * Opens this app's market page from the options list, and shows a toast when no app can handle
 * market links.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client844777.R;

/** The options row "Rate": opens the app in the market, or says that there is none. */
final class RateClickListener implements View.OnClickListener {
    private final OptionListAdapter parent;

    RateClickListener(OptionListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The market URI carries the running app's own package name, so it always points at
            // this app's listing.
            this.parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.parent.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.parent.activity, R.string.no_market, Toast.LENGTH_SHORT).show();
        }
    }
}
