/*
 * Parses one shop's freight entry, pairing the shop id with its freight details.
 */
package unnamed;

import org.json.JSONObject;

/** The freight of one shop. */
public final class FreightLine {
    public int shopId;
    public FreightInfo info;

    public FreightLine(JSONObject o) {
        this.shopId = o.optInt("shopId");
        // A missing "info" is replaced by an empty object, so info is never null and reads as
        // status 0 with an empty message.
        this.info = new FreightInfo(o.optJSONObject("info") == null ? new JSONObject() : o.optJSONObject("info"));
    }
}
