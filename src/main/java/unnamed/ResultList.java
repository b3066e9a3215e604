/*
 * Parses a list of catalog options for a dependent drop-down, with the status, keeping the
 * server's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The options /action/Catalog answers for a dependent drop-down. */
public final class ResultList {
    public ApiResult result;
    public ArrayList items = new ArrayList();

    public ResultList(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("items");
        // A missing "items" array gives an empty list.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new CatalogValue(a.optJSONObject(i)));
        }
    }
}
