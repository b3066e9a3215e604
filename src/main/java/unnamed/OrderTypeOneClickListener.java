/*
 * Click handler that opens the page for the primary source id. A null or empty id only shows a
 * toast; otherwise it launches an ActionItem with actionId 20 and viewType 10 through
 * ActionLauncher.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.view.WeShopLoginView;

public final class OrderTypeOneClickListener implements View.OnClickListener
{

	private WeShopLoginView loginView;
	
	public OrderTypeOneClickListener(WeShopLoginView view) {
        this.loginView = view;
    }
	
	@Override
	public final void onClick(View v) {
		
		if (MyApplication.primarySourceId == null || "".equals(MyApplication.primarySourceId))
		{
			Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(2131165387),
                    Toast.LENGTH_SHORT).show();
			return;
		}
		
		ActionItem action = new ActionItem();
		action.actionId = 20;
        action.viewType = 10;
        
		// Only the source id differs from OrderTypeTwoClickListener, which reads secondarySourceId
		// instead.
		action.sourceId = MyApplication.primarySourceId;
		ActionLauncher.launch(WeShopLoginView.getActivity(this.loginView), action, null);
    }
}
