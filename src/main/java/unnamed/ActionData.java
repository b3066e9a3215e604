/*
 * Parses one JSON answer into a Serializable holder. The status comes from StatusInfo, string
 * fields default to empty strings, entries become ActionEntry objects, the actions go through
 * ActionItem.listOf, and a single action is optional.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A form (type 0: entries and action buttons) or a read-only page, as /action/Action answers it. */
public final class ActionData implements Serializable {
    public int type;
    public String title;
    /** The shared page's link (a share form's answer). */
    public String link;
    public ArrayList entries = new ArrayList();
    public ArrayList actions;
    public ActionItem action;
    public ApiResult result;

    public ActionData(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        // A missing type reads as 0, which is the form type.
        this.type = o.optInt("type");
        this.title = o.optString("title", "");
        this.link = o.optString("link", "");
        JSONArray a = o.optJSONArray("entries");
        // The null check in the loop condition makes a missing entries array give an empty list
        // instead of an exception.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.entries.add(new ActionEntry(a.optJSONObject(i)));
        }
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
        JSONObject act = o.optJSONObject("action");
        // action stays null when the key is absent, unlike actions, which is always a list.
        this.action = act == null ? null : new ActionItem(act);
    }
}
