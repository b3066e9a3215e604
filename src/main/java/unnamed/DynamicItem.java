/*
 * Flat model filled from one JSON object, shared by several social screens, each reading only the
 * fields it needs. Missing numbers become 0, missing booleans false and missing text empty. Nested
 * links, users, goods and actions are built by SocialJson helpers, and topic is built only when a
 * "topic" object exists.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of user data: a feed entry (type 4 with a link block), a homepage topic (4) or share (3),
 * a homepage owner or the my page's user data. Fields a use does not need stay null.
 */
public final class DynamicItem implements Serializable {
    /**
     * FriendDynamicAdapter treats type 4 with a non-null detail as a link row, and sorts all other
     * rows by image count.
     */
    public int type;
    public UserBrief user;
    public String text = "";
    public String time = "";
    /**
     * FriendDynamicAdapter calls images.size() on every row, so rows shown there need a non-null
     * list.
     */
    public ArrayList<String> images;
    public int praiseCount;
    public int commentCount;
    public int shareCount;
    public LinkInfo detail;
    public LinkInfo share;
    public TopicInfo topic;
    public LinkInfo order;
    public UserBrief account;
    public LinkInfo firstEntry;
    public LinkInfo secondEntry;
    public LinkInfo thirdEntry;
    public GoodsList firstSection;
    public GoodsList secondSection;
    public boolean followed;
    public int fansCount;
    public ActionItem followState;

    public DynamicItem(JSONObject o) {
        this.type = o.optInt("type");
        this.user = SocialJson.user(o, "user");
        this.text = o.optString("text", "");
        this.time = o.optString("time", "");
        this.images = SocialJson.strings(o.optJSONArray("images"));
        this.praiseCount = o.optInt("praiseCount");
        this.commentCount = o.optInt("commentCount");
        this.shareCount = o.optInt("shareCount");
        this.detail = SocialJson.link(o, "detail");
        this.share = SocialJson.link(o, "share");
        JSONObject t = o.optJSONObject("topic");
        // Stays null when "topic" is absent or is not a JSON object.
        this.topic = t == null ? null : new TopicInfo(t);
        this.order = SocialJson.link(o, "order");
        this.account = SocialJson.user(o, "account");
        this.firstEntry = SocialJson.link(o, "firstEntry");
        this.secondEntry = SocialJson.link(o, "secondEntry");
        this.thirdEntry = SocialJson.link(o, "thirdEntry");
        this.firstSection = SocialJson.goods(o, "firstSection");
        this.secondSection = SocialJson.goods(o, "secondSection");
        this.followed = o.optBoolean("followed");
        this.fansCount = o.optInt("fansCount");
        this.followState = SocialJson.action(o, "followState");
    }
}
