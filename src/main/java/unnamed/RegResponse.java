/*
 * Parses a registration answer: the status, login token, user name and password, with "" for any
 * missing string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a registration: the new login token and account.
 */
public final class RegResponse {
    public ApiResult status;
    public String loginStr;
    public String userName;
    public String password;

    public RegResponse(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        // The login token returned by the server for the new account.
        this.loginStr = o.optString("loginStr", "");
        this.userName = o.optString("userName", "");
        this.password = o.optString("password", "");
    }
}
