/*
 * Dialog button handler for the registration prompt. It opens RegActivity for a result with
 * request code 1, started from the startup activity reached through the prompt runnable and marked
 * with "isExtends".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.RegActivity;

final class GoRegisterListener
        implements DialogInterface.OnClickListener {
    private ShowRegPromptRunnable parent;

    GoRegisterListener(ShowRegPromptRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.parent.startup.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        // This request code matches the one the login choice uses, so the result handler sees the
        // same code for both.
        this.parent.startup.activity.startActivityForResult(intent, 1);
    }
}
