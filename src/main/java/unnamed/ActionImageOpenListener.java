/*
 * On click, starts ImageViewDialogActivity from the action view's activity and passes the entry's
 * sourceId as the SourceID extra, so the dialog shows that entry's image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ImageViewDialogActivity;
import cn.zhui.client844777.view.ActionView;

//显示大图
public final class ActionImageOpenListener implements android.view.View.OnClickListener
{
	private ActionView actionView;
	/**
	 * The sourceId is read at click time, so it reflects the entry as it is then.
	 */
	private ActionEntry actionEntry;

	public ActionImageOpenListener(ActionView actionview, ActionEntry entry)
	{
		actionView = actionview;
		actionEntry = entry;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", actionEntry.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
