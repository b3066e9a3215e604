/*
 * GridLoadTask posts this when a fetched page reports failure. It passes the grid's activity and
 * the failed result to the grid's showFailure.
 */
package unnamed;

import cn.zhui.client844777.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridLoadSuccessRunnable implements Runnable {

    /**
     * message is the failed result's own message, taken by GridLoadTask.
     */
    GridLoadSuccessRunnable(GridLoadTask gridloadtask, ApiResult apiresult, String message) {
        task = gridloadtask;
        result = apiresult;
        text = message;
    }

    @Override
    public final void run() {
        task.grid.showFailure(CListGridView.getActivity(task.grid), result);
        ArrayList arraylist = new ArrayList();
        HashMap hashmap = new HashMap();
        hashmap.put("text", text);
        arraylist.add(hashmap);
    }

    private GridLoadTask task;
    private ApiResult result;
    private String text;
}
