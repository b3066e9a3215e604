/*
 * Runnable that, when run, clears the MyApplication startup flag through its static setter.
 */
package unnamed;

import cn.zhui.client844777.MyApplication;

public final class StartupTask implements Runnable {
    private MyApplication application;

    public StartupTask(MyApplication application) {
        this.application = application;
    }

    public final void run() {
        MyApplication.setStartupFlag(this.application, false);
    }

}
