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

   public VibratePreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
   {
       this.activity = paramLocalSettingsActivity;
       this.preference = paramCheckBoxPreference;
   }

   /**
    * Switches the summary between the on and off strings and stages vibrate in an editor.
    */
   public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
   {

       if (((Boolean)paramObject).booleanValue())
       {
           this.preference.setSummary(this.activity.getString(R.string.on));
       }
      else
       {
         this.preference.setSummary(this.activity.getString(R.string.off));
       }
       SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client844777_preferences", 0).edit();
       localEditor.putBoolean("vibrate", (Boolean)paramObject);
       // Returns true so the CheckBoxPreference stores the new value itself.
       return true;

   }
}
