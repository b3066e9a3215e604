/*
 * Holds one chat message or conversation row, filled field by field from a JSON object, while
 * listOf maps a JSON array to a list of such rows. Every absent key falls back to 0, false or an
 * empty string, so no String field is null after parsing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One message of a chat, or one conversation of the message list (id 0: the "load older" row). */
public final class MessageItem implements Serializable {
    public long id;
    public boolean mine;
    public long userId;
    public String avatarUrl = "";
    public String content = "";
    public String time = "";
    public long imageId;
    public String title = "";
    public int unreadCount;

    public MessageItem() {
    }

    public MessageItem(JSONObject o) {
        this.id = o.optLong("id");
        this.mine = o.optBoolean("mine");
        this.userId = o.optLong("userId");
        this.avatarUrl = o.optString("avatarUrl", "");
        this.content = o.optString("content", "");
        this.time = o.optString("time", "");
        this.imageId = o.optLong("imageId");
        this.title = o.optString("title", "");
        this.unreadCount = o.optInt("unreadCount");
    }

    static ArrayList<MessageItem> listOf(JSONArray a) {
        ArrayList<MessageItem> list = new ArrayList<MessageItem>();
        // A null array yields an empty list instead of an exception.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new MessageItem(a.optJSONObject(i)));
        }
        return list;
    }
}
