/*
 * Reads the AlarmData from the intent and shows its new content in a dialog. The two buttons hand
 * the activity, and for Open the data as well, to listener objects.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmData;
import unnamed.AlarmFinishListener;
import unnamed.AlarmOpenListener;

/** The alert a new-content notification opens: Open shows the item in the app, Cancel closes. */
public final class AlarmAlert extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmData data = (AlarmData) getIntent().getSerializableExtra("AlarmData");
        // setCancelable(false) stops Back and outside touches from closing the dialog, so only one
        // of the two buttons ends it.
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(data.newContent)
                .setPositiveButton(R.string.dialog_ok, new AlarmOpenListener(this, data))
                .setNegativeButton(R.string.dialog_cancel, new AlarmFinishListener(this)).setCancelable(false).show();
    }
}
