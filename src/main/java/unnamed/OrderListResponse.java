/*
 * Parses a homepage tab answer. The dynamicItems flag decides whether items holds DynamicItem or
 * GoodsInfo objects, so the list is raw and readers must cast to match the flag that was passed.
 * userInfo is null when absent, and paging comes from Paging.of.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a homepage tab: GoodsInfo items for the goods tab, DynamicItem items for the topics and
 * shares tabs; the goods answer also carries the owner (the "HomePage" extra).
 */
public final class OrderListResponse implements Serializable {
    public ApiResult status;
    public ArrayList items;
    public DynamicItem userInfo;
    public Paging paging;

    public OrderListResponse(JSONObject json, boolean dynamicItems) {
        this.status = new ApiResult(json.optJSONObject("StatusInfo"));
        this.items = dynamicItems ? SocialJson.dynamics(json.optJSONArray("items")) : SocialJson.goodsInfos(json.optJSONArray("items"));
        JSONObject u = json.optJSONObject("userInfo");
        this.userInfo = u == null ? null : new DynamicItem(u);
        this.paging = Paging.of(json);
    }
}
