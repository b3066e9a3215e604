/*
 * Wraps the status from StatusInfo and, only when a userInfo object is present, a DynamicItem
 * built from it. Otherwise userInfo is null and callers must check it.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The my page's data (the "UserInfo" extra). */
public final class UserInfoResult implements Serializable {
    public ApiResult status;
    public DynamicItem userInfo;

    public UserInfoResult(JSONObject json) {
        this.status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject u = json.optJSONObject("userInfo");
        this.userInfo = u == null ? null : new DynamicItem(u);
    }
}
