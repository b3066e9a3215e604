/*
 * Parses the update answer: the status from StatusInfo, plus version, note and downloadUrl, each
 * an empty string when its key is missing.
 */
package unnamed;

import org.json.JSONObject;

/** The update check's answer; success means a newer version exists. */
public final class UpdateInfo {
    public ApiResult status;
    public String version;
    public String note;
    public String downloadUrl;

    public UpdateInfo(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.version = o.optString("version", "");
        this.note = o.optString("note", "");
        this.downloadUrl = o.optString("downloadUrl", "");
    }
}
