package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An item's detail page: shop, item, latest comments, links and pictures (the "WeShopItemInfo" extra). */
public final class ItemDetailResult implements Serializable {
    public ApiResult status;
    public Shop shop = new Shop();
    public Item item = new Item();
    public Comments comments = new Comments();
    public ArrayList<DetailItem> links = new ArrayList<DetailItem>();
    public ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();

    /** The shop selling the item. */
    public static final class Shop implements Serializable {
        public long shopId;
        public boolean cartEnabled;
    }

    /** The item itself. */
    public static final class Item implements Serializable {
        public long itemId;
        public long groupId;
        public String title = "";
        public ArrayList<String> images = new ArrayList<String>();
        public PriceInfo priceInfo = new PriceInfo();
        public boolean favorited;
        public int favoriteCount;
        public ArrayList<CommentItem> favoriteUsers = new ArrayList<CommentItem>();
        public ActionItem action;
    }

    /** The price and its currency symbol. */
    public static final class PriceInfo implements Serializable {
        public String currencySymbol = "";
        public double price;
    }

    /** The latest comments and the action opening all of them. */
    public static final class Comments implements Serializable {
        public ArrayList<CommentItem> list = new ArrayList<CommentItem>();
        public ActionItem moreAction;
    }

    public ItemDetailResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONObject s = o.optJSONObject("shop");
        if (s != null) {
            this.shop.shopId = s.optLong("shopId");
            this.shop.cartEnabled = s.optBoolean("cartEnabled");
        }
        JSONObject i = o.optJSONObject("item");
        if (i != null) {
            this.item.itemId = i.optLong("itemId");
            this.item.groupId = i.optLong("groupId");
            this.item.title = i.optString("title", "");
            JSONArray a = i.optJSONArray("images");
            for (int k = 0; a != null && k < a.length(); k++) {
                this.item.images.add(a.optString(k, ""));
            }
            JSONObject p = i.optJSONObject("priceInfo");
            if (p != null) {
                this.item.priceInfo.currencySymbol = p.optString("currencySymbol", "");
                this.item.priceInfo.price = p.optDouble("price", 0);
            }
            this.item.favorited = i.optBoolean("favorited");
            this.item.favoriteCount = i.optInt("favoriteCount");
            this.item.favoriteUsers = CommentItem.listOf(i.optJSONArray("favoriteUsers"));
            this.item.action = i.optJSONObject("action") == null ? null : new ActionItem(i.optJSONObject("action"));
        }
        JSONObject c = o.optJSONObject("comments");
        if (c != null) {
            this.comments.list = CommentItem.listOf(c.optJSONArray("list"));
            this.comments.moreAction = c.optJSONObject("moreAction") == null ? null : new ActionItem(c.optJSONObject("moreAction"));
        }
        JSONArray l = o.optJSONArray("links");
        for (int k = 0; l != null && k < l.length(); k++) {
            this.links.add(new DetailItem(l.optJSONObject(k)));
        }
        JSONArray p = o.optJSONArray("pictures");
        for (int k = 0; p != null && k < p.length(); k++) {
            this.pictures.add(new ImageItem(p.optJSONObject(k)));
        }
    }
}
