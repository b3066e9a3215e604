/*
 * Parses the whole cart reply: status from StatusInfo, the currency symbol, and each groups
 * element as a CartGroup. The no-argument constructor gives an empty cart with a default status
 * and the ¥ symbol.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The shopping cart: its goods grouped by shop (the "ShopCartListInfo" extra). */
public final class CartResult implements Serializable {
    public ApiResult status = new ApiResult();
    public String currencySymbol = "¥";
    public ArrayList<CartGroup> groups = new ArrayList<CartGroup>();

    public CartResult() {
    }

    public CartResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        // Falls back to ¥ when the reply carries no symbol.
        this.currencySymbol = o.optString("currencySymbol", "¥");
        JSONArray a = o.optJSONArray("groups");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.groups.add(new CartGroup(a.optJSONObject(i)));
        }
    }
}
