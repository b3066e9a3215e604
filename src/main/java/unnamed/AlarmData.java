/*
 * Built from one server JSON answer. StatusInfo becomes an ApiResult, and every other field is
 * read with opt getters, so missing numbers read as 0. Being Serializable, the whole object can be
 * put into an Intent extra or a bundle.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The newest content the background check found, and the item that opens it. */
public final class AlarmData implements Serializable {
    public ApiResult status;
    public int scid;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;

    public AlarmData(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.scid = o.optInt("scid");
        this.softId = o.optInt("softId");
        this.newLastId = o.optLong("newLastId");
        // Defaults to an empty string, so callers need no null check.
        this.newContent = o.optString("newContent", "");
        this.zhuiType = o.optInt("zhuiType");
        this.zhuiId = o.optInt("zhuiId");
    }
}
