// Part of the stand-in for the shop backend: StatusInfo helpers.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the {"StatusInfo":{...}} block every answer carries. */
public final class Json {
  private Json() {}

  public static JSONObject ok() { return status(true, ""); }

  public static JSONObject ok(String message) { return status(true, message); }

  public static JSONObject fail(String message) { return status(false, message); }

  public static JSONObject status(boolean success, String message) {
    try {
      JSONObject s = new JSONObject().put("success", success).put("message", message == null ? "" : message)
          .put("returnCode", success ? 0 : 1).put("status", 0).put("actions", new JSONArray()).put("noRetry", false);
      return new JSONObject().put("StatusInfo", s);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
