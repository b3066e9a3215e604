/*
 * Parses a comment from JSON, with missing strings defaulting to empty, numbers to 0 and flags to
 * false. listOf turns a whole array into the list used by CommentPage, and CommentPostResult
 * builds a single one.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A comment (or reply) on an item; also a user who favoured it (then only the user fields). */
public final class CommentItem implements Serializable {
    public long commentId;
    public long userId;
    public String userName = "";
    public String avatarUrl = "";
    public ArrayList<SourceItem> images = new ArrayList<SourceItem>();
    public int badgeType;
    public String time = "";
    public String content = "";
    public boolean showCount;
    public int approvalCount;
    public boolean canDelete;

    public CommentItem(JSONObject o) {
        this.commentId = o.optLong("commentId");
        this.userId = o.optLong("userId");
        this.userName = o.optString("userName", "");
        this.avatarUrl = o.optString("avatarUrl", "");
        JSONArray a = o.optJSONArray("images");
        // The images array holds plain id strings, so each one becomes a SourceItem with only its
        // id set; a missing array leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) {
            SourceItem image = new SourceItem();
            image.id = a.optString(i, "");
            this.images.add(image);
        }
        this.badgeType = o.optInt("badgeType");
        this.time = o.optString("time", "");
        this.content = o.optString("content", "");
        this.showCount = o.optBoolean("showCount");
        this.approvalCount = o.optInt("approvalCount");
        this.canDelete = o.optBoolean("canDelete");
    }

    /** The comments of a JSON array (missing gives an empty list). */
    public static ArrayList<CommentItem> listOf(JSONArray a) {
        ArrayList<CommentItem> list = new ArrayList<CommentItem>();
        // A missing array gives an empty list, never null. Every element is expected to be an
        // object, because the constructor reads from it directly.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new CommentItem(a.optJSONObject(i)));
        }
        return list;
    }
}
