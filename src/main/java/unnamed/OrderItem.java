/*
 * Describes one order detail row parsed from JSON. The no-argument form leaves goods and actions
 * null and serves as OrderDetail's trailing receiver-and-summary row.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A row of the order detail: goods (goods set) or the receiver and summary row (goods null). */
public final class OrderItem implements Serializable {
    public ActionItem goods;
    public String imageUrl = "";
    public String badge = "";
    public String name = "";
    public String spec = "";
    public TextValue status = new TextValue(null);
    public int quantity;
    public ArrayList<ActionItem> actions;

    public OrderItem() {
    }

    public OrderItem(JSONObject o) {
        // An absent goods object still yields an ActionItem, built from an empty JSONObject, so
        // parsed rows never have null goods.
        this.goods = new ActionItem(o.optJSONObject("goods") == null ? new JSONObject() : o.optJSONObject("goods"));
        this.imageUrl = o.optString("imageUrl", "");
        this.badge = o.optString("badge", "");
        this.name = o.optString("name", "");
        this.spec = o.optString("spec", "");
        this.status = new TextValue(o.optJSONObject("status"));
        this.quantity = o.optInt("quantity");
        // actions stays null when the key is absent, which differs from an empty array; that gives
        // an empty list.
        this.actions = o.has("actions") ? ActionItem.listOf(o.optJSONArray("actions")) : null;
    }
}
