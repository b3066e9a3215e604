/*
 * Parses a friend-feed page into status, DynamicItem rows from SocialJson.dynamics and the paging
 * block, which is a zeroed Paging when absent.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the friend feed (the "FriendDynamicList" extra). */
public final class PageResponse implements Serializable {
    public ApiResult status;
    public ArrayList<DynamicItem> items;
    public Paging paging;

    public PageResponse(JSONObject json) {
        this.status = new ApiResult(json.optJSONObject("StatusInfo"));
        this.items = SocialJson.dynamics(json.optJSONArray("items"));
        this.paging = Paging.of(json);
    }
}
