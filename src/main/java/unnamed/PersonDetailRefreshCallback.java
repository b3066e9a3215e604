/*
 * On refresh, passes the detail data currently stored on the view to the activity's updateTitle.
 */
package unnamed;

import cn.zhui.client844777.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements RefreshCallback
{
	private PersonDetailPageView view;

	public PersonDetailRefreshCallback(PersonDetailPageView view)
	{
		this.view = view;
	}

	@Override
	public final void onRefresh()
	{
		PersonDetailPageView.getActivity(this.view).updateTitle(PersonDetailPageView.getDetailData(this.view));
	}
}
