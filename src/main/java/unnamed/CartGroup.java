/*
 * Parses one shop's cart group: its id, name and logo, then each element of the items array as a
 * CartGoods.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The cart goods of one shop. */
public final class CartGroup implements Serializable {
    public int shopId;
    public String shopName = "";
    public String shopLogo = "";
    public ArrayList<CartGoods> items = new ArrayList<CartGoods>();

    public CartGroup() {
    }

    public CartGroup(JSONObject o) {
        this.shopId = o.optInt("shopId");
        this.shopName = o.optString("shopName", "");
        this.shopLogo = o.optString("shopLogo", "");
        JSONArray a = o.optJSONArray("items");
        // The null test sits in the loop condition, so a missing items array skips the loop and
        // leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new CartGoods(a.optJSONObject(i)));
        }
    }
}
