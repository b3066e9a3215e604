/*
 * Shows an About dialog titled with the app name. Its message joins the installed version name and
 * the about text, and a single OK button closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client844777.R;

/** The options row "About" (itemId 1): the app's name, version and note. */
final class OptionAboutClickListener implements View.OnClickListener {
    private final OptionListAdapter parent;

    OptionAboutClickListener(OptionListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        String version = "";
        // If the package lookup fails, the error is logged and version stays empty, so the message
        // starts "version " followed directly by the line break.
        try {
            version = this.parent.activity.getPackageManager().getPackageInfo(this.parent.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ApiClient.log(e.toString());
        }
        new AlertDialog.Builder(this.parent.activity).setTitle(R.string.app_name)
                .setMessage("version " + version + "\n" + this.parent.activity.getString(R.string.about_text))
                .setPositiveButton(R.string.dialog_ok, null).show();
    }
}
