package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client844777.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener
{
	private ActionView actionView;

	public ActivityResultHandler(ActionView actionview)
	{
		actionView = actionview;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only RESULT_OK is handled. Before loading finishes, the result is stored for
		// ActionButtonsLoader to replay; after that, it is handled at once.
		if(resultCode == Activity.RESULT_OK)
			if(!ActionView.isLoaded(actionView))
			{
				// keep the result until the view has finished loading
				ActionView.setRequestCode(actionView, requestCode);
				ActionView.setResultCode(actionView, resultCode);
				ActionView.setResultIntent(actionView, intent);
				ActionView.setResultPending(actionView, Boolean.valueOf(true));
			} else
			{
				ActionView.setResultPending(actionView, Boolean.valueOf(false));
				actionView.handleActivityResult(requestCode, resultCode, intent);
			}
	}
}
