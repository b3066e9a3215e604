/*
 * Handles the vibrate checkbox by showing on or off as its summary and putting the new value under
 * vibrate in a preference editor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client844777.LocalSettingsActivity;
import cn.zhui.client844777.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener
{
   private LocalSettingsActivity activity;
   private CheckBoxPreference preference;

   public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference)
   {
       this.activity = activity;
       this.preference = preference;
   }

   public boolean onPreferenceChange(Preference preference, Object newValue)
   {

       // The checkbox value arrives as a Boolean; true maps to the on label and false to the off
       // label.
       if (((Boolean)newValue).booleanValue())
       {
           this.preference.setSummary(this.activity.getString(R.string.on));
       }
      else
       {
         this.preference.setSummary(this.activity.getString(R.string.off));
       }
       SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client844777_preferences", 0).edit();
       editor.putBoolean("vibrate", (Boolean)newValue);
       // Returning true lets the checkbox keep its new state.
       return true;

   }
}
