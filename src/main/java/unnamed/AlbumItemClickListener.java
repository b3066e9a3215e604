/*
 * Opens the album screen for the page's product when a gallery item is clicked. It hands over
 * every image of the item as a String array under "piclist", plus "isExtends" set to true. The
 * clicked position is not passed, so the album gets no starting index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.AlbumActivity;
import cn.zhui.client844777.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	private WeShopDetailPageView view;
	
	public AlbumItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", WeShopDetailPageView.getDetail(this.view).item.images.toArray(new String[0]));
		WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}

}
