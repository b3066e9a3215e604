// Part of the stand-in for the shop backend: content lists, the favourites list, map-card pictures and row removal.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lists of the seed (key "lists", by SourceID): paged rows, tabs filtering on a row's "cat" (param Cat),
 * entries whose own rows come with ListID, one random row for the shake modes (its panel from the row's own
 * keys, "name" and "checked" among them), rows the user hid (command 402, kept in User.extra "hidden"; a list
 * with "useApi" hides them in place), and the user's favourites from the shop, paged. A row {"goods": id} stands
 * for that shop item.
 */
public final class ListApi {
  private final ShopServer s;
  private final JSONObject lists;
  private final Random random = new Random();

  private ListApi(ShopServer s) {
    this.s = s;
    this.lists = s.store.seed.optJSONObject("lists") == null ? new JSONObject() : s.store.seed.optJSONObject("lists");
  }

  public static void register(ShopServer s) {
    ListApi a = new ListApi(s);
    s.route("/content/List", a::list);
    s.route("/weshop/item/WsItemFavList", a::favourites);
    s.route("/content/MapCard", a::mapCard);
    s.command(402, a::hide);
  }

  /** True when the user hid the row of the list (kept in the user's extra "hidden" as "list/rowId"). */
  static boolean isHidden(User u, String list, String rowId) {
    JSONObject h = u == null ? null : u.extra.optJSONObject("hidden");
    return h != null && h.has(list + "/" + rowId);
  }

  JSONObject list(Req r) throws Exception {
    String key = r.param("SourceID");
    JSONObject l = lists.optJSONObject(key);
    if (l == null) return Json.fail("No such list");
    JSONArray src = l.optJSONArray("items");
    if (!r.param("ListID").isEmpty()) {
      JSONObject e = find(l.optJSONArray("entries"), r.param("ListID"));
      if (e == null) return Json.fail("No such entry");
      src = e.optJSONArray("items");
    }
    JSONArray rows = new JSONArray();
    for (int i = 0; src != null && i < src.length(); i++) {
      JSONObject x = expand(src.getJSONObject(i));
      if (!r.param("Cat").isEmpty() && !r.param("Cat").equals(x.optString("cat"))) continue;
      if (isHidden(r.user, key, x.optString("id"))) continue;
      if (l.optBoolean("removable")) {
        x.getJSONArray("actions").put(new JSONObject().put("actionId", 402).put("title", "Hide").put("sourceId", x.optString("id"))
            .put("actionParam", "List=" + key).put("useApi", l.optBoolean("useApi")));
      }
      rows.put(x);
    }
    int mode = r.intParam("Mode", 0);
    if (mode != 0 && r.intParam("CurrentPage", 1) == 0) {
      if (rows.length() == 0) return Json.fail("Nothing to find here");
      return page(l, new JSONArray().put(shakeContent(rows.getJSONObject(random.nextInt(rows.length())), mode)), new JSONArray(), 1, 1);
    }
    JSONArray entries = new JSONArray();
    if (r.param("ListID").isEmpty() && r.param("Cat").isEmpty() && l.has("entries")) {
      JSONArray e = l.getJSONArray("entries");
      for (int i = 0; i < e.length(); i++) {
        if (isHidden(r.user, key, e.getJSONObject(i).optString("id"))) continue;
        JSONObject c = new JSONObject(e.getJSONObject(i).toString());
        c.remove("items");
        entries.put(c);
      }
      rows = new JSONArray();
    }
    int size = Math.max(1, Math.min(r.intParam("PageSize", 20), l.optInt("pageSize", 20)));
    int page = Math.max(1, r.intParam("CurrentPage", 1));
    JSONArray all = rows.length() > 0 ? rows : entries;
    JSONArray cut = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) cut.put(all.get(i));
    int pages = Math.max(1, (all.length() + size - 1) / size);
    return page(l, all == rows ? cut : new JSONArray(), all == rows ? new JSONArray() : cut, page, pages);
  }

  private JSONObject page(JSONObject l, JSONArray items, JSONArray entries, int page, int pages) throws Exception {
    JSONObject o = items.length() + entries.length() == 0 ? Json.ok(l.optString("empty", "Nothing here yet")) : Json.ok();
    return o.put("title", l.optString("title")).put("notice", l.optString("notice")).put("pageInfo", new JSONObject().put("pageIndex", page)
        .put("pageCount", pages)).put("items", items).put("entries", entries).put("tabs", l.optJSONArray("tabs") == null ? new JSONArray() : l.get("tabs"));
  }

  private static JSONObject find(JSONArray a, String id) throws Exception {
    for (int i = 0; a != null && i < a.length(); i++) if (a.getJSONObject(i).optString("id").equals(id)) return a.getJSONObject(i);
    return null;
  }

  /** A copy of a seed row; {"goods": id} becomes the shop item: title, price, picture, product card, details action. */
  private JSONObject expand(JSONObject row) throws Exception {
    JSONObject x = new JSONObject(row.toString());
    if (!x.has("goods")) {
      if (!x.has("actions")) x.put("actions", new JSONArray());
      return x;
    }
    JSONObject g = ShopApi.of(s).item(x.getLong("goods"));
    String price = String.format(Locale.ROOT, "%.2f", g.getDouble("price"));
    String img = "/img/" + g.optString("color", "999999") + "_200x200.png";
    return x.put("id", String.valueOf(g.getLong("itemId"))).put("cat", String.valueOf(g.getLong("cid"))).put("title", g.getString("title"))
        .put("summary", price).put("imageUrl", img).put("template", new JSONObject().put("type", 1).put("product", new JSONObject()
            .put("imageUrl", img).put("title", g.getString("title")).put("price", price).put("originalPrice", x.optString("was", ""))))
        .put("actions", new JSONArray().put(new JSONObject().put("actionId", 201).put("sourceId", String.valueOf(g.getLong("itemId")))
            .put("title", "Details").put("selected", true)));
  }

  private boolean has(JSONArray rows, String id) throws Exception {
    for (int i = 0; rows != null && i < rows.length(); i++) if (expand(rows.getJSONObject(i)).optString("id").equals(id)) return true;
    return false;
  }

  /** The panel data of a shaken row for the shake type, taken from the row. */
  private static JSONObject shakeContent(JSONObject x, int mode) throws Exception {
    String img = x.optString("imageUrl"), title = x.optString("title");
    JSONObject c = new JSONObject();
    if (mode == 11) c.put("firstInfo", new JSONObject().put("imageUrl", img).put("title", title).put("summary", x.optString("summary")));
    else if (mode == 18) c.put("thirdInfo", new JSONObject().put("imageUrl", img).put("title", title).put("checked", x.optBoolean("checked"))
        .put("subtitle", x.optString("summary")).put("detail", "Category " + x.optString("cat")));
    else c.put("secondInfo", new JSONObject().put("iconUrl", img).put("name", x.optString("name")).put("content", title + " " + x.optString("summary"))
        .put("imageUrl", img));
    return x.put("content", c);
  }

  /** One page of the user's favourite goods, each with its details and a remove (402) action. */
  JSONObject favourites(Req r) throws Exception {
    User u = r.requireUser();
    JSONArray items = new JSONArray();
    List<Long> all = ShopApi.of(s).favourites(u.id);
    int size = Math.max(1, Math.min(r.intParam("PageSize", 20), 20)), page = Math.max(1, r.intParam("CurrentPage", 1));
    for (long id : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
      JSONObject x = expand(new JSONObject().put("goods", id));
      x.getJSONArray("actions").put(new JSONObject().put("actionId", 402).put("title", "Remove").put("sourceId", String.valueOf(id))
          .put("actionParam", "List=fav"));
      items.put(x);
    }
    return page(new JSONObject().put("title", "Favourites").put("empty", "No favourites yet"), items, new JSONArray(), page,
        Math.max(1, (all.size() + size - 1) / size));
  }

  /** Command 402: hides row SourceID of list List for the user; List=fav removes a favourite. */
  JSONObject hide(Req r) throws Exception {
    User u = r.requireUser();
    String key = r.param("List"), id = r.param("SourceID");
    if (key.equals("fav")) {
      return ShopApi.of(s).setFavourite(s.shopUser(u).id, r.longParam("SourceID", 0), false) ? Json.ok("Removed from favourites")
          : Json.fail("Not in your favourites");
    }
    JSONObject l = lists.optJSONObject(key);
    if (l == null || !has(l.optJSONArray("items"), id) && find(l.optJSONArray("entries"), id) == null) {
      boolean found = false;
      for (int i = 0; l != null && l.has("entries") && i < l.getJSONArray("entries").length(); i++) {
        found |= has(l.getJSONArray("entries").getJSONObject(i).optJSONArray("items"), id);
      }
      if (!found) return Json.fail("Nothing to remove");
    }
    synchronized (u) {
      if (isHidden(u, key, id)) return Json.fail("Already removed");
      if (!u.extra.has("hidden")) u.extra.put("hidden", new JSONObject());
      u.extra.getJSONObject("hidden").put(key + "/" + id, true);
    }
    return Json.ok("Removed");
  }

  /** /content/MapCard: a picture of the place, its colour taken from the card and the point. */
  JSONObject mapCard(Req r) throws Exception {
    BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
    int[] px = new int[160 * 120];
    Arrays.fill(px, (r.param("CardId") + r.param("Lat") + r.param("Lng")).hashCode() & 0xffffff);
    img.setRGB(0, 0, 160, 120, px, 0, 160);
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ImageIO.write(img, "png", b);
    r.reply("image/png", b.toByteArray());
    return null;
  }
}
