/*
 * Runs as an AsyncTask. doInBackground fetches the group with ApiClient.get, and onPostExecute, on
 * the main thread, either reports the failure or launches the group's first item through
 * ActionLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import cn.zhui.client844777.R;

/**
 * Loads the action items of group N (/action/ActionItems) and opens them as a home group opens: the
 * first one, with the whole group as tabs when there are several. A failure shows the server's message.
 */
public final class ActionGroupTask extends AsyncTask<Object, Void, JSONObject> {
    private final Context context;
    private final int groupId;

    public ActionGroupTask(Context context, int groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {
        try {
            return ApiClient.get(this.context, "/action/ActionItems", "ActionGroupID=" + this.groupId);
        } catch (Exception e) {
            ApiClient.error("AppDebug", "action group " + this.groupId, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject o) {
        // A null answer and an unsuccessful status both end here. The message is the networkError
        // string for a null answer and the server's message for an unsuccessful status.
        ApiResult status = o == null ? null : new ApiResult(o.optJSONObject("StatusInfo"));
        if (status == null || !status.success) {
            // Showing the error needs an Activity; with any other Context the failure is dropped
            // without a message.
            if (this.context instanceof Activity) {
                ActionLauncher.showError((Activity) this.context, status == null ? this.context.getString(R.string.networkError) : status.message, status);
            }
            return;
        }
        ResultGroup group = new ResultGroup(o);
        // An empty group opens nothing. A single item opens without tabs, and two or more items
        // pass an InnerItem holding the whole group.
        if (group.items.size() > 0) {
            ActionLauncher.launch(this.context, (ActionItem) group.items.get(0), group.items.size() > 1 ? new InnerItem(true, group, null) : null);
        }
    }
}
