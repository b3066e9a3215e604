/*
 * Posted by PhotoUploadTask when an upload throws; on the handler's thread it sets the picture's
 * progress to 0 and status to 1, then refreshes the adapter.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class UploadFailedRunnable implements Runnable{

	private PhotoUploadTask task;
	
	UploadFailedRunnable(PhotoUploadTask task){
		
		this.task = task;
	}
	
	@Override
	public final void run() {
		
		WeShopEvaluationView.getAdapter(this.task.view).getPic(this.task.position).progress = 0;
		WeShopEvaluationView.getAdapter(this.task.view).getPic(this.task.position).status = 1;
		WeShopEvaluationView.getAdapter(this.task.view).notifyDataSetChanged();
	}

}
