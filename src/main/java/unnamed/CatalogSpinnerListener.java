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
	private FormEntry firstSpinner;
	private FormEntry secondSpinner;

	public CatalogSpinnerListener(ActionView actionview, FormEntry ks1, FormEntry ks2)
	{
		actionView = actionview;
		firstSpinner = ks1;
		secondSpinner = ks2;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
	{
		try
		{
			BaseActivity baseactivity = ActionView.getActivity(actionView);
			int j = ActionView.getActionItem(actionView).zid;
			int k = ActionView.getActionItem(actionView).actionId;
			String s = firstSpinner.field.catalogId;
			String s1 = ((CatalogValue)secondSpinner.values.get(i)).value;
			String s2 = ActionView.getActionItem(actionView).sourceId;
			String s3 = ActionView.getActionItem(actionView).actionParam;
			ActionItem actionitem = ActionView.getActionItem(actionView);
			// Builds server + "/action/Catalog." + extension with ActionID, ZID and CataLogID,
			// then the common params. SourceID and CataValue are added only when non-null.
			// extraParams is appended as is, so it must bring its own leading &.
			String s4 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(baseactivity, actionitem.siteId)))).append("/action/Catalog.").append(AppConfig.pageSuffix).append("?ActionID=").append(k).append("&ZID=").append(j).append("&CataLogID=").append(s).append(AppConfig.getCommonParams(baseactivity)).toString();
			if(s2 != null)
				s4 = (new StringBuilder(String.valueOf(s4))).append("&SourceID=").append(s2).toString();
			if(s1 != null)
				s4 = (new StringBuilder(String.valueOf(s4))).append("&CataValue=").append(s1).toString();
			if(s3 != null)
				s4 = (new StringBuilder(String.valueOf(s4))).append(s3).toString();
			// A negative cacheTime turns the cache flag off; the same value is also passed as the
			// cache time.
			ResultList resultlist = new ResultList(HttpClient.request(baseactivity, s4, actionitem.cacheTime, actionitem.cacheTime >= 0, false));
			if(!resultlist.result.success)
			{
				String s5 = resultlist.result.message;
				actionView.handler.post(new ToastMessageTask(this, s5));
			} else
			if(firstSpinner.widget instanceof Spinner)
			{
				Spinner spinner = (Spinner)firstSpinner.widget;
				int j1 = resultlist.items.size();
				ArrayList arraylist = firstSpinner.values;
				// values is cleared and refilled in place, so it stays index-aligned with the
				// names array. For example, three results fill values 0..2 and names 0..2.
				arraylist.clear();
				ArrayList arraylist1 = new ArrayList();
				for(int k1 = 0; k1 < j1; k1++)
				{
					arraylist.add(resultlist.items.get(k1));
					arraylist1.add(((CatalogValue)resultlist.items.get(k1)).name);
				}

				ArrayAdapter arrayadapter = new ArrayAdapter(ActionView.getActivity(actionView), R.layout.component_spinnertextview, (String[])arraylist1.toArray(new String[0]));
				arrayadapter.setDropDownViewResource(R.layout.component_spinnertextview);
				spinner.setAdapter(arrayadapter);
			}
		}
		catch(Exception exception)
		{
			actionView.handler.post(new ToastErrorTask(this, exception));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview)
	{
	}
}
