/*
 * Asks a user who has no stored login and no auto registration to log in or register.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.R;

/**
 * With no stored login and no auto registration: asks to log in or register.
 */
public final class ShowRegPromptRunnable implements Runnable {
    final StartupRunnable startup;

    public ShowRegPromptRunnable(StartupRunnable startup) {
        this.startup = startup;
    }

    @Override
    public final void run() {
        // Not cancelable and with no dismiss button, so the user must pick login or register.
        new AlertDialog.Builder(this.startup.activity).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(R.string.reg_prompt).setCancelable(false)
                .setPositiveButton(R.string.prompt_login, new GoLoginListener(this))
                .setNeutralButton(R.string.prompt_register, new GoRegisterListener(this)).show();
    }
}
