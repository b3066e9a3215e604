// Part of the stand-in for the shop backend: module pages, content (article) pages, search and downloads.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Module pages (seed "modulePages", by PageID; "membersOnly" ones need a logged-in user), content pages (seed "contentPages", by SourceID: "pages" split by
 * CurrentPage, "original" served when NoOptimize=1, "url" the original article), the search page over the content
 * pages, and files to download. A user's reads of each content page are kept in User.extra "reads". Registered
 * before the areas that wrap /content/Show for their view types.
 */
public final class ModuleApi {
  private final JSONObject modules, contents;
  private ModuleApi(ShopServer s) {
    modules = s.store.seed.optJSONObject("modulePages") == null ? new JSONObject() : s.store.seed.optJSONObject("modulePages");
    contents = s.store.seed.optJSONObject("contentPages") == null ? new JSONObject() : s.store.seed.optJSONObject("contentPages");
  }

  public static void register(ShopServer s) {
    ModuleApi a = new ModuleApi(s);
    s.route("/content/Module", a::module);
    s.route("/content/Show", a::show);
    s.route("/content/Search", a::search);
    s.route("/content/Original", a::original);
    s.route("/files/*", a::file);
  }

  /** A module page; an unknown one fails and offers every known page. */
  JSONObject module(Req r) throws Exception {
    JSONObject p = modules.optJSONObject(r.param("PageID"));
    if (p == null) {
      JSONObject f = Json.fail("No module page " + r.param("PageID"));
      JSONArray offers = f.getJSONObject("StatusInfo").getJSONArray("actions");
      for (Iterator<String> k = modules.keys(); k.hasNext(); ) {
        String id = k.next();
        offers.put(new JSONObject().put("zid", 1).put("actionId", 500).put("sourceId", id).put("title", modules.getJSONObject(id).optString("title", id)));
      }
      return f;
    }
    if (p.optBoolean("membersOnly") && r.user == null) {
      JSONObject f = Json.fail("Log in to see " + p.optString("title"));
      f.getJSONObject("StatusInfo").getJSONArray("actions").put(new JSONObject().put("zid", 1).put("actionId", 209).put("title", "Log in"));
      return f;
    }
    JSONObject o = Json.ok();
    for (Iterator<String> k = p.keys(); k.hasNext(); ) {
      String n = k.next();
      o.put(n, p.get(n));
    }
    return o;
  }

  /** Page CurrentPage of a content page, or its original text with NoOptimize=1; counts the user's read. */
  JSONObject show(Req r) throws Exception {
    String id = r.param("SourceID");
    JSONObject c = contents.optJSONObject(id);
    if (c == null) return Json.fail("No content page " + id);
    User u = r.requireUser();
    JSONArray pages = c.getJSONArray("pages");
    int page = Math.max(1, Math.min(pages.length(), r.intParam("CurrentPage", 1)));
    boolean original = r.intParam("NoOptimize", 0) == 1 && c.has("original");
    int n;
    synchronized (u) {
      JSONObject reads = u.extra.optJSONObject("reads");
      if (reads == null) u.extra.put("reads", reads = new JSONObject());
      reads.put(id, n = reads.optInt(id) + 1);
    }
    int width = r.intParam("Width", 0);
    String html = "<html><head><style>img{max-width:" + (width > 0 ? width + "px" : "100%") + "}</style></head><body>"
        + (original ? c.getString("original") : pages.getString(page - 1))
        + "<p class=\"foot\">Page " + page + " of " + pages.length() + " · read " + n + " times</p></body></html>";
    return Json.ok().put("title", c.optString("title")).put("url", c.optString("url")).put("html", html).put("actions", new JSONArray());
  }

  /** An HTML page of the content pages whose title or text holds the word q, linking to each as an app link. */
  JSONObject search(Req r) throws Exception {
    String q = r.param("q").trim().toLowerCase(Locale.ROOT);
    StringBuilder b = new StringBuilder("<html><body><h3>Search: ").append(esc(r.param("q"))).append("</h3><ul>");
    int hits = 0;
    for (Iterator<String> k = contents.keys(); k.hasNext(); ) {
      String id = k.next();
      JSONObject c = contents.getJSONObject(id);
      if (!q.isEmpty() && (c.optString("title") + " " + c.getJSONArray("pages").join(" ")).toLowerCase(Locale.ROOT).contains(q)) {
        b.append("<li><a href=\"/content/Show.aspx?ZID=1&amp;ActionID=1&amp;SourceID=").append(id).append("\">")
            .append(esc(c.optString("title"))).append("</a></li>");
        hits++;
      }
    }
    r.reply("text/html; charset=utf-8", b.append("</ul><p>").append(hits).append(" found</p></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    return null;
  }

  /** The original article of a content page (id). */
  JSONObject original(Req r) throws Exception {
    JSONObject c = contents.optJSONObject(r.param("id"));
    if (c == null) throw new Exception("No content page " + r.param("id"));
    r.reply("text/html; charset=utf-8", ("<html><body>" + c.optString("original") + "</body></html>").getBytes(StandardCharsets.UTF_8));
    return null;
  }

  /** A download: the file's own name and size line as its bytes. */
  JSONObject file(Req r) {
    String name = r.path.substring(r.path.lastIndexOf('/') + 1);
    r.reply("application/octet-stream", ("file " + name + "\n").getBytes(StandardCharsets.UTF_8));
    return null;
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
