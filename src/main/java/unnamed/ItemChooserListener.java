package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGridView;

public final class ItemChooserListener implements DialogInterface.OnClickListener {

    public ItemChooserListener(CListGridView clistgridview, ApiResult apiresult, Context context, CharSequence acharsequence[]) {
        grid = clistgridview;
        result = apiresult;
        this.context = context;
        items = acharsequence;
    }

    /**
     * Index mapping: below actions.size() opens that action; equal to it loads more unless
     * noRetry is set. For example, with 3 actions, index 3 loads more.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        if (which < result.actions.size()) {
            ActionLauncher.launch(context, (ActionItem) result.actions.get(which), null);
        } else if (which == result.actions.size() && !result.noRetry) {
            new Thread(CListGridView.getLoadTask(grid)).start();
        } else {
            CharSequence acharsequence[] = items;
        }
    }

    private CListGridView grid;
    private ApiResult result;
    private Context context;
    private CharSequence items[];
}
