/*
 * Loads the list view's next page when scrolling reaches the last row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

public final class ListScrollListener implements OnListScrollListener {
	private CListView listView;
	
	public ListScrollListener(CListView listView) {
		this.listView = listView;	
	}
	
	@Override
	public final void onScroll(int currentFirstVisibleItem, int currentVisibleItemCount, int totalItemCount) {        
		// Only lists longer than the visible rows page, so a list that fits on screen never loads
		// more. Example: first 10, visible 5, total 15 reaches the end.
		if (currentVisibleItemCount < totalItemCount) {
	        if ((currentFirstVisibleItem + currentVisibleItemCount) == totalItemCount) {
	        	// Storing the first visible row stops repeated scroll events at the same spot from
	        	// starting a second load.
	        	if (currentFirstVisibleItem != CListView.getLastFirstVisible(listView)) {
	        		CListView.setLastFirstVisible(this.listView, currentFirstVisibleItem);
	        		// scrolled to the end: load the next page
	        		if (CListView.getPage(listView)  < CListView.getPageCount(listView) && !CListView.isLoading(listView)) {
	        			// Reload false keeps earlier rows; the page is advanced and the footer
	        			// made visible before the load thread starts.
	        			CListView.setReload(listView, false);
	        			CListView.incrementPage(this.listView);
	        			CListView.getFooterView(listView).setVisibility(View.VISIBLE);
	        			new Thread(CListView.createLoadTask(listView)).start();
	        		}
	        	}
	        }
		}
	}
}
