/*
 * Uploads one picture from the evaluation view's adapter, chosen by its position, and records the
 * outcome in the view. The constructor resets that entry's status and progress, doInBackground
 * builds and sends the file, and onPostExecute appends the result and sets progress to 100. If
 * building or sending throws, UploadFailedRunnable is posted to the view's handler to mark the
 * entry as failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask<Object, Void, UploadResult>{

	final WeShopEvaluationView view;
	
	int position;
	private UploadResult result;
	
	public PhotoUploadTask(WeShopEvaluationView view, int position){
		
		this.view = view;
		this.position = position;
		
		// The reset happens at construction on the caller's thread, so the entry shows as pending
		// before execute runs.
		WeShopEvaluationView.getAdapter(this.view).getPic(this.position).status = 0;
		WeShopEvaluationView.getAdapter(this.view).getPic(this.position).progress = 0;
		WeShopEvaluationView.getAdapter(this.view).notifyDataSetChanged();
	}
	
	@Override
	protected final UploadResult doInBackground(Object[] params) {
		
		return this.uploadPhoto();
	}

	@Override
	protected final void onPostExecute(UploadResult result) {
		
		// Also reached when the upload threw; result is then null and is appended as such.
		WeShopEvaluationView.getUploadResults(this.view).add(result);
		WeShopEvaluationView.getAdapter(this.view).getPic(this.position).progress = 100;
		WeShopEvaluationView.getAdapter(this.view).notifyDataSetChanged();
	}
	
	private UploadResult uploadPhoto(){
		
		try{
			byte[] data = null;
			// Only type 1 entries are decoded from the resolved file and re-encoded. For other
			// types data stays null and only the path string goes into the UploadFile.
			if (WeShopEvaluationView.getAdapter(this.view).getPic(this.position).type == 1){
				Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView.resolvePath(this.view, WeShopEvaluationView.getAdapter(this.view).getPic(this.position).path));
				data = DisplayUtil.bitmapToBytes(bitmap, false);
			}
			
			UploadFile file = new UploadFile("Camera.jpg", data,WeShopEvaluationView.getAdapter(this.view).getPic(this.position).path + "", "image/jpeg");
			
			BaseActivity activity = WeShopEvaluationView.getActivity(this.view);
			Handler handler = WeShopEvaluationView.getHandler(this.view);
			String url = AppConfig.getServerUrl(activity, "") + "/api/PicUpload." + AppConfig.pageSuffix;
			String postData = "itemId=0&picType=2" + AppConfig.getCommonParams(activity);
			
			// The view's handler, adapter and this picture entry are passed to the upload call
			// along with the file.
			this.result = new UploadResult(HttpClient.upload(activity,url, postData, new UploadFile[] { file }, handler, WeShopEvaluationView.getAdapter(this.view), WeShopEvaluationView.getAdapter(this.view).getPic(this.position)));
			
		}catch(Exception e){
			e.printStackTrace();
			WeShopEvaluationView.getHandler(this.view).post(new UploadFailedRunnable(this));
		}
		
		return this.result;
	}
}
