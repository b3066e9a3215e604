/*
 * Parses a cart checkout's freight reply into a status result and one FreightLine per shop, kept
 * in the order of the "lines" array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Freight of each shop of a cart checkout. */
public final class FreightResponse {
    public ApiResult result;
    public ArrayList<FreightLine> lines = new ArrayList<FreightLine>();

    public FreightResponse(JSONObject o) {
        // A missing "StatusInfo" passes null to ApiResult.
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("lines");
        // A missing "lines" array leaves the list empty. Each element must be a JSON object,
        // because FreightLine reads from it directly.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.lines.add(new FreightLine(a.optJSONObject(i)));
        }
    }
}
