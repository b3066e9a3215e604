// Part of the stand-in for the shop backend: action forms, catalogues, submissions, share records, web pages and media.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seed key "media": forms by ZID ("forms"), drop-down catalogues by CataLogID and parent value ("catalogs"),
 * web pages by name ("pages", served under /web/), the ZID of the share form ("shareZid"), the base of links
 * back into the app ("linkBase") and action groups by ActionGroupID ("actionGroups"). A user's submissions and shares are
 * kept in user.extra "submissions" / "shares".
 */
public final class MediaApi {
  static final String[] TARGETS = {"", "WeChat friends", "WeChat Moments", "Sina Weibo", "Tencent Weibo"};
  private final JSONObject media;

  private MediaApi(ShopServer s) {
    this.media = s.store.seed.optJSONObject("media") == null ? new JSONObject() : s.store.seed.optJSONObject("media");
  }

  public static void register(ShopServer s) {
    MediaApi a = new MediaApi(s);
    s.route("/action/Action", a::form);
    s.route("/action/Catalog", a::catalog);
    s.route("/action/Submit", a::submit);
    s.route("/action/ActionItems", a::group);
    s.route("/content/share2aiidnew", a::share);
    s.route("/web/*", a::page);
    s.route("/media/*", MediaApi::tone);
  }

  /** The form of ZID; its submit actions carry the request's SourceID. */
  JSONObject form(Req r) throws Exception {
    JSONObject f = media.optJSONObject("forms") == null ? null : media.optJSONObject("forms").optJSONObject(r.param("ZID"));
    if (f == null) return Json.fail("No such form");
    JSONObject o = Json.ok();
    JSONObject copy = new JSONObject(f.toString());
    for (java.util.Iterator<String> k = copy.keys(); k.hasNext(); ) {
      String n = k.next();
      o.put(n, copy.get(n));
    }
    JSONArray acts = o.optJSONArray("actions");
    for (int i = 0; acts != null && i < acts.length(); i++) {
      if (acts.optJSONObject(i).optInt("actionId") == 3) acts.getJSONObject(i).put("sourceId", r.param("SourceID"));
    }
    return o;
  }

  /** The options of catalogue CataLogID under the parent's value CataValue. */
  JSONObject catalog(Req r) throws Exception {
    JSONArray items = options(r.param("CataLogID"), r.param("CataValue"));
    return items == null ? Json.fail("No such catalogue") : Json.ok().put("items", items);
  }

  private JSONArray options(String catalog, String parentValue) {
    JSONObject c = media.optJSONObject("catalogs") == null ? null : media.optJSONObject("catalogs").optJSONObject(catalog);
    return c == null ? null : c.optJSONArray(parentValue);
  }

  /** The action items of group ActionGroupID. */
  JSONObject group(Req r) throws Exception {
    JSONObject g = media.optJSONObject("actionGroups") == null ? null : media.optJSONObject("actionGroups").optJSONObject(r.param("ActionGroupID"));
    return g == null ? Json.fail("No such action group") : Json.ok().put("title", g.optString("title")).put("items", new JSONArray(g.getJSONArray("items").toString()));
  }

  /** Checks a submission against its form (required fields, options, 140 characters) and keeps it. */
  JSONObject submit(Req r) throws Exception {
    User u = r.requireUser();
    Map<String, String> files = parts(r);
    int zid = r.intParam("ZID", 0);
    JSONObject rec = new JSONObject().put("zid", zid).put("sourceId", r.param("SourceID")).put("files", new JSONObject(files));
    synchronized (u) {
      if (zid == media.optInt("shareZid", -1)) {
        JSONObject share = find(u.extra.optJSONArray("shares"), r.param("SourceID"));
        if (share == null) return Json.fail("No such share");
        if (r.param("content").trim().isEmpty()) return Json.fail("Message is required");
        share.put("sent", true).put("content", r.param("content"));
        return Json.ok("Shared to " + TARGETS[share.getInt("type")]);
      }
      JSONObject f = media.optJSONObject("forms") == null ? null : media.optJSONObject("forms").optJSONObject(String.valueOf(zid));
      if (f == null) return Json.fail("No such form");
      JSONArray entries = f.optJSONArray("entries");
      JSONObject fields = new JSONObject();
      for (int i = 0; entries != null && i < entries.length(); i++) {
        JSONObject e = entries.getJSONObject(i);
        String name = e.optString("name"), v = r.param(name);
        if (name.isEmpty()) continue;
        if (e.optBoolean("required") && v.trim().isEmpty()) return Json.fail(e.optString("title") + " is required");
        if (e.optInt("type") == 2 && v.length() > 140) return Json.fail(e.optString("title") + " is longer than 140 characters");
        if (e.optInt("type") == 5 && !v.isEmpty()) {
          JSONArray opts = e.optString("parent").isEmpty() ? e.optJSONArray("values") : options(e.optString("catalogId"), r.param(e.optString("parent")));
          if (find(opts, v, "value") == null) return Json.fail("Choose a valid " + e.optString("title"));
        }
        fields.put(name, v);
      }
      JSONArray subs = u.extra.optJSONArray("submissions");
      if (subs == null) u.extra.put("submissions", subs = new JSONArray());
      subs.put(rec.put("fields", fields));
      return Json.ok(f.optString("doneMessage", "Submitted"));
    }
  }

  /** A share record for the route in ActionItem and the form to send it with. */
  JSONObject share(Req r) throws Exception {
    User u = r.requireUser();
    int type = r.intParam("sharetype", 0);
    if (type < 1 || type >= TARGETS.length) return Json.fail("Unknown share target");
    if (!r.param("ActionItem").contains("ActionID=")) return Json.fail("Nothing to share");
    String link = media.optString("linkBase") + "/app/Open.aspx?" + r.param("ActionItem");
    JSONObject share;
    synchronized (u) {
      JSONArray shares = u.extra.optJSONArray("shares");
      if (shares == null) u.extra.put("shares", shares = new JSONArray());
      share = new JSONObject().put("id", String.valueOf(shares.length() + 1)).put("type", type).put("title", r.param("title"))
          .put("link", link).put("imgurl", r.param("imgurl")).put("description", r.param("description")).put("sent", false);
      shares.put(share);
    }
    JSONArray entries = new JSONArray().put(new JSONObject().put("type", 2).put("name", "content").put("title", "Message")
        .put("value", (r.param("title") + " " + link).trim()));
    if (!r.param("imgurl").isEmpty()) entries.put(new JSONObject().put("type", 7).put("title", "Picture").put("sourceId", r.param("imgurl")));
    JSONArray actions = new JSONArray().put(new JSONObject().put("title", "Send").put("actionId", 3).put("zid", media.optInt("shareZid"))
        .put("sourceId", share.getString("id")));
    return Json.ok().put("type", 0).put("title", "Share to " + TARGETS[type]).put("link", link).put("entries", entries).put("actions", actions);
  }

  /** /web/NAME: the seed's page of that name. */
  JSONObject page(Req r) throws Exception {
    String html = media.optJSONObject("pages") == null ? null : media.optJSONObject("pages").optString(r.path.substring(r.path.lastIndexOf('/') + 1), null);
    if (html == null) {
      r.httpStatus = 404;
      r.reply("text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
    } else {
      r.reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
    return null;
  }

  /** /media/tone_N.wav: N seconds (1..60) of a quiet 8 kHz tone, as WAV. */
  static JSONObject tone(Req r) throws Exception {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("tone_(\\d{1,2})\\.wav").matcher(r.path.substring(r.path.lastIndexOf('/') + 1));
    if (!m.matches() || Integer.parseInt(m.group(1)) < 1 || Integer.parseInt(m.group(1)) > 60) {
      r.httpStatus = 404;
      return Json.fail("No such media");
    }
    int n = 8000 * Integer.parseInt(m.group(1));
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    b.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
    le(b, 36 + n, 4);
    b.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
    le(b, 16, 4); le(b, 1, 2); le(b, 1, 2); le(b, 8000, 4); le(b, 8000, 4); le(b, 1, 2); le(b, 8, 2);
    b.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
    le(b, n, 4);
    for (int i = 0; i < n; i++) b.write(128 + (int) (8 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
    r.reply("audio/wav", b.toByteArray());
    return null;
  }

  private static void le(ByteArrayOutputStream b, int v, int bytes) {
    for (int i = 0; i < bytes; i++) b.write(v >> (8 * i) & 0xff);
  }

  /** The file parts of a multipart body: lower-case part name -> file name and size. */
  static Map<String, String> parts(Req r) {
    Map<String, String> files = new LinkedHashMap<>();
    int bi = r.contentType.indexOf("boundary=");
    if (!r.contentType.toLowerCase().startsWith("multipart/") || bi < 0) return files;
    String body = new String(r.body, StandardCharsets.ISO_8859_1), sep = "--" + r.contentType.substring(bi + 9);
    for (String part : body.split(java.util.regex.Pattern.quote(sep))) {
      int h = part.indexOf("\r\n\r\n");
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(h < 0 ? "" : part.substring(0, h));
      if (m.find() && m.group(2) != null) files.put(m.group(1).toLowerCase(), m.group(2) + " (" + Math.max(0, part.length() - h - 6) + " bytes)");
    }
    return files;
  }

  static JSONObject find(JSONArray a, String id) {
    return find(a, id, "id");
  }

  static JSONObject find(JSONArray a, String v, String key) {
    for (int i = 0; a != null && i < a.length(); i++) {
      if (a.optJSONObject(i) != null && v.equals(a.optJSONObject(i).optString(key))) return a.optJSONObject(i);
    }
    return null;
  }
}
