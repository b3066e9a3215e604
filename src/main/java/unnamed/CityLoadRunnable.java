/*
 * Runs on the worker thread started by CityItemClickListener and asks ApiClient for the sub-cities
 * of the tapped row's code. A failed status, or a result whose hasMore is false, is reported in an
 * alert built on the UI thread. Otherwise it opens a new activity one level deeper, passing the
 * fetched list with the chosen cities in front and a copy of the chosen path. The shared pre-city
 * list ends the call as it began.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadRunnable
	implements Runnable
{
	private CityItemClickListener clickListener;

	CityLoadRunnable(CityItemClickListener paramCityItemClickListener)
	{
		this.clickListener = paramCityItemClickListener;
	}

	public final void run()
	{
		try
		{
			// The tapped row's code selects which sub-cities the server returns.
			CityListResult localCityListResult = ApiClient.getCityList(WeShopSelectCityView.getActivity(this.clickListener.adapter.outerView), ((CityItem)this.clickListener.adapter.cities.get(this.clickListener.position)).code);
			if (!localCityListResult.status.success)
			{
				WeShopSelectCityView.getActivity(this.clickListener.adapter.outerView).runOnUiThread(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(WeShopSelectCityView.getActivity(CityLoadRunnable.this.clickListener.adapter.outerView)).setIcon(2130837662).setTitle(R.string.c_alert_hint).setMessage(localCityListResult.status.message).setNeutralButton(R.string.c_alert_ok, new CityErrorDialogListener(CityLoadRunnable.this)).show();
                    }
                });
			}
			else if (localCityListResult.hasMore)
			{
				// Open the next level with the chosen cities prepended to the list
				WeShopSelectCityView.getPreCities(this.clickListener.adapter.outerView).add(this.clickListener.adapter.cities.get(this.clickListener.position));
				Intent localIntent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.outerView),BaseActivity.class);
				Bundle localBundle = new Bundle();
				// Example: with path [A] and tapped city B, the pre-city list is [A, B], and a
				// fetched list [C, D] becomes [A, B, C, D], so the next screen lists its parents
				// first.
				localCityListResult.cities.addAll(0, WeShopSelectCityView.getPreCities(this.clickListener.adapter.outerView));
				localBundle.putSerializable("cityListInfo", localCityListResult);
				// The next screen's level is one more than this one's, which marks its first rows
				// as parents.
				localBundle.putInt("level", WeShopSelectCityView.getLevel(this.clickListener.adapter.outerView) + 1);
				// A clone is passed, so the next screen keeps [A, B] after the next line removes B
				// from this screen's list.
				localBundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.clickListener.adapter.outerView).clone());
				// Removing the last entry undoes the add above, so this screen's path stays [A]
				// when the user backs out.
				WeShopSelectCityView.getPreCities(this.clickListener.adapter.outerView).remove(WeShopSelectCityView.getPreCities(this.clickListener.adapter.outerView).size() - 1);
				localIntent.putExtras(localBundle);
				ActionItem localActionItem = new ActionItem();
				localActionItem.actionId = 200005;
				localIntent.putExtra("ActionItem", localActionItem);
				// Started for a result with request code 60234, so the deeper screen's result
				// comes back to this activity.
				WeShopSelectCityView.getActivity(this.clickListener.adapter.outerView).startActivityForResult(localIntent, 60234);
			}
			else
			{
				WeShopSelectCityView.getActivity(this.clickListener.adapter.outerView).runOnUiThread(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(WeShopSelectCityView.getActivity(CityLoadRunnable.this.clickListener.adapter.outerView)).setIcon(2130837662).setTitle(R.string.c_alert_hint).setMessage(R.string.weshop_alert_i_haveno_subcity_tip).setNeutralButton(R.string.c_alert_ok, new NoSubCityDialogListener(CityLoadRunnable.this)).show();
                    }
                });
			}
			// Dismissed on both success and failure. The catch dismisses it too and only logs
			// network or parse exceptions.
			WeShopSelectCityView.getLoadingDialog(this.clickListener.adapter.outerView).dismiss();
		}
		catch (Exception localException)
		{
			WeShopSelectCityView.getLoadingDialog(this.clickListener.adapter.outerView).dismiss();
			localException.printStackTrace();
		}
	}
}
