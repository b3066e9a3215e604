// Part of the stand-in for the shop backend: one server endpoint (or command).
package standin;

import org.json.JSONObject;

/** Answers one request. Return null after {@link Req#reply} for a non-JSON answer (null alone means ok()). */
public interface Endpoint {
  JSONObject handle(Req r) throws Exception;
}
