/*
 * Parses an upload answer into its status and one PicRecord per entry of the pics array. A missing
 * array leaves pics empty because the null test sits in the loop condition.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to an uploaded picture: the stored pictures' ids. */
public final class UploadResult {
    public ApiResult status;
    public ArrayList<PicRecord> pics = new ArrayList<PicRecord>();

    public UploadResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        JSONArray a = o.optJSONArray("pics");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.pics.add(new PicRecord(a.optJSONObject(i)));
        }
    }
}
