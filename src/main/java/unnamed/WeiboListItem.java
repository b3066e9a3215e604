/*
 * Parses a list row: id defaults to 0, the text fields to empty strings, and action comes from
 * SocialJson.action under the key action.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One row of a post's list (a comment or a repost). */
public final class WeiboListItem implements Serializable {
    public long id;
    public String avatarUrl = "";
    public String name = "";
    public String content = "";
    public String time = "";
    public ActionItem action;

    public WeiboListItem(JSONObject o) {
        this.id = o.optLong("id");
        this.avatarUrl = o.optString("avatarUrl", "");
        this.name = o.optString("name", "");
        // content is HTML; WeiboDetailListAdapter renders it through Html.fromHtml.
        this.content = o.optString("content", "");
        this.time = o.optString("time", "");
        this.action = SocialJson.action(o, "action");
    }
}
