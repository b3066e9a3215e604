/*
 * Handles a tap on one city row by comparing the row's position with the view's level. Rows at or
 * past the level are choices, and rows before it are the parent cities already chosen, shown at
 * the top.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client844777.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener
{
	final CityListAdapter adapter;
	final int position;

	CityItemClickListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View paramView)
	{
		WeShopSelectCityView.getLoadingDialog(this.adapter.outerView).show();
		// Example: at level 1, row 0 is the chosen parent, and rows 1 and up are choices; at level
		// 2, rows 0 and 1 are parents.
		if (this.position >= WeShopSelectCityView.getLevel(this.adapter.outerView))
		{
			if (WeShopSelectCityView.getLevel(this.adapter.outerView) < 2)
			{
				// Below level 2 the sub-cities are fetched by CityLoadRunnable on a new thread,
				// not on the UI thread.
				new Thread(new CityLoadRunnable(this)).start();
			}
			else
			{
				// At level 2 the choice is final. It is appended to the shared pre-city list, and
				// the whole path goes back to the caller under "preCity" with result code 10000.
				WeShopSelectCityView.getPreCities(this.adapter.outerView).add(this.adapter.cities.get(this.position));
				Intent localIntent = new Intent();
				Bundle localBundle = new Bundle();
				localBundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.outerView));
				localIntent.putExtras(localBundle);
				WeShopSelectCityView.getActivity(this.adapter.outerView).setResult(10000, localIntent);
				WeShopSelectCityView.getActivity(this.adapter.outerView).finish();
			}
		}
		else if (this.position != 1)
		{
			if (this.position == 0)
			{
				// Row 0 sets result 10001 before closing only at level 2; at level 1 it closes
				// with no result set.
				if (WeShopSelectCityView.getLevel(this.adapter.outerView) == 2)
					WeShopSelectCityView.getActivity(this.adapter.outerView).setResult(10001);
				WeShopSelectCityView.getActivity(this.adapter.outerView).finish();
			}
		}
		else
			WeShopSelectCityView.getActivity(this.adapter.outerView).finish();
		// Reached on every path, including right after the loader thread has been started.
		WeShopSelectCityView.getLoadingDialog(this.adapter.outerView).dismiss();
	}
}
