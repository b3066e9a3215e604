/*
 * Keeps only the ApiResult built from the answer's StatusInfo object; any other keys are ignored.
 */
package unnamed;

import org.json.JSONObject;

/** An answer that carries only its status (password change, push token binding). */
public final class TokenBinder {
    public ApiResult status;

    public TokenBinder(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
    }
}
