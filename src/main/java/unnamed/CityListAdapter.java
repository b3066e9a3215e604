/*
 * Backs the city selection list with a list of CityItem rows that it shares with its listeners.
 * For each row, getView reuses or inflates a row view, sets the name and colors it by the view's
 * level. It then attaches a new touch and click listener bound to that position. Those listeners
 * read outerView and cities back from this adapter when they fire, so a tap acts on whatever row
 * the list holds at that position at that time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
	/**
	 * Enclosing view whose static accessors give the listeners the level, activity, loading dialog
	 * and pre-city list.
	 */
	final WeShopSelectCityView outerView;
	/**
	 * Holds the list passed to the constructor itself, not a copy, so changes made by the caller
	 * show up here.
	 */
	public ArrayList cities;
	private LayoutInflater inflater;

	public CityListAdapter(WeShopSelectCityView paramWeShopSelectCityView,Context paramContext, ArrayList paramArrayList)
	{
		this.outerView = paramWeShopSelectCityView;
		this.cities = new ArrayList();
		this.cities = paramArrayList;
		this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
	}

	public final int getCount()
	{
		return this.cities.size();
	}

	public final Object getItem(int paramInt)
	{
		return this.cities.get(paramInt);
	}

	/**
	 * The position doubles as the row id.
	 */
	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		CityItem localCityItem = (CityItem)this.cities.get(paramInt);
		// A null entry returns the recycled view unchanged, or null if there was none.
		if (localCityItem != null)
		{
			CityViewHolder localCityViewHolder;
			// A recycled view is reused only when its tag is a CityViewHolder; anything else is
			// inflated anew.
			if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof CityViewHolder)))
			{
				localCityViewHolder = new CityViewHolder(this, (byte)0);
				paramView = this.inflater.inflate(R.layout.weshop_selectcity_item, null);
				localCityViewHolder.nameView = ((TextView)paramView.findViewById(R.id.city_name_text_view));
				paramView.setTag(localCityViewHolder);
			}
			else
			{
				localCityViewHolder = (CityViewHolder)paramView.getTag();
			}
			// An empty name skips setText, so a reused view keeps the text it last showed.
			if (!localCityItem.name.equals(""))
				localCityViewHolder.nameView.setText(localCityItem.name);
			// Listeners are created on every bind so they carry this position, not the one the
			// recycled view was first bound to.
			paramView.setOnTouchListener(new CityItemTouchListener(this,paramInt));
			// The rows of the already chosen parent cities are highlighted
			switch (WeShopSelectCityView.getLevel(this.outerView))
			{
			case 1:
				if (paramInt == 0)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.outerView).getString(R.color.c_weshop_list_cell_skyblue_color)));
				else
					paramView.setBackgroundColor(Color.WHITE);
				break;
			case 2:
				if (paramInt == 0)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.outerView).getString(R.color.c_weshop_list_cell_skyblue_color)));
				else if (paramInt == 1)
					paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.outerView).getString(R.color.c_weshop_list_cell_skyblue_color).replace("#ff", "#7f")));
				else
					paramView.setBackgroundColor(Color.WHITE);
				break;
			default:
				paramView.setBackgroundColor(Color.WHITE);
			}
			paramView.setOnClickListener(new CityItemClickListener(this,paramInt));
		}
		return paramView;
	}
}
