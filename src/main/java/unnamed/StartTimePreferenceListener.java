/*
 * Handles changes to the start-hour list preference in the same way the end-hour listener does,
 * but saves the value under starttime.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client844777.LocalSettingsActivity;
import cn.zhui.client844777.R;

public final class StartTimePreferenceListener implements
        Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePreferenceListener(
            LocalSettingsActivity localSettingsActivity,
            ListPreference listPreference) {
        this.activity = localSettingsActivity;
        this.preference = listPreference;
    }

    public final boolean onPreferenceChange(Preference preference,
                                            Object newValue) {
        // The list value is a String, so for "8" the summary reads 8 followed by the hour label.
        this.preference.setSummary((String) newValue
                + activity.getString(R.string.hour));
        SharedPreferences.Editor editor = this.activity
                .getSharedPreferences("cn.zhui.client844777_preferences", 0).edit();
        editor.putString("starttime", (String) newValue);
        editor.commit();
        // Returning true accepts the change.
        return true;
    }
}
