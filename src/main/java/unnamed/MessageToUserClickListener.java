/*
 * Click handler that opens action 240 for a given user id through MessageOpenTask in mode 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopFinishView;

public final class MessageToUserClickListener implements View.OnClickListener{

	private WeShopFinishView view;
	private long uid;
	
	public MessageToUserClickListener(WeShopFinishView view, long uid){
		
		this.view = view;
		this.uid = uid;
	}
	
	@Override
	public final void onClick(View v) {

		ActionItem message = new ActionItem();
		message.actionId = 240;
		// The parameter starts with an ampersand, so uid 42 gives "&toUID=42".
		message.actionParam = "&toUID=" + uid;
		new MessageOpenTask(WeShopFinishView.getActivity(this.view), message, 0, null, null, null).execute();
	}
}
