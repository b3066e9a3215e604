package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client844777.view.WeiboDetailPageView;

public final class WeiboDetailMenuListener implements DialogInterface.OnClickListener {
	private WeiboDetailPageView view;
	
	private ApiResult menu;
	
	private Context context;
	
	private CharSequence[] labels;
	
	public WeiboDetailMenuListener(WeiboDetailPageView view, ApiResult menu, Context context, CharSequence[] labels) {
		this.view = view;
		this.menu = menu;
		this.context = context;
		this.labels = labels;
	}
	
	/**
	 * Indices below the action count launch the matching action. The next index (Retry) starts
	 * the load runnable on a new thread, but only when noRetry is false. Every other index has no effect.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.menu.actions.size()) {
			ActionLauncher.launch(this.context, (ActionItem) this.menu.actions.get(which), null);
		} else if (which == this.menu.actions.size() && !this.menu.noRetry) {
			new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
		} else {
			CharSequence[] sources = this.labels;
		}
	}
}
