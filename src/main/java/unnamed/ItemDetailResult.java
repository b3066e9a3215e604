/*
 * Parses an item detail response from JSON into nested Serializable holders, all filled in the
 * constructor. Every nested holder starts non-null with empty or zero defaults, so a missing block
 * leaves those defaults rather than nulls. Only the two action fields stay null when absent. Being
 * Serializable, the whole tree can be put into an Intent extra.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An item's detail page: shop, item, latest comments, links and pictures (the "WeShopItemInfo" extra). */
public final class ItemDetailResult implements Serializable {
    /**
     * The StatusInfo object is handed to ApiResult as it is, including null when the key is
     * missing.
     */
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
        JSONObject shopJson = o.optJSONObject("shop");
        // Without a shop block, shopId stays 0 and cartEnabled stays false.
        if (shopJson != null) {
            this.shop.shopId = shopJson.optLong("shopId");
            this.shop.cartEnabled = shopJson.optBoolean("cartEnabled");
        }
        JSONObject itemJson = o.optJSONObject("item");
        if (itemJson != null) {
            this.item.itemId = itemJson.optLong("itemId");
            this.item.groupId = itemJson.optLong("groupId");
            this.item.title = itemJson.optString("title", "");
            JSONArray images = itemJson.optJSONArray("images");
            // The null check sits in the loop condition, so a missing images array adds nothing
            // and leaves the list empty.
            for (int k = 0; images != null && k < images.length(); k++) {
                this.item.images.add(images.optString(k, ""));
            }
            JSONObject priceJson = itemJson.optJSONObject("priceInfo");
            if (priceJson != null) {
                this.item.priceInfo.currencySymbol = priceJson.optString("currencySymbol", "");
                // A price that is absent or not numeric reads as 0.
                this.item.priceInfo.price = priceJson.optDouble("price", 0);
            }
            this.item.favorited = itemJson.optBoolean("favorited");
            this.item.favoriteCount = itemJson.optInt("favoriteCount");
            // This replaces the initial empty list with the result of CommentItem.listOf, so the
            // default list survives only when there is no item block.
            this.item.favoriteUsers = CommentItem.listOf(itemJson.optJSONArray("favoriteUsers"));
            // A missing or non-object action gives a null action, so callers must check it before
            // use.
            this.item.action = itemJson.optJSONObject("action") == null ? null : new ActionItem(itemJson.optJSONObject("action"));
        }
        JSONObject commentsJson = o.optJSONObject("comments");
        if (commentsJson != null) {
            // As with favoriteUsers, the initial empty list survives only when the comments block
            // is missing.
            this.comments.list = CommentItem.listOf(commentsJson.optJSONArray("list"));
            this.comments.moreAction = commentsJson.optJSONObject("moreAction") == null ? null : new ActionItem(commentsJson.optJSONObject("moreAction"));
        }
        JSONArray links = o.optJSONArray("links");
        // Each entry becomes a DetailItem in array order; a missing links array leaves the list
        // empty.
        for (int k = 0; links != null && k < links.length(); k++) {
            this.links.add(new DetailItem(links.optJSONObject(k)));
        }
        JSONArray pictures = o.optJSONArray("pictures");
        // Pictures are read the same way: ImageItem objects in JSON order, and an empty list when
        // the array is absent.
        for (int k = 0; pictures != null && k < pictures.length(); k++) {
            this.pictures.add(new ImageItem(pictures.optJSONObject(k)));
        }
    }
}
