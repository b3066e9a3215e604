/*
 * Gives a city row pressed feedback. On touch down the row takes the click color. On any other
 * action except a move, it returns to the resting color that CityListAdapter.getView gives that
 * row for the current level.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener
{
	private CityListAdapter adapter;
	private int position;

	CityItemTouchListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// Moving keeps the pressed color.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
			paramView.setBackgroundColor(paramView.getResources().getColor(R.color.c_weshop_color_btn_bg_click));
		else if (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE)
			switch (WeShopSelectCityView.getLevel(this.adapter.outerView))
			{
			// At level 1 only row 0, the chosen parent, rests sky blue.
			case 1:
				if (this.position == 0)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.outerView).getString(R.color.c_weshop_list_cell_skyblue_color)));
				else
					paramView.setBackgroundColor(Color.WHITE);
				break;
			// At level 2 row 0 is sky blue, and row 1 is the same color with its "#ff" prefix
			// turned into "#7f". Example: "#ffRRGGBB" becomes "#7fRRGGBB", about half the alpha.
			case 2:
				if (this.position == 0)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.outerView).getString(R.color.c_weshop_list_cell_skyblue_color)));
				else if (this.position == 1)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.outerView).getString(R.color.c_weshop_list_cell_skyblue_color).replace("#ff", "#7f")));
				else
					paramView.setBackgroundColor(Color.WHITE);
				break;
			default:
				paramView.setBackgroundColor(Color.WHITE);
			}
		// Returning false leaves the event unconsumed, so the click listener on the same row still
		// fires.
		return false;
	}
}
