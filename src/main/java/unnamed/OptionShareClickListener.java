/*
 * Sends the app's share text as a plain-text ACTION_SEND intent, wrapped in a chooser titled from
 * resources so the user picks the target app on every share.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.R;

/** The options row "Share the app" (itemId 4): sends the app's share text through a chooser. */
final class OptionShareClickListener implements View.OnClickListener {
    private final OptionListAdapter parent;

    OptionShareClickListener(OptionListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits the chooser to apps that accept plain text.
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, this.parent.activity.getString(R.string.share_app_text));
        this.parent.activity.startActivity(Intent.createChooser(send, this.parent.activity.getString(R.string.option_share_app)));
    }
}
