/*
 * Parses one conversation's answer into status, message rows, the images those messages show, and
 * paging. Absent "items" or "images" arrays give empty lists, and an absent paging block gives a
 * zeroed Paging.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of one conversation, newest first, with the images its messages show (the "Message" extra). */
public final class MessageResult implements Serializable {
    public ApiResult result;
    public ArrayList<MessageItem> items;
    /**
     * Created at declaration because the constructor only adds to it, so the list is empty rather
     * than null when the answer has no images.
     */
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    public Paging paging;

    public MessageResult(JSONObject json) {
        this.result = new ApiResult(json.optJSONObject("StatusInfo"));
        this.items = MessageItem.listOf(json.optJSONArray("items"));
        JSONArray a = json.optJSONArray("images");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.images.add(new ImageItem(a.optJSONObject(i)));
        }
        this.paging = Paging.of(json);
    }
}
