// Part of the stand-in for the shop backend: messages, follows, the friend feed, homepages, the my page,
// person and post pages.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToIntBiFunction;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Social state: messages between users (unread until the receiver opens the chat), follows, and the
 * seed's people, posts, goods, topics, shares and post pages (seed key "social"). People of the seed
 * that are not users yet are registered at start.
 */
public final class SocialApi {
  /** Command ids of the follow and unfollow actions (run through /action/Do). */
  public static final int FOLLOW = 263, UNFOLLOW = 264;
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final String[] STATUS_KEYS = {"waitPayCount", "waitShipCount", "waitReceiveCount", "waitCommentCount", "refundCount"};
  private static final int[] STATUSES = {3, 4, 5, 6, 8};

  /** One stored message. */
  static final class Msg {
    final long id, from, to, imageId;
    final String text, time;
    volatile boolean read;

    Msg(long id, long from, long to, String text, String time, long imageId) {
      this.id = id;
      this.from = from;
      this.to = to;
      this.text = text;
      this.time = time;
      this.imageId = imageId;
    }
  }

  private final ShopServer s;
  /** The seed's "social" block, each "{userName}" replaced by that user's id. */
  public final JSONObject seed;
  private final List<Msg> messages = new ArrayList<>();
  /** "follower>followee" pairs of user ids. */
  private final Set<String> follows = new LinkedHashSet<>();
  private long nextId = 1;
  /**
   * The user's number of orders in a status (3 to pay, 4 to ship, 5 to receive, 6 to review, 8 refund);
   * the order area's register sets it from its orders.
   */
  public volatile ToIntBiFunction<User, Integer> ordersInStatus = (u, status) -> 0;

  private SocialApi(ShopServer s) throws Exception {
    this.s = s;
    JSONObject o = s.store.seed.optJSONObject("social");
    JSONArray people = o == null ? null : o.optJSONArray("people");
    String text = o == null ? "{}" : o.toString();
    for (int i = 0; people != null && i < people.length(); i++) {
      JSONObject p = people.getJSONObject(i);
      User u = s.store.byName(p.getString("userName"));
      if (u == null) u = s.store.register(p.getString("userName"), p.optString("password"));
      text = text.replace("{" + u.userName + "}", String.valueOf(u.id));
    }
    this.seed = new JSONObject(text);
    JSONArray f = seed.optJSONArray("follows");
    for (int i = 0; f != null && i < f.length(); i++) {
      follows.add(key(byName(f.getJSONArray(i).getString(0)).id, byName(f.getJSONArray(i).getString(1)).id));
    }
    JSONArray m = seed.optJSONArray("messages");
    for (int i = 0; m != null && i < m.length(); i++) {
      JSONObject x = m.getJSONObject(i);
      Msg msg = new Msg(nextId++, byName(x.getString("from")).id, byName(x.getString("to")).id, x.getString("text"),
          ago(x.optInt("minutesAgo")), x.optLong("imageId"));
      msg.read = x.optBoolean("read");
      messages.add(msg);
    }
  }

  private static final java.util.Map<ShopServer, SocialApi> BY_SERVER = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

  /** The social state of a server (e.g. for the order area to set {@link #ordersInStatus}). */
  public static SocialApi of(ShopServer s) { return BY_SERVER.get(s); }

  public static void register(ShopServer s) {
    try {
      install(s);
    } catch (Exception e) {
      throw new IllegalStateException("social seed: " + e.getMessage(), e);
    }
  }

  private static void install(ShopServer s) throws Exception {
    SocialApi a = new SocialApi(s);
    BY_SERVER.put(s, a);
    s.unreadCount = u -> u == null ? 0 : a.unread(u.id, 0);
    s.route("/weshop/user/WsMsgLastList", a::conversations);
    s.route("/weshop/user/WsMsgList", a::chat);
    s.route("/weshop/user/WsMsgAdd", a::send);
    s.route("/weshop/user/WsFriendDynamic", a::feed);
    s.route("/weshop/user/WsHomePage", a::homePage);
    s.route("/weshop/user/WsHomeDynamic", a::homeDynamics);
    s.route("/weshop/user/WsHomeInfo", r -> Json.ok().put("data", a.owner(r, a.hpUser(r))).put("followState", a.followAction(a.hpUser(r).id, false)));
    s.route("/weshop/user/WsFollowCancel", r -> {
      a.follow(r.requireUser(), a.hpUser(r), false);
      return Json.ok().put("followState", a.followAction(a.hpUser(r).id, false));
    });
    s.command(FOLLOW, r -> a.followCommand(r, true));
    s.command(UNFOLLOW, r -> a.followCommand(r, false));
    s.route("/weshop/user/WsUserInfo", a::userInfo);
    s.route("/weshop/order/wsordernumber", a::orderCounts);
    s.route("/weshop/social/WsWeiboList", a::weiboList);
    Endpoint lists = existing(s, "/content/list");
    s.route("/content/List", r -> r.param("SourceID").equals("follows") || r.param("SourceID").equals("fans") ? a.people(r)
        : lists != null ? lists.handle(r) : Json.fail("No such list"));
    Endpoint content = existing(s, "/content/show");
    s.route("/content/Show", r -> {
      JSONObject o = a.showPage(r);
      return o != null ? o : content != null ? content.handle(r) : Json.fail("Unknown page");
    });
  }

  /** The endpoint registered before for a (lower-case) path, which /content/List and /content/Show pass other lists and pages to. */
  @SuppressWarnings("unchecked")
  private static Endpoint existing(ShopServer s, String path) throws Exception {
    java.lang.reflect.Field f = ShopServer.class.getDeclaredField("routes");
    f.setAccessible(true);
    return ((java.util.Map<String, Endpoint>) f.get(s)).get(path);
  }

  // ---- people

  private User byName(String name) throws Exception {
    User u = s.store.byName(name);
    if (u == null) throw new Exception("No user " + name);
    return u;
  }

  private JSONObject profile(User u) {
    JSONArray people = seed.optJSONArray("people");
    for (int i = 0; people != null && i < people.length(); i++) {
      JSONObject p = people.optJSONObject(i);
      if (p.optString("userName").equalsIgnoreCase(u.userName)) return p;
    }
    return new JSONObject();
  }

  String nickname(User u) { return profile(u).optString("nickname", u.userName); }

  String avatar(User u) { return profile(u).optString("avatarUrl", "/img/999999_80x80.png"); }

  JSONObject brief(User u) throws Exception {
    return new JSONObject().put("userId", u.id).put("nickname", nickname(u)).put("avatarUrl", avatar(u));
  }

  /** The user named by hpUid (homepages) or pid (person pages). */
  User hpUser(Req r) throws Exception {
    long id = r.longParam(r.param("hpUid").isEmpty() ? "pid" : "hpUid", -1);
    User u = s.store.byId(id);
    if (u == null) throw new Exception("No such user");
    return u;
  }

  /** The seed list of a user under social.key (e.g. goods, topics, shares), or an empty one. */
  JSONArray seedList(String key, User u) {
    JSONObject byUser = seed.optJSONObject(key);
    JSONArray a = byUser == null ? null : byUser.optJSONArray(u.userName);
    return a == null ? new JSONArray() : a;
  }

  // ---- follows

  private static String key(long follower, long followee) { return follower + ">" + followee; }

  synchronized boolean follows(long follower, long followee) { return follows.contains(key(follower, followee)); }

  synchronized int count(boolean fans, long id) {
    int n = 0;
    for (String k : follows) if (Long.parseLong(k.split(">")[fans ? 1 : 0]) == id) n++;
    return n;
  }

  /** The users id follows, or (fans) the users that follow id. */
  synchronized List<User> followList(boolean fans, long id) {
    List<User> a = new ArrayList<>();
    for (String k : follows) {
      String[] p = k.split(">");
      if (Long.parseLong(p[fans ? 1 : 0]) == id) a.add(s.store.byId(Long.parseLong(p[fans ? 0 : 1])));
    }
    return a;
  }

  /** /content/List for SourceID follows / fans of hpUid: one row per user, opening that user's homepage. */
  JSONObject people(Req r) throws Exception {
    User u = hpUser(r);
    boolean fans = r.param("SourceID").equals("fans");
    List<User> all = followList(fans, u.id);
    JSONObject o = all.isEmpty() ? Json.ok(fans ? "No fans yet" : "Not following anyone yet") : Json.ok();
    JSONArray items = new JSONArray();
    for (User f : page(r, all, 20, o)) {
      items.put(new JSONObject().put("id", String.valueOf(f.id)).put("title", nickname(f)).put("imageUrl", avatar(f)).put("actions",
          new JSONArray().put(new JSONObject().put("actionId", 200009).put("actionParam", "&hpUid=" + f.id).put("title", "Homepage"))));
    }
    JSONObject paging = (JSONObject) o.remove("paging");
    return o.put("title", (fans ? "Fans of " : "Followed by ") + nickname(u)).put("items", items)
        .put("pageInfo", new JSONObject().put("pageIndex", paging.getInt("page")).put("pageCount", paging.getInt("pageCount")));
  }

  synchronized void follow(User me, User other, boolean on) throws Exception {
    if (me.id == other.id) throw new Exception("You cannot follow yourself");
    if (on) follows.add(key(me.id, other.id));
    else follows.remove(key(me.id, other.id));
  }

  /** The server command that follows (or unfollows) hpUid; its alert returns code 6 so the page reloads. */
  JSONObject followAction(long id, boolean unfollow) throws Exception {
    return new JSONObject().put("zid", 1).put("actionId", unfollow ? UNFOLLOW : FOLLOW).put("actionParam", "&hpUid=" + id)
        .put("title", unfollow ? "Unfollow" : "Follow").put("linkType", 1).put("openMode", 4);
  }

  JSONObject followCommand(Req r, boolean on) throws Exception {
    User me = s.shopUser(r.requireUser()), other = hpUser(r);
    follow(me, other, on);
    JSONObject o = Json.ok((on ? "You follow " : "You no longer follow ") + nickname(other));
    JSONObject ok = new JSONObject().put("title", "OK").put("uiControl", 1);
    o.getJSONObject("StatusInfo").put("returnCode", 6).put("actions", new JSONArray().put(ok));
    return o;
  }

  // ---- messages

  private static String ago(int minutes) { return LocalDateTime.now().minusMinutes(minutes).format(TIME); }

  /** Unread messages to me (from one partner, or from anyone when partner is 0). */
  synchronized int unread(long me, long partner) {
    int n = 0;
    for (Msg m : messages) if (m.to == me && !m.read && (partner == 0 || m.from == partner)) n++;
    return n;
  }

  /** A slice of a list for CurrentPage / PageSize, with its paging block put on the answer. */
  static <T> List<T> page(Req r, List<T> all, int defSize, JSONObject answer) throws Exception {
    int size = Math.max(1, r.intParam("PageSize", defSize)), pages = Math.max(1, (all.size() + size - 1) / size);
    int page = Math.min(Math.max(1, r.intParam("CurrentPage", 1)), pages);
    answer.put("paging", new JSONObject().put("page", page).put("pageCount", pages));
    return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
  }

  private static final Comparator<Msg> NEWEST = Comparator.comparing((Msg m) -> m.time).thenComparing(m -> m.id).reversed();

  JSONObject conversations(Req r) throws Exception {
    User me = r.requireUser();
    List<Msg> last = new ArrayList<>();
    synchronized (this) {
      List<Msg> all = new ArrayList<>(messages);
      all.sort(NEWEST);
      Set<Long> seen = new LinkedHashSet<>();
      for (Msg m : all) {
        if ((m.from == me.id || m.to == me.id) && seen.add(m.from == me.id ? m.to : m.from)) last.add(m);
      }
    }
    JSONObject o = Json.ok();
    JSONArray items = new JSONArray();
    for (Msg m : page(r, last, 20, o)) {
      User p = s.store.byId(m.from == me.id ? m.to : m.from);
      items.put(new JSONObject().put("id", m.id).put("userId", p.id).put("title", nickname(p)).put("avatarUrl", avatar(p))
          .put("content", m.text).put("time", m.time).put("unreadCount", unread(me.id, p.id)));
    }
    return o.put("items", items);
  }

  User partner(Req r) throws Exception {
    User p = s.store.byId(r.longParam("toUID", -1));
    if (p == null) throw new Exception("No such user");
    return p;
  }

  JSONObject chat(Req r) throws Exception {
    User me = r.requireUser(), p = partner(r);
    List<Msg> chat = new ArrayList<>();
    synchronized (this) {
      for (Msg m : messages) if (m.from == me.id && m.to == p.id || m.from == p.id && m.to == me.id) chat.add(m);
    }
    chat.sort(NEWEST);
    JSONObject o = Json.ok();
    JSONArray items = new JSONArray(), images = new JSONArray();
    List<Msg> shown = page(r, chat, 10, o);
    for (Msg m : shown) {
      items.put(message(m, me));
      if (m.imageId != 0) images.put(image(m.imageId));
    }
    if (o.getJSONObject("paging").getInt("page") == 1) {
      synchronized (this) {
        for (Msg m : chat) if (m.to == me.id) m.read = true;
      }
    }
    return o.put("items", items).put("images", images);
  }

  JSONObject message(Msg m, User me) throws Exception {
    User from = s.store.byId(m.from);
    return new JSONObject().put("id", m.id).put("mine", m.from == me.id).put("userId", from.id).put("avatarUrl", avatar(from))
        .put("content", m.text).put("time", m.time).put("imageId", m.imageId);
  }

  /** A message picture of the seed (social.images), as the app's ImageItem. */
  JSONObject image(long id) throws Exception {
    JSONArray a = seed.optJSONArray("images");
    for (int i = 0; a != null && i < a.length(); i++) {
      if (a.getJSONObject(i).getLong("id") == id) return new JSONObject(a.getJSONObject(i).toString());
    }
    return new JSONObject().put("id", id).put("url", "").put("title", "").put("detail", "");
  }

  JSONObject send(Req r) throws Exception {
    User me = r.requireUser(), p = partner(r);
    String text = r.param("Msg").trim();
    if (text.isEmpty()) return Json.fail("The message is empty");
    if (p.id == me.id) return Json.fail("You cannot write to yourself");
    Msg m;
    synchronized (this) {
      m = new Msg(nextId++, me.id, p.id, text, LocalDateTime.now().format(TIME), 0);
      messages.add(m);
    }
    return Json.ok().put("item", message(m, me));
  }

  // ---- feed and homepages

  /** The posts of the seed (social.posts) by users I follow, newest first. */
  JSONObject feed(Req r) throws Exception {
    User me = r.requireUser();
    List<JSONObject> posts = new ArrayList<>();
    JSONArray a = seed.optJSONArray("posts");
    for (int i = 0; a != null && i < a.length(); i++) {
      JSONObject p = a.getJSONObject(i);
      User author = s.store.byName(p.getString("user"));
      if (author != null && follows(me.id, author.id)) posts.add(p);
    }
    posts.sort(Comparator.comparingInt(p -> p.optInt("minutesAgo")));
    JSONObject o = Json.ok();
    JSONArray items = new JSONArray();
    for (JSONObject p : page(r, posts, 20, o)) {
      JSONObject d = new JSONObject(p.toString());
      d.remove("minutesAgo");
      items.put(d.put("user", brief(s.store.byName(p.getString("user")))).put("time", ago(p.optInt("minutesAgo"))));
    }
    return o.put("items", items);
  }

  /** A homepage owner: who it is, whether the caller follows them, their fans and the follow action. */
  JSONObject owner(Req r, User u) throws Exception {
    boolean followed = r.user != null && follows(r.user.id, u.id);
    return new JSONObject().put("user", brief(u)).put("followed", followed).put("fansCount", count(true, u.id))
        .put("followState", followAction(u.id, false));
  }

  JSONObject homePage(Req r) throws Exception {
    User u = hpUser(r);
    JSONObject o = Json.ok().put("userInfo", owner(r, u));
    JSONArray goods = seedList("goods", u), items = new JSONArray();
    List<Object> all = new ArrayList<>();
    for (int i = 0; i < goods.length(); i++) all.add(goods.get(i));
    for (Object g : page(r, all, 20, o)) items.put(g);
    return o.put("items", items);
  }

  /** A homepage's topics (kid=4) or shares (kid=3) from the seed, each with its order id. */
  JSONObject homeDynamics(Req r) throws Exception {
    User u = hpUser(r);
    int kid = r.intParam("kid", 4);
    JSONArray rows = seedList(kid == 3 ? "shares" : "topics", u);
    List<JSONObject> all = new ArrayList<>();
    for (int i = 0; i < rows.length(); i++) {
      JSONObject d = new JSONObject(rows.getJSONObject(i).toString()).put("type", kid).put("user", brief(u));
      all.add(d.put("order", new JSONObject().put("id", u.id + "-" + kid + "-" + i)));
    }
    JSONObject o = Json.ok();
    return o.put("items", new JSONArray(page(r, all, 20, o)));
  }

  // ---- my page

  JSONObject userInfo(Req r) throws Exception {
    User me = r.requireUser();
    JSONObject page = seed.optJSONObject("myPage");
    JSONObject d = new JSONObject(page == null ? "{}" : page.toString().replace("{me}", String.valueOf(me.id))).put("user", brief(me));
    JSONObject home = s.store.seed.optJSONObject("home");
    if (home == null || !home.optBoolean("hideAccount")) {
      d.put("account", new JSONObject().put("userId", me.id).put("nickname", me.userName).put("avatarUrl", avatar(me)));
    }
    JSONArray mine = seedList("goods", me), picks = new JSONArray();
    if (mine.length() > 0) {
      d.put("firstSection", new JSONObject().put("title", "My goods").put("goods", mine)
          .put("moreAction", new JSONObject().put("actionId", 200009).put("actionParam", "&hpUid=" + me.id).put("title", "My goods")));
    }
    for (User u : s.store.users()) {
      JSONArray g = seedList("goods", u);
      if (u.id != me.id && follows(me.id, u.id) && g.length() > 0 && picks.length() < 3) picks.put(g.get(0));
    }
    if (picks.length() > 0) d.put("secondSection", new JSONObject().put("title", "From people you follow").put("goods", picks));
    return Json.ok().put("userInfo", d);
  }

  JSONObject orderCounts(Req r) throws Exception {
    User me = r.requireUser();
    JSONObject o = Json.ok();
    for (int i = 0; i < STATUSES.length; i++) o.put(STATUS_KEYS[i], ordersInStatus.applyAsInt(me, STATUSES[i]));
    return o;
  }

  // ---- person and post pages (the social answers of /content/Show for ViewType 301 and 3)

  /** The /content/Show answer for ViewType 301 (pid) or 3 (wid); null for other view types. */
  public JSONObject showPage(Req r) throws Exception {
    int type = r.intParam("ViewType", 0);
    return type == 301 ? personPage(r) : type == 3 ? postPage(r) : null;
  }

  JSONObject personPage(Req r) throws Exception {
    User u = hpUser(r);
    JSONObject prof = profile(u);
    User me = s.shopUser(r.user);
    boolean followed = me != null && follows(me.id, u.id), self = me != null && me.id == u.id;
    JSONArray goods = seedList("goods", u), shown = new JSONArray();
    for (int i = 0; i < goods.length() && i < 5; i++) shown.put(goods.get(i));
    JSONObject home = new JSONObject().put("actionId", 200009).put("actionParam", "&hpUid=" + u.id).put("title", nickname(u));
    JSONObject person = new JSONObject().put("avatar", avatar(u)).put("name", nickname(u)).put("female", prof.optBoolean("female"))
        .put("signature", prof.optString("signature")).put("remark", prof.optString("remark"))
        .put("follow", new JSONObject().put("count", count(false, u.id)).put("label", "Following").put("action", peopleAction(u, false)))
        .put("fans", new JSONObject().put("count", count(true, u.id)).put("label", "Fans").put("action", peopleAction(u, true)))
        .put("goods", new JSONObject().put("count", goods.length()).put("label", "Goods").put("action", home));
    JSONObject header = new JSONObject().put("person", person);
    if (!self) {
      header.put("followButton", new JSONObject().put("text", followed ? "Following" : "Follow").put("active", !followed)
          .put("action", followAction(u.id, followed)));
      header.put("actionButton", new JSONObject().put("text", "Message").put("active", r.user != null)
          .put("action", new JSONObject().put("actionId", 240).put("actionParam", "&toUID=" + u.id).put("title", nickname(u))));
    }
    JSONObject detail = new JSONObject().put("header", header);
    if (shown.length() > 0) detail.put("goods", new JSONObject().put("title", "Goods").put("goods", shown).put("moreAction", home));
    return Json.ok().put("title", nickname(u)).put("info", new JSONObject().put("detail", detail));
  }

  /** The list action of the users u follows, or (fans) of u's fans. */
  JSONObject peopleAction(User u, boolean fans) throws Exception {
    return new JSONObject().put("zid", 1).put("actionId", 20).put("sourceId", fans ? "fans" : "follows").put("actionParam", "&hpUid=" + u.id)
        .put("title", fans ? "Fans" : "Following");
  }

  /** A post of the seed (social.weibos), or a failure offering the home page. */
  JSONObject weibo(Req r) throws Exception {
    JSONArray a = seed.optJSONArray("weibos");
    for (int i = 0; a != null && i < a.length(); i++) {
      if (a.getJSONObject(i).getLong("id") == r.longParam("wid", -1)) return a.getJSONObject(i);
    }
    return null;
  }

  static JSONObject missingPost() throws Exception {
    JSONObject o = Json.fail("This post was removed");
    o.getJSONObject("StatusInfo").put("actions", new JSONArray().put(new JSONObject().put("actionId", 100).put("title", "Home")));
    return o;
  }

  JSONObject postPage(Req r) throws Exception {
    JSONObject w = weibo(r);
    if (w == null) return missingPost();
    String k = "wid=" + w.getLong("id") + "&type=";
    JSONObject content = new JSONObject().put("html", w.getString("html")).put("firstTitle", "Comments").put("firstKey", k + 1)
        .put("secondTitle", "Reposts").put("secondKey", k + 2);
    return Json.ok().put("title", w.optString("title")).put("detail", new JSONObject().put("content", content));
  }

  /** A page of 5 comments (type 1) or reposts (type 2) of a post; next is set while more pages exist. */
  JSONObject weiboList(Req r) throws Exception {
    JSONObject w = weibo(r);
    if (w == null) return missingPost();
    JSONArray rows = w.optJSONArray(r.intParam("type", 1) == 2 ? "reposts" : "comments");
    List<Object> all = new ArrayList<>();
    for (int i = 0; rows != null && i < rows.length(); i++) all.add(rows.get(i));
    JSONObject o = Json.ok(), list = new JSONObject().put("items", new JSONArray(page(r, all, 5, o)));
    JSONObject paging = o.getJSONObject("paging");
    if (paging.getInt("page") < paging.getInt("pageCount")) list.put("next", String.valueOf(paging.getInt("page") + 1));
    return o.put("data", new JSONObject().put("list", list));
  }
}
