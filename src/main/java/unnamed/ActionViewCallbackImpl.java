/*
 * Turns a refresh into running the action stored in its ActionData on the ActionView's activity,
 * with null as the second argument.
 */
package unnamed;

import cn.zhui.client844777.view.ActionView;

public final class ActionViewCallbackImpl
        implements RefreshCallback {
    private ActionData data;
    private ActionView view;

    public ActionViewCallbackImpl(ActionView view, ActionData data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onRefresh() {
        // With no action stored, a refresh does nothing.
        if (this.data.action != null) {
            ActionView.getActivity(this.view).runAction(this.data.action, null);
        }
    }
}
