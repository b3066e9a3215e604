/*
 * Click handler for one grid cell. It stores the cell's action on the adapter's grid as the
 * pending action, then asks the grid to run its pending action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {
	private GridTextAdapter adapter;
	private ActionItem action;
	
	GridItemClickListener(final GridTextAdapter adapter, 
	    final ActionItem action) {
		this.adapter = adapter;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v) {		
  	// Storing comes first so that the run call below sees this cell's action.
  	CListGridView.setPendingAction(this.adapter.grid, this.action);
  	CListGridView.runPendingAction(this.adapter.grid);
	}
}
