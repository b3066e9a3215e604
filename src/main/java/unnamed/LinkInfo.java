/*
 * Parses a link block from JSON and hands the images array and the action to SocialJson helpers.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A link block: title, images and the action it opens (id and images stay null when absent). */
public final class LinkInfo implements Serializable {
    public String id;
    public String title = "";
    public ArrayList<String> images;
    public ActionItem action;

    public LinkInfo(JSONObject o) {
        // Using has() rather than optString keeps absence visible: a missing id is null, while a
        // present one is read as text.
        this.id = o.has("id") ? o.optString("id") : null;
        this.title = o.optString("title", "");
        this.images = o.has("images") ? SocialJson.strings(o.optJSONArray("images")) : null;
        this.action = SocialJson.action(o, "action");
    }
}
