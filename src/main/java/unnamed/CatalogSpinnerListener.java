/*
 * Refills one spinner from the server when an item is picked. The picked position selects a value
 * from the second entry's values, and that value is sent with the first entry's catalog id. On
 * success, the first entry's values and its Spinner adapter are replaced with the returned catalog
 * values. A failed result or any exception is reported as a toast posted to the view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.ActionView;

import java.util.ArrayList;

//本地化下拉框事件监听
public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final ActionView actionView;
	/**
	 * The entry whose spinner is refilled and whose field supplies the catalog id.
	 */
	private FormEntry firstSpinner;
	/**
	 * Its values list is indexed by the selected position, so its order must match the positions
	 * of the list that was picked from.
	 */
	private FormEntry secondSpinner;

	public CatalogSpinnerListener(ActionView actionview, FormEntry firstSpinner, FormEntry secondSpinner)
	{
		actionView = actionview;
		this.firstSpinner = firstSpinner;
		this.secondSpinner = secondSpinner;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
	{
		try
		{
			BaseActivity baseactivity = ActionView.getActivity(actionView);
			int zid = ActionView.getActionItem(actionView).zid;
			int actionId = ActionView.getActionItem(actionView).actionId;
			String catalogId = firstSpinner.field.catalogId;
			String catalogValue = ((CatalogValue)secondSpinner.values.get(position)).value;
			String sourceId = ActionView.getActionItem(actionView).sourceId;
			String actionParam = ActionView.getActionItem(actionView).actionParam;
			ActionItem actionitem = ActionView.getActionItem(actionView);
			// Builds server + "/action/Catalog." + extension with ActionID, ZID and CataLogID,
			// then the common params. SourceID and CataValue are added only when non-null.
			// actionParam is appended as is, so it must bring its own leading &.
			String url = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(baseactivity, actionitem.siteId)))).append("/action/Catalog.").append(AppConfig.pageSuffix).append("?ActionID=").append(actionId).append("&ZID=").append(zid).append("&CataLogID=").append(catalogId).append(AppConfig.getCommonParams(baseactivity)).toString();
			// With actionId 5, zid 7 and catalogId c, the query starts
			// ?ActionID=5&ZID=7&CataLogID=c and is followed by the common params.
			if(sourceId != null)
				url = (new StringBuilder(String.valueOf(url))).append("&SourceID=").append(sourceId).toString();
			if(catalogValue != null)
				url = (new StringBuilder(String.valueOf(url))).append("&CataValue=").append(catalogValue).toString();
			if(actionParam != null)
				url = (new StringBuilder(String.valueOf(url))).append(actionParam).toString();
			// Caching follows the item's cacheTime. A negative cacheTime turns the cache flag off.
			ResultList resultlist = new ResultList(HttpClient.request(baseactivity, url, actionitem.cacheTime, actionitem.cacheTime >= 0, false));
			if(!resultlist.result.success)
			{
				actionView.handler.post(new ToastMessageTask(this, resultlist.result.message));
			} else
			if(firstSpinner.widget instanceof Spinner)
			{
				Spinner spinner = (Spinner)firstSpinner.widget;
				int count = resultlist.items.size();
				ArrayList values = firstSpinner.values;
				// The values list is cleared and refilled in the same order as the names, so
				// adapter position i maps to values.get(i).
				values.clear();
				ArrayList names = new ArrayList();
				for(int i = 0; i < count; i++)
				{
					values.add(resultlist.items.get(i));
					names.add(((CatalogValue)resultlist.items.get(i)).name);
				}

				ArrayAdapter arrayadapter = new ArrayAdapter(ActionView.getActivity(actionView), R.layout.component_spinnertextview, (String[])names.toArray(new String[0]));
				arrayadapter.setDropDownViewResource(R.layout.component_spinnertextview);
				spinner.setAdapter(arrayadapter);
			}
		}
		catch(Exception exception)
		{
			actionView.handler.post(new ToastErrorTask(this, exception));
		}
	}

	/**
	 * Clearing the selection leaves the first spinner and its values as they are.
	 */
	@Override
	public final void onNothingSelected(AdapterView adapterview)
	{
	}
}
