/*
 * Parses a topic: content and showIcon default to an empty string and false, and action is read
 * through SocialJson.action.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The topic of a homepage topic row (imageUrls stays null when absent). */
public final class TopicInfo implements Serializable {
    public String content = "";
    public boolean showIcon;
    public ArrayList<String> imageUrls;
    public ActionItem action;

    public TopicInfo(JSONObject o) {
        this.content = o.optString("content", "");
        this.showIcon = o.optBoolean("showIcon");
        // has is checked first so that a missing key gives null rather than an empty list; callers
        // must test for null.
        this.imageUrls = o.has("imageUrls") ? SocialJson.strings(o.optJSONArray("imageUrls")) : null;
        this.action = SocialJson.action(o, "action");
    }
}
