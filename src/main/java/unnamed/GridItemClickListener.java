package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {
	private GridTextAdapter holder;
	private ActionItem gGoTo;
	
	GridItemClickListener(final GridTextAdapter holder, 
	    final ActionItem gGoTo) {
		this.holder = holder;
		this.gGoTo = gGoTo;
	}
	
	@Override
	public final void onClick(View v) {		
  	// The action is stored on the grid view first, then run from there.
  	CListGridView.setPendingAction(this.holder.grid, this.gGoTo);
  	CListGridView.runPendingAction(this.holder.grid);
	}
}
