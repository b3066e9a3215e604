/*
 * Parses one home-page group: title, icon URL and its action items.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A home-page group of action items.
 */
public final class ResultGroup implements Serializable {
    public String title = "";
    public String iconUrl = "";
    /**
     * A raw list; the parsing constructor fills it through ActionItem.listOf.
     */
    public ArrayList items = new ArrayList();

    public ResultGroup() {
    }

    /**
     * Missing strings become "".
     */
    public ResultGroup(JSONObject o) {
        this.title = o.optString("title", "");
        this.iconUrl = o.optString("iconUrl", "");
        this.items = ActionItem.listOf(o.optJSONArray("items"));
    }
}
