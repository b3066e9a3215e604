/*
 * Close button of the module page error dialog; it finishes the whole hosting activity rather than
 * only dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ModulePageView;

final class ModulePageErrorCloseListener implements DialogInterface.OnClickListener
{
	private ModulePageErrorDialog dialog;

	ModulePageErrorCloseListener(ModulePageErrorDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		ModulePageView.getActivity(this.dialog.loader.view).finish();
	}
}
