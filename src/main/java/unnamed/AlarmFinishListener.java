/*
 * Closes the alarm alert activity when any button of its dialog is pressed, whatever button index
 * is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.AlarmAlert;

public final class AlarmFinishListener implements DialogInterface.OnClickListener {
    private AlarmAlert alert;

    public AlarmFinishListener(AlarmAlert alarmAlert) {
        this.alert = alarmAlert;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        this.alert.finish();
    }
}
