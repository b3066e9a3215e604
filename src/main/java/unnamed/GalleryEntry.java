/*
 * A serializable list entry read from a JSON object. Its string fields default to empty strings,
 * so callers can read its text without null checks.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An entry of a list: a sub-list to drill into (id), with text, picture, filter and actions. */
public class GalleryEntry implements Serializable {
    public String id = "";
    public String text = "";
    public String imageUrl = "";
    public String actionParam = "";
    public int type;
    public ArrayList actions = new ArrayList();

    public GalleryEntry() {
    }

    /**
     * A missing string key gives "", a missing type gives 0, and actions comes from
     * ActionItem.listOf of the "actions" array, which optJSONArray returns as null when absent.
     */
    public GalleryEntry(JSONObject o) {
        this.id = o.optString("id", "");
        this.text = o.optString("text", "");
        this.imageUrl = o.optString("imageUrl", "");
        this.actionParam = o.optString("actionParam", "");
        this.type = o.optInt("type");
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
    }
}
