/*
 * Dialog button handler for the registration prompt. It opens LoginActivity for a result with
 * request code 1 and the "isExtends" extra, using the startup activity reached through the prompt
 * runnable.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.LoginActivity;

final class GoLoginListener
        implements DialogInterface.OnClickListener {
    private ShowRegPromptRunnable parent;

    GoLoginListener(ShowRegPromptRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.parent.startup.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        // The register choice also uses request code 1, so the returned result cannot tell the two
        // choices apart by code.
        this.parent.startup.activity.startActivityForResult(intent, 1);
    }
}
