/*
 * Parses one link button of the detail page from JSON. The title defaults to empty, and action is
 * built only when an "action" object is present; otherwise it stays null, so callers must check it
 * before launching.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A link button of the item detail page. */
public final class DetailItem implements Serializable {
    public String title = "";
    public ActionItem action;

    public DetailItem(JSONObject o) {
        this.title = o.optString("title", "");
        JSONObject a = o.optJSONObject("action");
        this.action = a == null ? null : new ActionItem(a);
    }
}
