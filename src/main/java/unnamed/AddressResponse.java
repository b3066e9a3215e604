/*
 * Reads the status block and the new receiverId from the server's JSON; a missing id reads as 0.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to adding a receiver: its new id. */
public final class AddressResponse {
    public ApiResult result;
    public long receiverId;

    public AddressResponse(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        this.receiverId = o.optLong("receiverId");
    }
}
