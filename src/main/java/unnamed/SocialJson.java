/*
 * Collects the small JSON readers used by the social data classes. Object readers return null when
 * the key is missing or not an object, so callers can treat null as hidden. Array readers return
 * an empty list for a missing array, never null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reading helpers shared by the social data classes. */
final class SocialJson {
    /**
     * Only static helpers, so no instances.
     */
    private SocialJson() {
    }

    /** The strings of an array (empty when absent). */
    static ArrayList<String> strings(JSONArray a) {
        ArrayList<String> list = new ArrayList<String>();
        // A null array stops the loop at once, giving an empty list.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optString(i));
        }
        return list;
    }

    /** The ActionItem under key, or null when absent. */
    static ActionItem action(JSONObject o, String key) {
        JSONObject a = o.optJSONObject(key);
        return a == null ? null : new ActionItem(a);
    }

    /**
     * Null when the key is missing or not an object.
     */
    static UserBrief user(JSONObject o, String key) {
        JSONObject u = o.optJSONObject(key);
        return u == null ? null : new UserBrief(u);
    }

    /**
     * Null when the key is missing or not an object.
     */
    static LinkInfo link(JSONObject o, String key) {
        JSONObject l = o.optJSONObject(key);
        return l == null ? null : new LinkInfo(l);
    }

    /**
     * Null when the key is missing; PersonDetail uses that null to hide the goods gallery.
     */
    static GoodsList goods(JSONObject o, String key) {
        JSONObject g = o.optJSONObject(key);
        return g == null ? null : new GoodsList(g);
    }

    static ArrayList<GoodsInfo> goodsInfos(JSONArray a) {
        ArrayList<GoodsInfo> list = new ArrayList<GoodsInfo>();
        // Goods keep their array order; a null array gives an empty list.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new GoodsInfo(a.optJSONObject(i)));
        }
        return list;
    }

    static ArrayList<DynamicItem> dynamics(JSONArray a) {
        ArrayList<DynamicItem> list = new ArrayList<DynamicItem>();
        // Items keep their array order; a null array gives an empty list.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new DynamicItem(a.optJSONObject(i)));
        }
        return list;
    }
}
