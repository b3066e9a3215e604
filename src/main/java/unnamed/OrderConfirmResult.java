/*
 * Parses a buy-now confirmation answer into the status, the receiver address and whether one
 * exists, the action for choosing an address, the order identity, the SKU rows and two fees built
 * by FreightResponse2.Fee.of.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A buy-now order to confirm (the "WsOrderInfo" extra). */
public final class OrderConfirmResult implements Serializable {
    public ApiResult status;
    public FreightParams address;
    public boolean hasAddress;
    public ActionItem addressAction;
    public String orderIdentity = "";
    public ArrayList<OrderSkuItem> skuItems = new ArrayList<OrderSkuItem>();
    public FreightResponse2.Fee freight;
    public FreightResponse2.Fee extra;

    public OrderConfirmResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        // address and addressAction are null when their JSON objects are absent, while hasAddress
        // is read on its own and is false when missing.
        this.address = o.optJSONObject("address") == null ? null : new FreightParams(o.optJSONObject("address"));
        this.hasAddress = o.optBoolean("hasAddress");
        this.addressAction = o.optJSONObject("addressAction") == null ? null : new ActionItem(o.optJSONObject("addressAction"));
        this.orderIdentity = o.optString("orderIdentity", "");
        JSONArray a = o.optJSONArray("skuItems");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.skuItems.add(new OrderSkuItem(a.optJSONObject(i)));
        }
        // Fee.of is passed null when freight or extra is absent.
        this.freight = FreightResponse2.Fee.of(o.optJSONObject("freight"));
        this.extra = FreightResponse2.Fee.of(o.optJSONObject("extra"));
    }
}
