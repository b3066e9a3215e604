/*
 * Stores the activity, launch mode and ready flag in small nested holders and shows a leave-page
 * confirmation. OK hands this holder to ExitDialogListener, while Cancel has no listener, so the
 * dialog simply closes. Each show call builds a new dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.zhui.client844777.R;

/** The leave-page confirmation of a page opened with a launch mode (1, 6, 7 or 8); OK leaves as that mode says. */
public final class ExitDialogHolder {
    /**
     * Both nested objects are created at once, so the constructor can fill them in without null
     * checks. They are package-visible, so code in this package that is given the holder can read
     * them.
     */
    final Host host = new Host();
    final State state = new State();

    public ExitDialogHolder(Activity activity, int launchMode, boolean ready) {
        this.host.activity = activity;
        this.host.config.launchMode = launchMode;
        this.state.settings.ready = ready;
    }

    public void show() {
        // The dialog is built on the stored activity, which must still be alive when show runs.
        new AlertDialog.Builder(this.host.activity).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(R.string.exit_confirm).setPositiveButton(R.string.dialog_ok, new ExitDialogListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }

    static final class Host {
        Activity activity;
        final LaunchConfig config = new LaunchConfig();
    }

    static final class LaunchConfig {
        int launchMode;
    }

    static final class State {
        final Settings settings = new Settings();
    }

    static final class Settings {
        boolean ready;
    }
}
