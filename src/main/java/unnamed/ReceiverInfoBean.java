/*
 * Parses the user's receivers from a status answer, keeping the server's order, and records
 * whether there are any.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receivers, default first. */
public final class ReceiverInfoBean implements Serializable {
    public ApiResult result = new ApiResult();
    public ArrayList<FreightParams> receivers = new ArrayList<FreightParams>();
    public boolean hasReceivers;

    public ReceiverInfoBean() {
    }

    public ReceiverInfoBean(JSONObject o) {
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("receivers");
        // A missing "receivers" array leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.receivers.add(new FreightParams(a.optJSONObject(i)));
        }
        // Set once while parsing; later changes to receivers do not update it.
        this.hasReceivers = !this.receivers.isEmpty();
    }
}
