/*
 * Initializes the PhoneGap activity held by the given PhoneGapInitializer. Only after that does it
 * register the plugin service on that activity's app view plugin manager.
 */
package unnamed;

import cn.zhui.client844777.PhoneGap;

final class AddPluginServiceRunnable implements Runnable {
	private PhoneGapInitializer wrapper;

	AddPluginServiceRunnable(PhoneGapInitializer initializer) {
		wrapper = initializer;
	}

	public final void run() {
		PhoneGap.initialize(wrapper.activity);
		PhoneGap.getAppView(wrapper.activity).pluginManager.addService("PhoneGapZhuiPlugin",
				"cn.zhui.client844777.PhoneGapZhuiPlugin");
	}
}
