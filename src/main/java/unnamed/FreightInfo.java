/*
 * Parses one freight answer from JSON. Status defaults to 0 when missing, and the message defaults
 * to empty.
 */
package unnamed;

import org.json.JSONObject;

/** A freight answer: status 1 ok, 0 not deliverable, -1 error; price text and value. */
public final class FreightInfo {
    public int status;
    public String message = "";
    public TextValue price;

    public FreightInfo(JSONObject o) {
        this.status = o.optInt("status");
        this.message = o.optString("message", "");
        // optJSONObject returns null when "price" is missing, and that null is passed to TextValue
        // as is.
        this.price = new TextValue(o.optJSONObject("price"));
    }
}
