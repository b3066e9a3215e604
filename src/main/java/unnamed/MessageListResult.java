/*
 * Parses a conversation-list answer into the status block, the rows from MessageItem.listOf and
 * the block from Paging.of, each of which copes with its key being absent.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of conversations (the "LastMsgItemInfo" extra). */
public final class MessageListResult implements Serializable {
    public ApiResult result;
    public ArrayList<MessageItem> items;
    public Paging paging;

    public MessageListResult(JSONObject json) {
        this.result = new ApiResult(json.optJSONObject("StatusInfo"));
        this.items = MessageItem.listOf(json.optJSONArray("items"));
        this.paging = Paging.of(json);
    }
}
