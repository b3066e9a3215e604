/*
 * Runs on the gallery's handler when the server answers with a failed result, and passes that
 * result to the gallery view's showError together with its activity.
 */
package unnamed;

import cn.zhui.client844777.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GalleryResultPoster implements Runnable {
	private GalleryFetchTask loaderTask;
	/**
	 * The failed result taken from the list info by GalleryFetchTask, handed whole to showError.
	 */
	private ApiResult result;
	private String title;
	
	GalleryResultPoster(GalleryFetchTask loaderTask, ApiResult result, String title) {
		this.loaderTask = loaderTask;
		this.result = result;
		this.title = title;
	}
	
	@Override
	public final void run() {
		loaderTask.galleryView.showError(CListGalleryView.getActivity(loaderTask.galleryView), this.result);
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>(); 
		Map<String, Object> map = new HashMap<String, Object>(); 
		map.put("text", title); 
		list.add(map);
	}
}
