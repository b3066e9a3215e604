/*
 * Handles changes to the end-hour list preference. It shows the chosen value followed by the hour
 * label as the summary and saves the value under endtime.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client844777.LocalSettingsActivity;
import cn.zhui.client844777.R;

/** Time Listener
  */
public final class EndTimePreferenceListener implements
    Preference.OnPreferenceChangeListener{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public EndTimePreferenceListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference)
  {
      this.activity = localSettingsActivity;
      this.preference = listPreference;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
      // A list preference passes its value as a String, so for "22" the summary reads 22 followed
      // by the localized hour label.
      this.preference.setSummary((String)paramObject + activity.getString(R.string.hour));
      SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client844777_preferences", Context.MODE_PRIVATE).edit();
      localEditor.putString("endtime", (String)paramObject);
      localEditor.commit();
      // Returning true accepts the change, so the list keeps the new selection.
      return true;
  }

}
