/*
 * Handles a change of the check interval. It shows the matching interval name as the summary and
 * saves the raw value under interval. When notifytype is "http", it restarts CheckNewService by
 * stopping and then starting it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client844777.CheckNewService;
import cn.zhui.client844777.LocalSettingsActivity;
import cn.zhui.client844777.R;

public final class IntervalPreferenceListener implements
        Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public IntervalPreferenceListener(LocalSettingsActivity localSettingsActivity,
                                      ListPreference listPreference) {
        this.activity = localSettingsActivity;
        this.preference = listPreference;
    }

    public final boolean onPreferenceChange(Preference paramPreference,
                                            Object newValue) {
        int i;
        // intervalValues and intervalNames are parallel arrays. The loop stops at the first of the
        // three values equal to the new one, so if the new value equals intervalValues[1], the
        // summary is intervalNames[1].
        for (i = 0; i < 3 && !this.activity.intervalValues[i].equals(newValue); i++) {
        }
        this.preference.setSummary(this.activity.intervalNames[i]);
        SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client844777_preferences", Context.MODE_PRIVATE).edit();
        localEditor.putString("interval", (String) newValue);
        localEditor.commit();
        // With any other notifytype, the new interval is only saved.
        if (this.activity.getString(R.string.notifytype).equals("http")) {
            this.activity.stopService(new Intent(this.activity,
                    CheckNewService.class));
            this.activity.startService(new Intent(this.activity,
                    CheckNewService.class));
        }
        return true;
    }
}
