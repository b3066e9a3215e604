/*
 * Forwards each spinner selection to the controller and records in the layout's
 * gallery-first-states list, at the controller's flagKey, whether the first item is now selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.component.ModulePageLayout;

public final class ModuleSpinnerSelectListener implements
		AdapterView.OnItemSelectedListener {
	
	private ModulePageLayout layout;
	private SpinnerController controller;
	
	public ModuleSpinnerSelectListener(ModulePageLayout layout, SpinnerController controller) {
		this.layout = layout;
		this.controller = controller;
	}

	
	/* 选择 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		
		/* 行为 */
		controller.select(index);
		
		// 设定标记
		if (index == 0) {
			// For example, index 0 stores true and index 3 stores false; onNothingSelected changes
			// nothing.
			ModulePageLayout.getGalleryFirstStates(layout).set(controller.flagKey, true);
		} else {
			ModulePageLayout.getGalleryFirstStates(layout).set(controller.flagKey, false);
		}
	
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
	

}
