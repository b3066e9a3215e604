/*
 * Holds a goods price as the raw string the server sends and prefixes a yuan sign for display.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The price of a goods item as the server formats it. */
public final class GoodsPrice implements Serializable {
    public String value = "";

    public GoodsPrice() {
    }

    public GoodsPrice(JSONObject o) {
        this.value = o.optString("value", "");
    }

    /**
     * No number parsing takes place: a value of "12.50" shows as "¥12.50", and an empty value as
     * "¥".
     */
    public String getPriceText() {
        return "¥" + this.value;
    }
}
