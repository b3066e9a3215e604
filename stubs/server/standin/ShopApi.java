// Part of the stand-in for the shop backend: the shop, its goods, favourites, comments, photo upload and evaluations.
package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop of the seed (key "shop": categories, goods, favourites, comments) with per-user favourites,
 * comments with replies, likes, approvals and deletion by the author, uploaded photos and order evaluations.
 */
public final class ShopApi {
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
  private static final Map<ShopServer, ShopApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

  /** One stored comment. */
  static final class Comment {
    final long id, itemId, userId, replyId, replyUserId;
    final String content, time;
    final List<String> images;
    final boolean buyer;
    final Set<Long> likers = new HashSet<>(), approvers = new HashSet<>();

    Comment(long id, long itemId, long userId, long replyId, long replyUserId, String content, String time, List<String> images, boolean buyer) {
      this.id = id;
      this.itemId = itemId;
      this.userId = userId;
      this.replyId = replyId;
      this.replyUserId = replyUserId;
      this.content = content;
      this.time = time;
      this.images = images;
      this.buyer = buyer;
    }
  }

  private final ShopServer s;
  private final JSONObject shop;
  private final Map<Long, JSONObject> goods = new LinkedHashMap<>();
  /** Favourite item ids per user id, newest first. */
  private final Map<Long, List<Long>> favs = new HashMap<>();
  /** Comments, newest first. */
  private final List<Comment> comments = new ArrayList<>();
  private final Map<Long, byte[]> pics = new HashMap<>();
  private final List<JSONObject> evaluations = new ArrayList<>();
  private long nextId = 1;

  private ShopApi(ShopServer s) throws Exception {
    this.s = s;
    this.shop = s.store.seed.optJSONObject("shop") == null ? new JSONObject() : s.store.seed.getJSONObject("shop");
    JSONArray g = shop.optJSONArray("goods");
    for (int i = 0; g != null && i < g.length(); i++) goods.put(g.getJSONObject(i).getLong("itemId"), g.getJSONObject(i));
    JSONArray f = shop.optJSONArray("favourites");
    for (int i = 0; f != null && i < f.length(); i++) {
      favs.computeIfAbsent(user(f.getJSONObject(i).getString("user")).id, k -> new ArrayList<>()).add(0, f.getJSONObject(i).getLong("itemId"));
    }
    JSONArray c = shop.optJSONArray("comments");
    for (int i = 0; c != null && i < c.length(); i++) {
      JSONObject o = c.getJSONObject(i);
      for (int n = 1; n <= o.optInt("count", 1); n++) {
        String time = LocalDateTime.now().minusMinutes(o.optInt("minutesAgo") + o.optInt("count", 1) - n).format(TIME);
        comments.add(0, new Comment(nextId++, o.getLong("itemId"), user(o.getString("user")).id, 0, 0,
            o.getString("content").replace("#", String.valueOf(n)), time, new ArrayList<>(), false));
      }
    }
  }

  /** The shop state of a server: other areas read favourites and goods through it. */
  public static ShopApi of(ShopServer s) { return BY_SERVER.get(s); }

  public static void register(ShopServer s) {
    ShopApi a;
    try {
      a = new ShopApi(s);
    } catch (Exception e) {
      throw new IllegalStateException("shop seed: " + e.getMessage(), e);
    }
    BY_SERVER.put(s, a);
    s.route("/weshop/shop/WsShopCategories", r -> Json.ok().put("categories", a.shop(r).optJSONArray("categories")));
    s.route("/weshop/shop/WsSearchItems", a::search);
    s.route("/weshop/item/WsItemDetails", a::details);
    s.route("/weshop/item/WsUserFavAdd", r -> a.favourite(r, true));
    s.route("/weshop/item/WsUserFavDel", r -> a.favourite(r, false));
    s.route("/weshop/item/WsCommentAdd", a::addComment);
    s.route("/weshop/item/WsCommentList", r -> a.commentPage(r, false));
    s.route("/weshop/item/WsCommentApprovalList", r -> a.commentPage(r, true));
    s.route("/weshop/item/WsCommentApproval", r -> a.mark(r, true));
    s.route("/weshop/item/WsCommentLike", r -> a.mark(r, false));
    s.route("/weshop/item/WsCommentDel", a::deleteComment);
    s.route("/api/PicUpload", a::upload);
    s.route("/weshop/pic/*", a::picture);
    s.route("/weshop/order/WsOrderFinish", a::finishOrder);
    Endpoint content = existing(s, "/content/show");
    s.route("/content/Show", r -> r.intParam("ViewType", 0) == 2 ? a.commodity(r)
        : content != null ? content.handle(r) : Json.fail("Unknown page"));
  }

  @SuppressWarnings("unchecked")
  private static Endpoint existing(ShopServer s, String path) {
    try {
      java.lang.reflect.Field f = ShopServer.class.getDeclaredField("routes");
      f.setAccessible(true);
      return ((Map<String, Endpoint>) f.get(s)).get(path);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- for other areas

  /** The item ids a user favoured, newest first. */
  public synchronized List<Long> favourites(long userId) { return new ArrayList<>(favs.getOrDefault(userId, List.of())); }

  /** Adds or removes a favourite; false when nothing changed. */
  public synchronized boolean setFavourite(long userId, long itemId, boolean on) {
    List<Long> l = favs.computeIfAbsent(userId, k -> new ArrayList<>());
    if (l.contains(itemId) == on || !goods.containsKey(itemId)) return false;
    if (on) l.add(0, itemId);
    else l.remove(itemId);
    return true;
  }

  /** The seed entry of an item (itemId, cid, title, price, color, pictures), or null. */
  public JSONObject item(long itemId) { return goods.get(itemId); }

  /** The item as a goods entry of lists: title, images, price {value}, actionItem (its detail page). */
  public JSONObject goodsInfo(long itemId) throws Exception {
    JSONObject g = goods.get(itemId);
    return new JSONObject().put("title", g.getString("title")).put("images", images(g)).put("price", new JSONObject().put("value", price(g)))
        .put("actionItem", new JSONObject().put("actionId", 201).put("sourceId", String.valueOf(itemId)).put("title", g.getString("title")));
  }

  /** The evaluations recorded (userId, orderId, msg, picIds), oldest first. */
  public synchronized List<JSONObject> evaluations() { return new ArrayList<>(evaluations); }

  /** The comment ids of an item, newest first. */
  public synchronized List<Long> commentIds(long itemId) {
    List<Long> ids = new ArrayList<>();
    for (Comment c : comments) if (c.itemId == itemId) ids.add(c.id);
    return ids;
  }

  /** The number of approvals of a comment (-1 when there is none). */
  public synchronized int approvals(long commentId) {
    Comment c = comment(commentId);
    return c == null ? -1 : c.approvers.size();
  }

  /** The bytes of an uploaded picture, or null. */
  public synchronized byte[] uploaded(long picId) { return pics.get(picId); }

  // ---- catalogue

  private JSONObject shop(Req r) throws Exception {
    long id = r.longParam("shopId", shop.optLong("shopId"));
    if (id != shop.optLong("shopId")) throw new Exception("No such shop");
    return shop;
  }

  private static JSONArray images(JSONObject g) throws Exception {
    JSONArray a = new JSONArray();
    for (int k = 0; k < Math.max(1, g.optInt("pictures", 1)); k++) a.put("/img/" + g.optString("color", "999999") + "_300x" + (300 - 40 * k) + ".png");
    return a;
  }

  private static String price(JSONObject g) { return String.format(Locale.ROOT, "%.2f", g.optDouble("price")); }

  private String categoryName(long cid) throws Exception {
    JSONArray cats = shop.optJSONArray("categories");
    for (int i = 0; cats != null && i < cats.length(); i++) {
      JSONObject c = cats.getJSONObject(i);
      if (c.getLong("id") == cid) return c.getString("title");
      JSONArray items = c.optJSONArray("items");
      for (int k = 0; items != null && k < items.length(); k++) {
        if (items.getJSONObject(k).getLong("code") == cid) return c.getString("title") + " " + items.getJSONObject(k).getString("name");
      }
    }
    return "";
  }

  /** True when goods of category gcid belong to cid (the same, or cid is its group). */
  private boolean inCategory(long gcid, long cid) throws Exception {
    if (cid == 0 || gcid == cid) return true;
    JSONArray cats = shop.optJSONArray("categories");
    for (int i = 0; cats != null && i < cats.length(); i++) {
      JSONObject c = cats.getJSONObject(i);
      JSONArray items = c.optJSONArray("items");
      for (int k = 0; c.getLong("id") == cid && items != null && k < items.length(); k++) {
        if (items.getJSONObject(k).getLong("code") == gcid) return true;
      }
    }
    return false;
  }

  JSONObject search(Req r) throws Exception {
    shop(r);
    long cid = r.longParam("cid", 0);
    String kw = r.param("keywords").trim().toLowerCase(Locale.ROOT);
    int size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("CurrentPage", 1));
    List<JSONObject> hits = new ArrayList<>();
    for (JSONObject g : goods.values()) {
      String text = (g.getString("title") + " " + categoryName(g.getLong("cid"))).toLowerCase(Locale.ROOT);
      if (inCategory(g.getLong("cid"), cid) && (kw.isEmpty() || text.contains(kw))) hits.add(g);
    }
    if (hits.isEmpty()) return Json.fail(kw.isEmpty() ? "No goods in this category" : "No goods match \"" + r.param("keywords").trim() + "\"");
    int pages = (hits.size() + size - 1) / size;
    if (page > pages) return Json.fail("No more goods");
    JSONArray items = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) items.put(goodsInfo(hits.get(i).getLong("itemId")));
    return Json.ok().put("items", items).put("page", new JSONObject().put("currentPage", page).put("pageCount", pages));
  }

  private JSONObject goods(Req r, String key) throws Exception {
    JSONObject g = goods.get(r.longParam(key, 0));
    if (g == null) throw new Exception("No such goods");
    return g;
  }

  private JSONObject commentsAction(long itemId, String title) throws Exception {
    return new JSONObject().put("actionId", 220).put("actionParam", "&itemId=" + itemId + "&shopId=" + shop.optLong("shopId")).put("title", title);
  }

  synchronized JSONObject details(Req r) throws Exception {
    JSONObject g = goods(r, "itemId");
    long id = g.getLong("itemId");
    JSONArray fans = new JSONArray();
    int count = 0;
    List<User> users = s.store.users();
    Collections.reverse(users);
    for (User u : users) {
      if (favs.getOrDefault(u.id, List.of()).contains(id) && count++ < 6) fans.put(userJson(u));
    }
    JSONObject item = new JSONObject().put("itemId", id).put("groupId", g.getLong("cid")).put("title", g.getString("title"))
        .put("images", images(g)).put("priceInfo", new JSONObject().put("currencySymbol", shop.optString("currency", "¥")).put("price", g.getDouble("price")))
        .put("favorited", r.user != null && favs.getOrDefault(r.user.id, List.of()).contains(id)).put("favoriteCount", count)
        .put("favoriteUsers", fans).put("action", new JSONObject().put("actionId", 203).put("title", "Buy now")
            .put("actionParam", "?ItemId=" + id + "&SkuId=" + id + "&BuyCount=1"));
    JSONArray latest = new JSONArray();
    for (Comment c : comments) if (c.itemId == id && latest.length() < 3) latest.put(commentJson(c, r.user));
    JSONObject shopAction = new JSONObject().put("actionId", 208).put("sourceId", shop.optString("shopId"))
        .put("actionParam", "shopId=" + shop.optLong("shopId")).put("title", shop.optString("title"));
    JSONArray links = new JSONArray().put(new JSONObject().put("title", "Shop").put("action", shopAction))
        .put(new JSONObject().put("title", "Cart").put("action", new JSONObject().put("actionId", 202).put("title", "Cart")))
        .put(new JSONObject().put("title", "Add to cart").put("action", new JSONObject().put("actionId", OrderApi.ADD_TO_CART).put("linkType", 1)
            .put("openMode", 4).put("sourceId", String.valueOf(id)).put("actionParam", "BuyCount=1").put("title", "Add to cart")));
    JSONArray pictures = new JSONArray();
    JSONArray img = images(g);
    for (int k = 0; k < img.length(); k++) {
      pictures.put(new JSONObject().put("id", id * 100 + k).put("url", img.get(k)).put("title", g.getString("title") + " (" + (k + 1) + ")")
          .put("detail", g.optString("detail", g.getString("title"))));
    }
    return Json.ok().put("shop", new JSONObject().put("shopId", shop.optLong("shopId")).put("cartEnabled", shop.optBoolean("cartEnabled")))
        .put("item", item).put("comments", new JSONObject().put("list", latest).put("moreAction", commentsAction(id, "All comments")))
        .put("links", links).put("pictures", pictures);
  }

  /** The commodity page of goods commodityId (/content/Show with ViewType 2): its JSON is the page's html. */
  JSONObject commodity(Req r) throws Exception {
    JSONObject g = goods(r, "commodityId");
    long id = g.getLong("itemId");
    JSONObject detail = new JSONObject().put("actionId", 201).put("sourceId", String.valueOf(id)).put("title", g.getString("title"));
    JSONObject buy = new JSONObject().put("actionId", 203).put("title", "Buy now").put("actionParam", "?ItemId=" + id + "&SkuId=" + id + "&BuyCount=1");
    int sold;
    synchronized (this) {
      sold = (int) evaluations.stream().filter(e -> e.optLong("goodsId") == id).count();
    }
    JSONObject product = new JSONObject().put("pictures", images(g)).put("action", buy).put("name", g.getString("title"))
        .put("price", shop.optString("currency", "¥") + price(g)).put("priceNote", "incl. tax")
        .put("originalPrice", g.has("originalPrice") ? shop.optString("currency", "¥") + String.format(Locale.ROOT, "%.2f", g.getDouble("originalPrice")) : "")
        .put("discount", g.has("originalPrice") ? Math.round(100 - 100 * g.getDouble("price") / g.getDouble("originalPrice")) + "% off" : "")
        .put("sales", sold + " sold").put("remark", g.optString("detail"))
        .put("button", new JSONObject().put("visible", true).put("text", "Buy now").put("disabled", false).put("style", 1));
    JSONObject info = new JSONObject().put("action", detail).put("title", "Details").put("text", g.optString("detail", g.getString("title")))
        .put("extra", categoryName(g.getLong("cid")));
    JSONObject sub = new JSONObject().put("action", commentsAction(id, "Comments"))
        .put("button", new JSONObject().put("visible", true).put("text", "Comments (" + commentIds(id).size() + ")").put("disabled", false).put("style", 2));
    JSONObject brand = new JSONObject().put("action", new JSONObject().put("actionId", 208).put("sourceId", shop.optString("shopId"))
        .put("actionParam", "shopId=" + shop.optLong("shopId")).put("title", shop.optString("title")))
        .put("name", shop.optString("title")).put("imageUrl", "/img/3366cc_96x96.png").put("icon", "menu_ic_shop");
    JSONArray photos = new JSONArray();
    JSONArray img = images(g);
    for (int k = 0; k < img.length(); k++) photos.put(new JSONObject().put("id", k + 1).put("url", img.get(k)).put("title", "").put("detail", ""));
    JSONObject ui = new JSONObject().put("product", product).put("info", info).put("subButton", sub).put("brand", brand).put("photos", photos);
    return Json.ok().put("title", g.getString("title")).put("url", "").put("html", ui.toString()).put("actions", new JSONArray());
  }

  // ---- favourites

  private JSONObject userJson(User u) throws Exception {
    SocialApi social = SocialApi.of(s);
    String avatar = social != null ? social.avatar(u) : "/img/999999_80x80.png";
    return new JSONObject().put("userId", u.id).put("userName", u.userName).put("avatarUrl", avatar);
  }

  JSONObject favourite(Req r, boolean on) throws Exception {
    User u = r.requireUser();
    long id = goods(r, "ItemId").getLong("itemId");
    if (!setFavourite(u.id, id, on)) return Json.fail(on ? "Already in your favourites" : "Not in your favourites");
    return Json.ok(on ? "Added to favourites" : "Removed from favourites").put("user", userJson(u));
  }

  // ---- comments

  private Comment comment(long id) {
    for (Comment c : comments) if (c.id == id) return c;
    return null;
  }

  private JSONObject commentJson(Comment c, User viewer) throws Exception {
    User author = s.store.byId(c.userId);
    JSONObject o = userJson(author).put("commentId", c.id).put("images", new JSONArray(c.images)).put("badgeType", c.buyer ? 1 : 0)
        .put("time", c.time).put("content", c.content).put("approvalCount", c.approvers.size())
        .put("showCount", viewer == null || viewer.id != c.userId).put("canDelete", viewer != null && viewer.id == c.userId);
    return o.put("likeCount", c.likers.size()).put("replyId", c.replyId);
  }

  private synchronized Comment store(long itemId, User u, Req r, String text, String picIds, boolean buyer) throws Exception {
    List<String> images = new ArrayList<>();
    for (String p : picIds.split(",")) {
      if (p.trim().isEmpty()) continue;
      if (!pics.containsKey(Long.parseLong(p.trim()))) throw new Exception("No such picture " + p.trim());
      images.add("/weshop/pic/" + p.trim() + ".jpg");
    }
    if (text.trim().isEmpty() && images.isEmpty()) throw new Exception("Please write a comment");
    long replyId = r.longParam("replyId", 0);
    Comment to = replyId > 0 ? comment(replyId) : null;
    if (replyId > 0 && to == null) throw new Exception("The comment replied to is gone");
    Comment c = new Comment(nextId++, itemId, u.id, replyId, to != null ? to.userId : r.longParam("replyUserId", 0), text.trim(),
        LocalDateTime.now().format(TIME), images, buyer);
    comments.add(0, c);
    return c;
  }

  JSONObject addComment(Req r) throws Exception {
    User u = r.requireUser();
    long itemId = r.longParam("itemId", 0);
    if (itemId == 0) {
      Comment c = evaluate(r, u, r.param("content"));
      return Json.ok("Thanks for your evaluation").put("comment", commentJson(c, u));
    }
    goods(r, "itemId");
    return Json.ok("Comment posted").put("comment", commentJson(store(itemId, u, r, r.param("content"), r.param("PicIds"), false), u));
  }

  synchronized JSONObject commentPage(Req r, boolean approval) throws Exception {
    long itemId = r.longParam("itemId", 0);
    if (itemId != 0) goods(r, "itemId");
    User self = "1".equals(r.param("self")) ? r.requireUser() : null;
    int size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("CurrentPage", 1));
    List<Comment> hits = new ArrayList<>();
    for (Comment c : comments) if ((itemId == 0 || c.itemId == itemId) && (self == null || c.userId == self.id)) hits.add(c);
    JSONArray rows = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) rows.put(commentJson(hits.get(i), r.user));
    return Json.ok().put("comments", rows).put("pageInfo", new JSONObject().put("pageIndex", page).put("pageCount", (hits.size() + size - 1) / size));
  }

  /** Approves (or likes) a comment once per user. */
  synchronized JSONObject mark(Req r, boolean approve) throws Exception {
    User u = r.requireUser();
    Comment c = comment(r.longParam("commentId", 0));
    if (c == null) return Json.fail("No such comment");
    if (!approve && c.userId == u.id) return Json.fail("You cannot like your own comment");
    if (!(approve ? c.approvers : c.likers).add(u.id)) return Json.fail(approve ? "You already agreed" : "You already liked it");
    return Json.ok(approve ? "Agreed (" + c.approvers.size() + ")" : "Liked");
  }

  synchronized JSONObject deleteComment(Req r) throws Exception {
    User u = r.requireUser();
    Comment c = comment(r.longParam("commentId", 0));
    if (c == null) return Json.fail("No such comment");
    if (c.userId != u.id) return Json.fail("Only the author may delete a comment");
    comments.remove(c);
    return Json.ok("Comment deleted");
  }

  // ---- photos and evaluations

  /** A multipart upload (fields itemId, picType, LoginStr, one file part): stores the bytes. */
  JSONObject upload(Req r) throws Exception {
    String ct = r.contentType;
    int b = ct.indexOf("boundary=");
    if (b < 0) throw new Exception("Not a multipart upload");
    byte[] sep = ("--" + ct.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
    String body = new String(r.body, StandardCharsets.ISO_8859_1);
    Map<String, String> fields = new HashMap<>();
    List<byte[]> files = new ArrayList<>();
    for (String part : body.split(java.util.regex.Pattern.quote(new String(sep, StandardCharsets.ISO_8859_1)))) {
      int h = part.indexOf("\r\n\r\n");
      if (h < 0) continue;
      String head = part.substring(0, h), data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (!m.find()) continue;
      if (head.contains("filename=")) files.add(data.getBytes(StandardCharsets.ISO_8859_1));
      else fields.put(m.group(1).toLowerCase(Locale.ROOT), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }
    if (s.store.byToken(fields.get("loginstr")) == null) throw new Exception("Please log in");
    if (files.isEmpty() || files.get(0).length == 0) throw new Exception("No picture sent");
    JSONArray out = new JSONArray();
    synchronized (this) {
      for (byte[] f : files) {
        long id = nextId++;
        pics.put(id, f);
        out.put(new JSONObject().put("picId", id).put("url", "/weshop/pic/" + id + ".jpg"));
      }
    }
    return Json.ok().put("pics", out);
  }

  JSONObject picture(Req r) throws Exception {
    String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".jpg", "");
    byte[] data = uploaded(Long.parseLong(name));
    if (data == null) throw new Exception("No such picture");
    r.reply("image/jpeg", data);
    return null;
  }

  /** Records the evaluation of order OrderId; with GoodsId it also becomes a buyer's comment on those goods. */
  private synchronized Comment evaluate(Req r, User u, String text) throws Exception {
    String order = r.param("OrderId");
    if (order.isEmpty()) throw new Exception("No order to evaluate");
    for (JSONObject e : evaluations) {
      if (e.getLong("userId") == u.id && e.getString("orderId").equals(order)) throw new Exception("This order was already evaluated");
    }
    long goodsId = r.longParam("GoodsId", 0);
    if (goodsId != 0) goods(r, "GoodsId");
    Comment c = goodsId != 0 ? store(goodsId, u, r, text, r.param("PicIds"), true) : null;
    if (c == null && text.trim().isEmpty()) throw new Exception("Please write a comment");
    evaluations.add(new JSONObject().put("userId", u.id).put("orderId", order).put("goodsId", goodsId).put("msg", text.trim())
        .put("picIds", r.param("PicIds")));
    return c != null ? c : new Comment(0, 0, u.id, 0, 0, text.trim(), LocalDateTime.now().format(TIME), List.of(), true);
  }

  JSONObject finishOrder(Req r) throws Exception {
    evaluate(r, r.requireUser(), r.param("msg"));
    return Json.ok("Thanks for your evaluation");
  }

  private User user(String name) throws Exception {
    User u = s.store.byName(name);
    if (u == null) throw new Exception("No user " + name);
    return u;
  }
}
