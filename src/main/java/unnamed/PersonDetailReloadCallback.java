/*
 * On update, asks PersonDetailPageView to reload the page with the view's own activity.
 */
package unnamed;

import cn.zhui.client844777.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements UpdateCallback
{
	private PersonDetailPageView view;

	public PersonDetailReloadCallback(PersonDetailPageView view)
	{
		this.view = view;
	}

	@Override
	public final void onUpdate()
	{
		PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
	}
}
