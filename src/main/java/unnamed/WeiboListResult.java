/*
 * Parses one list-page answer: the status from StatusInfo, the data block (an empty object when
 * absent, so data is never null), and paging from Paging.of on the whole answer.
 */
package unnamed;

import org.json.JSONObject;

/** One page of a post's list (comments or reposts). */
public final class WeiboListResult {
    public ApiResult result;
    public WeiboListData data;
    public Paging paging;

    public WeiboListResult(JSONObject json) {
        this.result = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject d = json.optJSONObject("data");
        this.data = new WeiboListData(d == null ? new JSONObject() : d);
        this.paging = Paging.of(json);
    }
}
