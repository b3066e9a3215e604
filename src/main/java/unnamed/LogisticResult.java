/*
 * Parses the traces array under data into LogisticTraceItem objects, kept in JSON order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The logistics traces of an order, newest first. */
public final class LogisticResult {
    public ApiResult status;
    public Data data = new Data();

    public LogisticResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONObject d = o.optJSONObject("data");
        // A missing data block or traces array leaves the trace list empty rather than null.
        JSONArray a = d == null ? null : d.optJSONArray("traces");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.data.traces.add(new LogisticTraceItem(a.optJSONObject(i)));
        }
    }

    public static final class Data implements Serializable {
        public ArrayList<LogisticTraceItem> traces = new ArrayList<LogisticTraceItem>();
    }
}
