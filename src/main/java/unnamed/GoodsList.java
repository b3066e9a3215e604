/*
 * A serializable titled goods list read from JSON. The goods come from the "goods" array via
 * SocialJson.goodsInfos.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A titled list of goods with an optional "More" action. */
public final class GoodsList implements Serializable {
    public String title = "";
    public ArrayList<GoodsInfo> goods;
    public ActionItem moreAction;

    public GoodsList(JSONObject o) {
        this.title = o.optString("title", "");
        this.goods = SocialJson.goodsInfos(o.optJSONArray("goods"));
        // The "More" action is read by the same SocialJson.action helper that GoodsInfo uses for
        // its own action.
        this.moreAction = SocialJson.action(o, "moreAction");
    }
}
