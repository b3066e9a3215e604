package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGridView;

public final class ItemChooserListener implements DialogInterface.OnClickListener {

    public ItemChooserListener(CListGridView clistgridview, ApiResult apiresult, Context context, CharSequence acharsequence[]) {
        grid = clistgridview;
        result = apiresult;
        context1 = context;
        items = acharsequence;
    }

    /**
     * Index mapping: below actions.size() opens that action; equal to it loads more unless
     * noRetry is set. For example, with 3 actions, index 3 loads more.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (i < result.actions.size()) {
            ActionLauncher.launch(context1, (ActionItem) result.actions.get(i), null);
        } else if (i == result.actions.size() && !result.noRetry) {
            Thread thread = new Thread(CListGridView.getLoadTask(grid));
            thread.start();
        } else {
            CharSequence acharsequence[] = items;
        }
    }

    private CListGridView grid;
    private ApiResult result;
    private Context context1;
    private CharSequence items[];
}
