/*
 * Refresh callback that starts the view's shake detector; ShakeStopCallback stops the same
 * detector.
 */
package unnamed;

import cn.zhui.client844777.view.CShakeView;

public final class ShakeStartCallback implements RefreshCallback {

    public ShakeStartCallback(CShakeView cshakeview) {
        shakeView = cshakeview;
    }

    @Override
    public final void onRefresh() {
        CShakeView.getShakeDetector(shakeView).start();
    }

    private CShakeView shakeView;
}
