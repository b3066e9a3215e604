/*
 * Parses the person shown on a person page: texts, a gender flag and three stat boxes. Missing
 * strings become "", a missing "female" becomes false, and the stat boxes are never null because
 * PersonStat.of supplies an empty one.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The person of a person page ("" hides a text). */
public final class PersonInfo implements Serializable {
    public String avatar = "";
    public String name = "";
    public String signature = "";
    public String remark = "";
    public boolean female;
    public PersonStat follow;
    public PersonStat fans;
    public PersonStat goods;

    public PersonInfo(JSONObject o) {
        this.avatar = o.optString("avatar", "");
        this.name = o.optString("name", "");
        this.signature = o.optString("signature", "");
        this.remark = o.optString("remark", "");
        this.female = o.optBoolean("female");
        // Each stat has its own key; a missing key gives a box with count 0, label "" and no
        // action.
        this.follow = PersonStat.of(o, "follow");
        this.fans = PersonStat.of(o, "fans");
        this.goods = PersonStat.of(o, "goods");
    }
}
