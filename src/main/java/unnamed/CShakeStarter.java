/*
 * Starts the shake detector that CShakeView returns for the view instance this object holds.
 */
package unnamed;

import cn.zhui.client844777.view.CShakeView;

public class CShakeStarter {
	public final CShakeView view;
	
	public CShakeStarter(CShakeView view) {
		this.view = view;
	}
	
	public void start() {
		CShakeView.getShakeDetector(this.view).start();
	}
}
