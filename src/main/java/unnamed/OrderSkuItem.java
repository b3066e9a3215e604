/*
 * Parses one buy-now SKU row from JSON: ids, display text, quantities and a PriceInfo built by
 * FreightResponse2.price.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The goods of a buy-now order. */
public final class OrderSkuItem implements Serializable {
    public long sellerId;
    public long skuId;
    public long itemId;
    public String identity = "";
    public String title = "";
    public String imageUrl = "";
    public String spec = "";
    public int buyCount;
    public int maxCount;
    public PriceInfo price;

    public OrderSkuItem(JSONObject o) {
        this.sellerId = o.optLong("sellerId");
        this.skuId = o.optLong("skuId");
        this.itemId = o.optLong("itemId");
        this.identity = o.optString("identity", "");
        this.title = o.optString("title", "");
        this.imageUrl = o.optString("imageUrl", "");
        this.spec = o.optString("spec", "");
        // buyCount defaults to 1 when absent, whereas an absent maxCount reads as 0.
        this.buyCount = o.optInt("buyCount", 1);
        this.maxCount = o.optInt("maxCount");
        // FreightResponse2.price receives null when the price object is absent.
        this.price = FreightResponse2.price(o.optJSONObject("price"));
    }
}
