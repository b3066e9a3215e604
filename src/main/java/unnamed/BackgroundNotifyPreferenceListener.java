/*
 * Reacts to the background-notification checkbox by starting or stopping the notification service
 * and saving the choice. The string resource notifytype picks the service. A value of "http" means
 * CheckNewService and "socket" means TuisongService. Any other value starts or stops no service
 * but still updates the summary and the saved flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client844777.CheckNewService;
import cn.zhui.client844777.LocalSettingsActivity;
import cn.zhui.client844777.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements
        Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference) {
        this.activity = paramLocalSettingsActivity;
        this.preference = paramCheckBoxPreference;
    }

    public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        // Opens the same private preference file that the other settings listeners in this package
        // write to.
        SharedPreferences localSharedPreferences = this.activity.getSharedPreferences("cn.zhui.client844777_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();

        // A checkbox passes its new value as a Boolean. True starts the selected service and
        // stores true under bgnotification; false stops it and stores false.
        if (((Boolean) paramObject).booleanValue()) {
            if (this.activity.getString(R.string.notifytype).equals("http"))
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
              if (this.activity.getString(R.string.notifytype).equals("socket"))
                  this.activity.startService(new Intent(this.activity, TuisongService.class));
              this.preference.setSummary(this.activity.getString(R.string.on));
              localEditor.putBoolean("bgnotification", true);
          } else {
            if (this.activity.getString(R.string.notifytype).equals("http"))
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
              if (this.activity.getString(R.string.notifytype).equals("socket"))
                 this.activity.stopService(new Intent(this.activity, TuisongService.class));
              this.preference.setSummary(this.activity.getString(R.string.off));
              localEditor.putBoolean("bgnotification", false);
          }
        // commit writes synchronously before the change is accepted.
        localEditor.commit();

          // Returning true lets the checkbox keep its new checked state.
          return true;

    }
}
