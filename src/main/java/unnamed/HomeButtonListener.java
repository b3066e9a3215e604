/*
 * Home button handler that goes back to the main activity from a list view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;
import cn.zhui.client844777.view.CListView;

public final class HomeButtonListener implements View.OnClickListener{
	private CListView listView;
	
	public HomeButtonListener(CListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onClick (View v) {
		 Intent intent;
         intent = new Intent(CListView.getActivity(this.listView), main.class);  
         // CLEAR_TOP together with SINGLE_TOP brings an existing main activity to the front and
         // closes the activities above it, instead of creating a new instance.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         CListView.getActivity(listView).startActivity(intent);
	}
}
