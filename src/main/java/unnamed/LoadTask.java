/*
 * Parses a server answer into a status, a user entry and optional list data.
 */
package unnamed;

import org.json.JSONObject;

/** The answer of a favourite change (the user as a favourite-user entry) or of a list row action (response.data). */
public final class LoadTask {
    public ApiResult status;
    public CommentItem user;
    public Response response = new Response();

    /** The list data a row action answers with, or null. */
    public static final class Response {
        public ListInfo data;
    }

    public LoadTask(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONObject u = o.optJSONObject("user");
        // A missing user block is parsed from an empty object, so user is never null.
        this.user = new CommentItem(u == null ? new JSONObject() : u);
        JSONObject r = o.optJSONObject("response");
        // data is null unless both response and response.data are JSON objects.
        JSONObject d = r == null ? null : r.optJSONObject("data");
        this.response.data = d == null ? null : new ListInfo(d);
    }
}
