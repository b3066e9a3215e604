/*
 * Parses the cart count reply: status from the StatusInfo object, and a count that reads as 0 when
 * missing.
 */
package unnamed;

import org.json.JSONObject;

/** The number of goods in the user's cart. */
public final class CartCountResult {
    public ApiResult status;
    public int count;

    public CartCountResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.count = o.optInt("count");
    }
}
