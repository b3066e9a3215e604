/*
 * Background fetch for a CShakeView. It sets loading and fetches with the view's action and shake
 * type. On success it keeps the first cart item and posts the view's show task to its handler. A
 * failed result calls onLoadFailed, and so does any exception, after its stack trace is printed.
 */
package unnamed;

import cn.zhui.client844777.view.CShakeView;

public final class ShakeLoadTask implements Runnable {

    public ShakeLoadTask(CShakeView cshakeview) {
        shakeView = cshakeview;
    }

    @Override
    public final void run() {
        try {
            CShakeView.setLoading(shakeView, true);
            CShakeView.setResult(shakeView, ApiClient.fetchList(CShakeView.getActivity(shakeView), CShakeView.getActionItem(shakeView), "", 0, CShakeView.getShakeType(shakeView), false));
            if (CShakeView.getResult(shakeView).result.success) {
                // An empty item list throws here, which ends in onLoadFailed through the catch.
                CShakeView.setCartItem(shakeView, (CartItem) CShakeView.getResult(shakeView).items.get(0));
                CShakeView.getHandler(shakeView).post(CShakeView.getShowTask(shakeView));
            } else {
                shakeView.onLoadFailed();
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        shakeView.onLoadFailed();
    }

    private CShakeView shakeView;
}
