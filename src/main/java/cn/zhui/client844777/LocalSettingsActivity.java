/*
 * Edits the notification settings that CheckNewService reads, using the default preference file
 * and the same keys. onCreate loads the preference screen and sets each summary from its stored
 * value. It then attaches one listener per preference; each listener receives this activity and
 * its preference, and the public interval arrays let it map a value to its label.
 */
package cn.zhui.client844777;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/** The notification settings: background check on/off, interval, quiet hours and vibration. */
public final class LocalSettingsActivity extends PreferenceActivity {
    /**
     * Parallel arrays: intervalNames[i] is the label for intervalValues[i].
     */
    public String[] intervalValues;
    public String[] intervalNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        this.intervalValues = getResources().getStringArray(R.array.interval_values);
        this.intervalNames = getResources().getStringArray(R.array.interval_names);
        CheckBoxPreference bg = (CheckBoxPreference) findPreference("bgnotification");
        bg.setSummary(bg.isChecked() ? R.string.on : R.string.off);
        bg.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, bg));
        ListPreference interval = (ListPreference) findPreference("interval");
        // findIndexOfValue returns -1 when the stored value is not in the list, for example when
        // nothing is saved yet. Math.max turns that into 0, the first label.
        interval.setSummary(this.intervalNames[Math.max(0, interval.findIndexOfValue(interval.getValue()))]);
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        // Hours show as the stored value followed by the hour string.
        start.setSummary(start.getValue() + getString(R.string.hour));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.hour));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.on : R.string.off);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
    }
}
