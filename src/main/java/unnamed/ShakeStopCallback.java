/*
 * Cancel callback that stops the shake detector of its CShakeView, the counterpart of
 * ShakeStartCallback, which starts it.
 */
package unnamed;

import cn.zhui.client844777.view.CShakeView;

public final class ShakeStopCallback implements Cancelable {

    public ShakeStopCallback(CShakeView cshakeview) {
        shakeView = cshakeview;
    }

    @Override
    public final void onCancel() {
        CShakeView.getShakeDetector(shakeView).stop();
    }

    private CShakeView shakeView;
}
