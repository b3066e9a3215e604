/*
 * Parses the answer to a sent message: the status and the stored message.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to sending a message: the stored message. */
public final class SendResult {
    public ApiResult status;
    public MessageItem item;

    public SendResult(JSONObject json) {
        this.status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject o = json.optJSONObject("item");
        // Never null; an empty MessageItem stands in when the answer has no "item".
        this.item = o == null ? new MessageItem() : new MessageItem(o);
    }
}
