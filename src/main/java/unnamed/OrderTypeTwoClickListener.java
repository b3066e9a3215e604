/*
 * Click handler that opens the page for the secondary source id. A null or empty id only shows a
 * toast; otherwise it launches an ActionItem with actionId 20, viewType 10 and that source id
 * through ActionLauncher, from the login view's activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.view.WeShopLoginView;

public final class OrderTypeTwoClickListener implements View.OnClickListener {

    private WeShopLoginView loginView;

    public OrderTypeTwoClickListener(WeShopLoginView view) {
        loginView = view;
    }

    @Override
    public final void onClick(View v) {
        // Both source ids use the same missing-id message resource.
        if ((MyApplication.secondarySourceId == null) || "".equals(MyApplication.secondarySourceId)) {
            Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView)
                            .getResources().getString(2131165387),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        ActionItem action = new ActionItem();
        action.actionId = 20;
        action.viewType = 10;

        action.sourceId = MyApplication.secondarySourceId;
        ActionLauncher.launch(WeShopLoginView.getActivity(loginView), action, null);
    }
}
