/*
 * Click handler for the list's load-more row. It clears the load-complete flag, hides the row's
 * title and update time, and shows its progress bar. It then calls beginLoad and starts the
 * load-more task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListFullView;

//载入更多微博
final class RetryLoadClickListener implements android.view.View.OnClickListener
{
	private WeiboListAdapter adapter;

	RetryLoadClickListener(WeiboListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		// While this flag is false, the adapter keeps giving the special row this retry form and
		// listener each time it binds it.
		CListFullView.setLoadComplete(adapter.listView, false);
		view.findViewById(R.id.component_weibo_item_title).setVisibility(View.GONE);
		view.findViewById(R.id.component_weibo_item_updatetime).setVisibility(View.GONE);
		view.findViewById(R.id.component_weibo_item_progress_bar).setVisibility(View.VISIBLE);
		CListFullView.beginLoad(adapter.listView);
		(new Thread(CListFullView.getLoadMoreTask(adapter.listView))).start();
	}
}
