// Part of the stand-in for the shop backend: one request as the endpoints see it.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * A request: path (".aspx" stripped), merged query + form parameters (first one wins), the raw body, the user
 * (by LoginStr; on the shop endpoints the server puts the user's shop login in its place).
 */
public final class Req {
  public final String method, path, contentType;
  public final byte[] body;
  /** Parameters by lower-case name. */
  public final Map<String, String> params = new LinkedHashMap<>();
  public volatile User user;
  /** Filled by the server: the HTTP status and the JSON answer (null for a raw reply). */
  public volatile int httpStatus = 200;
  public volatile JSONObject answer;
  volatile byte[] raw;
  volatile String rawType;

  public Req(String method, String path, String rawQuery, String contentType, byte[] body, Store store) {
    this.method = method == null ? "GET" : method.toUpperCase(Locale.ROOT);
    String p = (path == null || path.isEmpty() ? "/" : path).replaceAll("/+", "/");
    this.path = p.toLowerCase(Locale.ROOT).endsWith(".aspx") ? p.substring(0, p.length() - 5) : p;
    this.contentType = contentType == null ? "" : contentType;
    this.body = body == null ? new byte[0] : body;
    parse(rawQuery);
    String ct = this.contentType.toLowerCase(Locale.ROOT);
    if (ct.isEmpty() || ct.contains("x-www-form-urlencoded")) parse(new String(this.body, StandardCharsets.UTF_8));
    user = store == null ? null : store.byToken(param("LoginStr"));
  }

  private void parse(String text) {
    if (text == null) return;
    for (String pair : text.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(Locale.ROOT);
      if (!k.isEmpty()) params.putIfAbsent(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
    }
  }

  /** URL-decodes UTF-8 text; a bad escape leaves the text as it is. */
  public static String decode(String s) {
    try {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  /** The parameter (name ignoring case), or "" when absent. */
  public String param(String name) {
    String v = params.get(name.toLowerCase(Locale.ROOT));
    return v == null ? "" : v;
  }

  public int intParam(String name, int def) {
    try {
      return Integer.parseInt(param(name).trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  public long longParam(String name, long def) {
    try {
      return Long.parseLong(param(name).trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  public User requireUser() throws Exception {
    if (user == null) throw new Exception("Please log in");
    return user;
  }

  /** Answers with raw bytes instead of JSON (the endpoint then returns null). */
  public void reply(String contentType, byte[] data) {
    rawType = contentType;
    raw = data;
  }

  @Override public String toString() { return method + " " + path + " " + params; }
}
