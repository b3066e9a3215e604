/*
 * Holds one row of the flat cart list, parsed from JSON or created empty. Whether shopName is null
 * decides if the row is a shop header or a goods row. The checked flag is never read from JSON; it
 * holds the user's selection in the list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One cart row: a shop header (shopName set) or a goods row (shopName null). */
public final class CartGoods implements Serializable {
    public String shopName;
    public int shopId;
    public String shopLogo = "";
    public long cartId;
    public int goodsId;
    public long skuId;
    public String title = "";
    public String imageUrl = "";
    public String priceText = "";
    public double price;
    public int quantity;
    public TextValue spec = new TextValue(null);
    public boolean hasImages;
    public int promoFlag;
    public int tipFlag;
    public String promoText = "";
    public String tipText = "";
    public ActionItem action;
    public boolean checked;

    public CartGoods() {
    }

    public CartGoods(JSONObject o) {
        // has() keeps shopName null when the key is absent, because a null shopName marks a goods
        // row; optString alone would give an empty string and turn the row into a header.
        this.shopName = o.has("shopName") ? o.optString("shopName") : null;
        this.shopId = o.optInt("shopId");
        this.cartId = o.optLong("cartId");
        this.goodsId = o.optInt("goodsId");
        this.skuId = o.optLong("skuId");
        this.title = o.optString("title", "");
        this.imageUrl = o.optString("imageUrl", "");
        this.priceText = o.optString("priceText", "");
        // A missing or non-numeric price reads as 0.
        this.price = o.optDouble("price", 0);
        this.quantity = o.optInt("quantity");
        this.spec = new TextValue(o.optJSONObject("spec"));
        this.hasImages = o.optBoolean("hasImages");
        this.promoFlag = o.optInt("promoFlag");
        this.tipFlag = o.optInt("tipFlag");
        this.promoText = o.optString("promoText", "");
        this.tipText = o.optString("tipText", "");
        // The action stays null when the key is absent, and tapping such a row in CartListAdapter
        // then launches nothing.
        this.action = o.optJSONObject("action") == null ? null : new ActionItem(o.optJSONObject("action"));
    }
}
