/*
 * Stores the given Menu on the view and reloads it. true is passed only when the view's OrgURL is
 * not the empty string.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client844777.view.ContentShowView;

public class ContentShowMenuHelper {
	public final ContentShowView view;
	
	public ContentShowMenuHelper(ContentShowView view) {
		this.view = view;
	}
	
	public void applyMenu(Menu menu) {
		this.view.mMenu = menu;
		view.reloadMenu(!view.OrgURL.equals(""));
	}
}
