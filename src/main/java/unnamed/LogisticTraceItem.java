/*
 * Reads time and content as strings, falling back to empty so that neither is ever null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One logistics trace; dateLabel is set on the client. */
public final class LogisticTraceItem implements Serializable {
    public String time = "";
    public String content = "";
    public String dateLabel = "";

    public LogisticTraceItem(JSONObject o) {
        this.time = o.optString("time", "");
        this.content = o.optString("content", "");
    }
}
