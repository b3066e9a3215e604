/*
 * Parses a general list row from JSON into a tree of nested Serializable objects: top-level
 * strings, an action list, and the optional template, card, info and content blocks. The static
 * helpers text and sub accept a null object. Because of that, nested constructors can be handed a
 * missing block and still fill their fields with empty strings instead of throwing. Info and
 * Content are always built, while template and card stay null unless their key exists.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One row of a content list, feed, gallery, grid or map; each field from the JSON key of the same name. */
public class CartItem implements Serializable {
    public String title = "";
    public String summary = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public String imageId = "";
    public String updateTime;
    public String source;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public Template template;
    public Card card;
    public Info info = new Info(null);
    public Content content = new Content(null);

    public CartItem() {
    }

    public CartItem(JSONObject o) {
        this.title = text(o, "title");
        this.summary = text(o, "summary");
        this.imageUrl = text(o, "imageUrl");
        this.iconUrl = text(o, "iconUrl");
        this.imageId = text(o, "imageId");
        // has() keeps updateTime and source null when absent, unlike the other strings, which
        // default to empty.
        this.updateTime = o.has("updateTime") ? text(o, "updateTime") : null;
        this.source = o.has("source") ? text(o, "source") : null;
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
        // If the key exists but does not hold an object, Template gets null and comes out with
        // type 0 and an empty product; the same holds for card.
        this.template = o.has("template") ? new Template(o.optJSONObject("template")) : null;
        this.card = o.has("card") ? new Card(o.optJSONObject("card")) : null;
        this.info = new Info(o.optJSONObject("info"));
        this.content = new Content(o.optJSONObject("content"));
    }

    /** The string of a key, "" when it is missing or the object is null. */
    static String text(JSONObject o, String key) {
        return o == null ? "" : o.optString(key, "");
    }

    /**
     * Returns the nested object or null, so a chain of sub calls through a missing block yields
     * null at every level.
     */
    static JSONObject sub(JSONObject o, String key) {
        return o == null ? null : o.optJSONObject(key);
    }

    /** A product card: template type and the product shown. */
    public static final class Template implements Serializable {
        public int type;
        public Product product;

        Template(JSONObject o) {
            // Type is 0 when there is no template object, and the product is still built, with
            // empty strings.
            this.type = o == null ? 0 : o.optInt("type");
            this.product = new Product(sub(o, "product"));
        }
    }

    public static final class Product implements Serializable {
        public String imageUrl;
        public String title;
        public String price;
        public String originalPrice;

        /**
         * Every field comes out as an empty string when the product object is missing.
         */
        Product(JSONObject o) {
            this.imageUrl = text(o, "imageUrl");
            this.title = text(o, "title");
            this.price = text(o, "price");
            this.originalPrice = text(o, "originalPrice");
        }
    }

    /** A feed card: its type and content. */
    public static final class Card implements Serializable {
        public int type;
        public CardContent content;

        Card(JSONObject o) {
            // Type is 0 when there is no card object, and the content is still built, with empty
            // strings.
            this.type = o == null ? 0 : o.optInt("type");
            this.content = new CardContent(sub(o, "content"));
        }
    }

    public static final class CardContent implements Serializable {
        public String title;
        public String sourceUrl;
        public String text;
        public String feedTime;
        public String updateTime;
        public String iconUrl;
        public String image;
        /** The forwarded post, or null. */
        public Forward forward;

        CardContent(JSONObject o) {
            this.title = text(o, "title");
            this.sourceUrl = text(o, "sourceUrl");
            this.text = text(o, "text");
            this.feedTime = text(o, "feedTime");
            this.updateTime = text(o, "updateTime");
            this.iconUrl = text(o, "iconUrl");
            this.image = text(o, "image");
            // forward stays null when absent instead of becoming an empty Forward, so readers must
            // test it before use.
            this.forward = sub(o, "forward") == null ? null : new Forward(sub(o, "forward"));
        }
    }

    public static final class Forward implements Serializable {
        public String userName;
        public String text;
        public String image;

        Forward(JSONObject o) {
            this.userName = text(o, "userName");
            this.text = text(o, "text");
            this.image = text(o, "image");
        }
    }

    /** The place of a map row. */
    public static final class Info implements Serializable {
        public MapItem mapItem;

        Info(JSONObject o) {
            // MapItem is built even when sub returns null for a missing info block or mapItem key.
            this.mapItem = new MapItem(sub(o, "mapItem"));
        }
    }

    /** The blocks of a shake result (first, second and third kind). */
    public static final class Content implements Serializable {
        public Entry firstInfo;
        public Entry secondInfo;
        public Entry thirdInfo;

        Content(JSONObject o) {
            // All three entries are always built, empty when their key is missing, so none of them
            // is ever null.
            this.firstInfo = new Entry(sub(o, "firstInfo"));
            this.secondInfo = new Entry(sub(o, "secondInfo"));
            this.thirdInfo = new Entry(sub(o, "thirdInfo"));
        }
    }

    public static final class Entry implements Serializable {
        public String imageUrl;
        public String iconUrl;
        public String title;
        public String name;
        public String summary;
        public String content;
        public String subtitle;
        public String detail;
        public boolean checked;

        Entry(JSONObject o) {
            this.imageUrl = text(o, "imageUrl");
            this.iconUrl = text(o, "iconUrl");
            this.title = text(o, "title");
            this.name = text(o, "name");
            this.summary = text(o, "summary");
            this.content = text(o, "content");
            this.subtitle = text(o, "subtitle");
            this.detail = text(o, "detail");
            // checked is false when the entry object is missing; the null test comes first, so
            // optBoolean is never called on null.
            this.checked = o != null && o.optBoolean("checked");
        }
    }
}
