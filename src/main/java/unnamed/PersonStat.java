/*
 * Parses one stat box of a person page and gives a default box when the JSON object is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One stat box of a person page: count, label and the list it opens. */
public final class PersonStat implements Serializable {
    public int count;
    public String label = "";
    public ActionItem action;

    /**
     * The empty box: count 0, label "", action null.
     */
    public PersonStat() {
    }

    public PersonStat(JSONObject o) {
        this.count = o.optInt("count");
        this.label = o.optString("label", "");
        this.action = SocialJson.action(o, "action");
    }

    /**
     * Never returns null, so callers can read count and label without checking.
     */
    static PersonStat of(JSONObject o, String key) {
        JSONObject s = o.optJSONObject(key);
        return s == null ? new PersonStat() : new PersonStat(s);
    }
}
