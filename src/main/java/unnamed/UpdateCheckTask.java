/*
 * Runnable behind the options menu's update check. It requests the server's update page, parses
 * the reply into UpdateInfo and posts one of three result tasks to the options activity's handler.
 */
package unnamed;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.R;

final class UpdateCheckTask implements Runnable {
    final ItemClickListener owner;

    UpdateCheckTask(ItemClickListener itemClickListener) {
        this.owner = itemClickListener;
    }

    public final void run() {
        try {
            OptionListActivity activity = owner.adapter.activity;
            // The URL is the server base, then /utility/Update., the page suffix and the common
            // query parameters.
            String urlString = (AppConfig.getServerUrl(activity, "") + "/utility/Update." + AppConfig.pageSuffix + "?" + AppConfig
                    .getCommonParams(activity));
            UpdateInfo info = new UpdateInfo(HttpClient.request(activity, urlString, 0, true, true));
            if (info.status.success) {
                String txt = (activity.getString(R.string.success) + "\uff1a"
                        + activity.getString(R.string.update_server_ver) + "\n"
                        + activity.getString(R.string.update_ver) + "\uff1a"
                        + info.version + "\n" + activity.getString(R.string.update_note)
                        + "\uff1a" + info.note);
                String url = info.downloadUrl;
                this.owner.adapter.activity.handler.post(new UpdateSuccessTask(this,
                        txt, url));
            } else {
                this.owner.adapter.activity.handler.post(new UpdateFailedTask(this,
                        info));
            }
        } catch (Exception e) {
            this.owner.adapter.activity.handler.post(new UpdateErrorTask(this, e));
        }
    }
}
