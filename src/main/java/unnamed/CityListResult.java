/*
 * Parses one level of the region tree: status, then each element of the cities array as a
 * CityItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The sub-regions of one region (the "cityListInfo" extra). */
public final class CityListResult implements Serializable {
    public ApiResult status;
    public ArrayList<CityItem> cities = new ArrayList<CityItem>();
    public boolean hasMore;

    public CityListResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("cities");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.cities.add(new CityItem(a.optJSONObject(i)));
        }
        // hasMore is derived here, not read from the reply: three districts give true, and an
        // empty or missing array gives false.
        this.hasMore = !this.cities.isEmpty();
    }
}
