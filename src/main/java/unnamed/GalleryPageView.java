/*
 * Builds a gallery page and registers it in two per-gallery state lists held by the shared
 * ModulePageLayout. Its touch and selection listeners then write this page's slot in those lists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyGallery;

/**
 * @brief 文件说明：GalleryPageView 图片切换界面
 * @details  ：[implements] 无
 */
public final class GalleryPageView extends LinearLayout
{
	final ModulePageLayout layout;
	public MyGallery gallery;
	private RelativeLayout controlBar;
	boolean autoPlay = true;
	int pageIndex;
	
	public GalleryPageView(ModulePageLayout layout, Context context) {
		super(context);
		
		this.layout = layout;
		
		this.inflate(context, R.layout.page_gallery, this);
		
		gallery = (MyGallery) this.findViewById(R.id.picGallery);
		controlBar = (RelativeLayout) this.findViewById(R.id.galleryControlBar);
		controlBar.setVisibility(View.GONE);
		
    	gallery.setSpacing(-1);
    	
		// Both lists get one entry per gallery and are indexed with the same pageIndex, so every
		// gallery must append to both. For example, the third gallery created sees a size of 3 and
		// takes index 2.
		ModulePageLayout.getGalleryTouchStates(layout).add(false);
		ModulePageLayout.getGalleryFirstStates(layout).add(true);
		pageIndex = ModulePageLayout.getGalleryTouchStates(layout).size()-1;
		
	    // Listeners are attached after pageIndex is set; they read owner.pageIndex each time they
	    // fire.
	    gallery.setOnTouchListener(new GalleryTouchListener(this, this.layout));
	    gallery.setOnItemSelectedListener(new GallerySelectionListener(this, this.layout));
	}
	
}
