/*
 * Records in the layout's first-states list whether this gallery currently shows its first item.
 * The list slot is chosen by the owning page's pageIndex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.component.ModulePageLayout;

/**
 * @brief 文件说明：GallerySelectionListener 图片切换选中监听
 * @details  ：[implements] android.widget.AdapterView.OnItemSelectedListener
 * @see unnamed.GalleryPageView
 */
final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	private GalleryPageView owner;
	
	GallerySelectionListener(GalleryPageView owner, ModulePageLayout layout) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Selecting position 0 stores true and any other position stores false. For example,
		// swiping to item 3 sets false.
		if(position == 0) {
			ModulePageLayout.getGalleryFirstStates(this.owner.layout).set(this.owner.pageIndex, true);
		} else {
			ModulePageLayout.getGalleryFirstStates(this.owner.layout).set(this.owner.pageIndex, false);
		}
	}

	/**
	 * No selection leaves the stored flag unchanged.
	 */
	@Override
	public final void onNothingSelected(AdapterView parent) {}
}
