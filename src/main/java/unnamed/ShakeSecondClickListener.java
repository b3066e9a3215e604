/*
 * Click handler for the second shake layout. It launches the first action of the result stored on
 * the shake view, using the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CShakeView;

final class ShakeSecondClickListener implements View.OnClickListener {
    private CShakeViewUpdater parent;

    ShakeSecondClickListener(CShakeViewUpdater parent) {
      super();
      this.parent = parent;
   }

   public final void onClick(View v) {
      ActionLauncher.launch(CShakeView.getActivity(this.parent.view), (ActionItem)CShakeView.getShakeResult(this.parent.view).actions.get(0), null);
   }
}
