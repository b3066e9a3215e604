/*
 * Parses the commodity page reply into product, info, sub button and brand blocks, plus a photo
 * list. part replaces each missing block with an empty JSON object, so all four blocks are always
 * built. Within them, only the action and button fields can be null. Each block reads its action
 * through the shared action helper.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The commodity page's content: product, info block, sub button, brand and photos. */
public final class CommodityDetail implements Serializable {
    public Product product;
    public Info info;
    public SubButton subButton;
    public Brand brand;
    public ArrayList<ImageItem> photos = new ArrayList<ImageItem>();

    /** A button's look. */
    public static final class Button implements Serializable {
        public boolean visible;
        public String text = "";
        public boolean disabled;
        public int style;

        /**
         * Missing keys give visible false, disabled false, style 0 and empty text.
         */
        Button(JSONObject o) {
            this.visible = o.optBoolean("visible");
            this.text = o.optString("text", "");
            this.disabled = o.optBoolean("disabled");
            this.style = o.optInt("style");
        }
    }

    /** The product: pictures, names, prices and its button. */
    public static final class Product implements Serializable {
        public String[] pictures;
        public ActionItem action;
        public String name, price, priceNote, originalPrice, discount, sales, remark;
        public Button button;

        Product(JSONObject o) {
            JSONArray a = o.optJSONArray("pictures");
            // pictures always has at least one slot: an absent or empty array gives one empty
            // string, while an array of three pictures gives three entries.
            this.pictures = new String[a == null || a.length() == 0 ? 1 : a.length()];
            for (int i = 0; i < this.pictures.length; i++) {
                // a is null only in the one-slot case, and that slot then gets an empty string; a
                // non-string element also reads as empty.
                this.pictures[i] = a == null ? "" : a.optString(i, "");
            }
            this.action = action(o);
            this.name = o.optString("name", "");
            this.price = o.optString("price", "");
            this.priceNote = o.optString("priceNote", "");
            this.originalPrice = o.optString("originalPrice", "");
            this.discount = o.optString("discount", "");
            this.sales = o.optString("sales", "");
            this.remark = o.optString("remark", "");
            // button stays null when absent, unlike the four blocks, which part always fills.
            this.button = o.optJSONObject("button") == null ? null : new Button(o.optJSONObject("button"));
        }
    }

    /** The info block. */
    public static final class Info implements Serializable {
        public ActionItem action;
        public String title, text, extra;

        Info(JSONObject o) {
            this.action = action(o);
            this.title = o.optString("title", "");
            this.text = o.optString("text", "");
            this.extra = o.optString("extra", "");
        }
    }

    /** The second button. */
    public static final class SubButton implements Serializable {
        public ActionItem action;
        public Button button;

        SubButton(JSONObject o) {
            this.action = action(o);
            this.button = o.optJSONObject("button") == null ? null : new Button(o.optJSONObject("button"));
        }
    }

    /** The brand block. */
    public static final class Brand implements Serializable {
        public ActionItem action;
        public String name, imageUrl, icon;

        Brand(JSONObject o) {
            this.action = action(o);
            this.name = o.optString("name", "");
            this.imageUrl = o.optString("imageUrl", "");
            this.icon = o.optString("icon", "");
        }
    }

    public CommodityDetail(JSONObject o) {
        this.product = new Product(part(o, "product"));
        this.info = new Info(part(o, "info"));
        this.subButton = new SubButton(part(o, "subButton"));
        this.brand = new Brand(part(o, "brand"));
        JSONArray a = o.optJSONArray("photos");
        // Each photos element becomes an ImageItem; a missing array leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.photos.add(new ImageItem(a.optJSONObject(i)));
        }
    }

    /**
     * Returns an empty object for a missing key, so the block constructors never receive null.
     */
    private static JSONObject part(JSONObject o, String key) {
        JSONObject p = o.optJSONObject(key);
        return p == null ? new JSONObject() : p;
    }

    /**
     * Returns null when the object has no action object, and a new ActionItem otherwise.
     */
    static ActionItem action(JSONObject o) {
        return o.optJSONObject("action") == null ? null : new ActionItem(o.optJSONObject("action"));
    }
}
