/*
 * Parses a login answer into a status plus the login string, user id, name and token. Missing
 * strings become empty and a missing userId reads 0, so callers should check status rather than
 * test for nulls.
 */
package unnamed;

import org.json.JSONObject;

/** The answer of the passport and shop login calls. */
public final class LoginResult {
    public ApiResult status;
    public String loginStr;
    public long userId;
    public String userName;
    public String userToken;

    public LoginResult(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.loginStr = o.optString("loginStr", "");
        this.userId = o.optLong("userId");
        this.userName = o.optString("userName", "");
        this.userToken = o.optString("userToken", "");
    }
}
