/*
 * Parses the per-status order counts and their status block from one JSON answer. Each absent
 * count reads as 0 instead of failing, so an answer that has only StatusInfo gives five zeros.
 */
package unnamed;

import org.json.JSONObject;

/** The current user's order counts by status (the my page's badges). */
public final class OrderCountResult {
    public ApiResult result;
    public int waitPayCount;
    public int waitShipCount;
    public int waitReceiveCount;
    public int waitCommentCount;
    public int refundCount;

    public OrderCountResult(JSONObject json) {
        this.result = new ApiResult(json.optJSONObject("StatusInfo"));
        this.waitPayCount = json.optInt("waitPayCount");
        this.waitShipCount = json.optInt("waitShipCount");
        this.waitReceiveCount = json.optInt("waitReceiveCount");
        this.waitCommentCount = json.optInt("waitCommentCount");
        this.refundCount = json.optInt("refundCount");
    }
}
