/*
 * A serializable goods item read from JSON. The title defaults to "", the images and the action
 * come from the SocialJson helpers, and a price is always present.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods item in a list or gallery: title, images (never empty), price and the action opening it. */
public final class GoodsInfo implements Serializable {
    public String title = "";
    public ArrayList<String> images;
    public GoodsPrice price;
    public ActionItem actionItem;

    public GoodsInfo(JSONObject o) {
        this.title = o.optString("title", "");
        this.images = SocialJson.strings(o.optJSONArray("images"));
        JSONObject p = o.optJSONObject("price");
        // A missing "price" object gives an empty GoodsPrice, so price is never null and its text
        // then reads just "¥".
        this.price = p == null ? new GoodsPrice() : new GoodsPrice(p);
        this.actionItem = SocialJson.action(o, "actionItem");
    }
}
