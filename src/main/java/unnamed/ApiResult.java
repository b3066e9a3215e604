/*
 * Holds the StatusInfo block that server answers carry. A null block, or the no-argument
 * constructor, leaves the defaults: not successful, empty message, zero codes and an empty actions
 * list. runCommand fills in message itself after a failed request, and ResultDisplayTask uses
 * actions to choose the alert over a toast.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo block of every server answer.
 */
public final class ApiResult implements Serializable {
    public boolean success;
    public String message = "";
    public int returnCode;
    public int status;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public boolean noRetry;

    public ApiResult() {
    }

    public ApiResult(JSONObject statusInfo) {
        if (statusInfo == null) {
            return;
        }
        this.success = statusInfo.optBoolean("success");
        this.message = statusInfo.optString("message", "");
        this.returnCode = statusInfo.optInt("returnCode");
        this.status = statusInfo.optInt("status");
        // ActionItem.listOf turns the actions array into items a result screen can launch.
        this.actions = ActionItem.listOf(statusInfo.optJSONArray("actions"));
        this.noRetry = statusInfo.optBoolean("noRetry");
    }
}
