/*
 * Parses a stored picture's id and URL, using 0 and "" when they are missing.
 */
package unnamed;

import org.json.JSONObject;

/** A stored picture: its id and URL. */
public final class PicRecord {
    public long picId;
    public String url = "";

    public PicRecord(JSONObject o) {
        this.picId = o.optLong("picId");
        this.url = o.optString("url", "");
    }
}
