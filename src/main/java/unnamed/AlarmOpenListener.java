/*
 * Handles the alarm dialog button that opens the main activity. It copies the alarm's identifiers
 * and new content from the AlarmData into intent extras, starts main, then finishes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client844777.AlarmAlert;
import cn.zhui.client844777.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
    private AlarmData alarmData;
    private AlarmAlert alert;

    public AlarmOpenListener(AlarmAlert alarmAlert, AlarmData data) {
        this.alert = alarmAlert;
        this.alarmData = data;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {

        Intent intent = new Intent(this.alert, main.class);
        // So main can start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each AlarmData field goes under its own fixed key: ints for the ids and type, a long for
        // the last id and a string for the content.
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", this.alarmData.scid);
        bundle.putInt("SoftID", this.alarmData.softId);
        bundle.putLong("NewLastID", this.alarmData.newLastId);
        bundle.putString("NewContent", this.alarmData.newContent);
        bundle.putInt("ZhuiType", this.alarmData.zhuiType);
        bundle.putInt("ZhuiID", this.alarmData.zhuiId);
        intent.putExtras(bundle);
        this.alert.startActivity(intent);
        // The alert finishes only after startActivity, so the new activity is launched while its
        // context is still alive.
        this.alert.finish();
    }
}
