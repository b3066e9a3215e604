// Part of the stand-in for the shop backend: passport accounts, the shop's phone login, app services.
package standin;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passport login, registration and account edits; the shop login by phone and SMS code (bound to the
 * calling passport user); update check, new-content check, push token binding and the members' club
 * command. Seed key "account": {update, news}. (The cart count is OrderApi's.)
 */
public final class AccountApi {
  /** Command id of the members' club entry (an ActionItem with linkType 1, openMode 4). */
  public static final int CLUB = 290;
  private static final SecureRandom RND = new SecureRandom();
  private static final Map<ShopServer, AccountApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
  private final ShopServer s;
  private final JSONObject seed;
  /** The codes sent by "SMS", by phone number (a new code replaces the old one). */
  public final Map<String, String> codes = Collections.synchronizedMap(new LinkedHashMap<>());
  /** The shop login of each passport user: passport user id to shop user id (the shop endpoints act as that user). */
  public final Map<Long, Long> shopLogins = Collections.synchronizedMap(new LinkedHashMap<>());
  /** Bound push tokens: token to passport user id (0 when none). */
  public final Map<String, Long> pushTokens = Collections.synchronizedMap(new LinkedHashMap<>());

  private AccountApi(ShopServer s) {
    this.s = s;
    JSONObject o = s.store.seed.optJSONObject("account");
    this.seed = o == null ? new JSONObject() : o;
  }

  public static AccountApi of(ShopServer s) { return BY_SERVER.get(s); }

  public static void register(ShopServer s) {
    AccountApi a = new AccountApi(s);
    BY_SERVER.put(s, a);
    s.route("/passport/UserLogin", a::login);
    s.route("/passport/UserReg", a::reg);
    s.route("/passport/UserNameEdit", a::nameEdit);
    s.route("/passport/UserPswEdit", a::passwordEdit);
    s.route("/weshop/login/WsUserLoginSendPhoneCode", a::sendCode);
    s.route("/weshop/login/WsUserLoginByPhone", a::loginByPhone);
    s.route("/weshop/login/WsUserLoginCheck", a::loginCheck);
    s.route("/weshop/login/WsUserLogout", r -> a.shopLogins.remove(r.requireUser().id) == null
        ? Json.fail("You are not logged in to the shop") : Json.ok("Logged out"));
    s.route("/utility/Update", a::update);
    s.route("/utility/CheckNew", a::checkNew);
    s.route("/apns/Bind", a::bind);
    s.command(CLUB, a::club);
  }

  JSONObject login(Req r) throws Exception {
    User u = s.store.byName(r.param("u"));
    if (u == null || !u.password.equals(r.param("p"))) return Json.fail("Wrong user name or password");
    return Json.ok("Welcome back, " + u.userName).put("loginStr", u.token);
  }

  JSONObject reg(Req r) throws Exception {
    if (r.param("PassWord").isEmpty()) return Json.fail("Password is empty");
    User u = s.store.register(r.param("UserName"), r.param("PassWord"));
    u.phone = r.param("UserPhone");
    u.extra.put("email", r.param("UserEmail"));
    return Json.ok("Registered").put("loginStr", u.token);
  }

  JSONObject nameEdit(Req r) throws Exception {
    User u = r.requireUser();
    if (!u.password.equals(r.param("PassWord"))) return Json.fail("Wrong password");
    String name = r.param("NewUserName").trim();
    synchronized (s.store) {
      if (name.isEmpty()) return Json.fail("User name is empty");
      User other = s.store.byName(name);
      if (other != null && other != u) return Json.fail("User name " + name + " is taken");
      u.userName = name;
    }
    return Json.ok("User name changed").put("loginStr", s.store.newToken(u));
  }

  JSONObject passwordEdit(Req r) throws Exception {
    User u = r.requireUser();
    if (!u.password.equals(r.param("OldPassWord"))) return Json.fail("Wrong password");
    if (r.param("NewPassWord").isEmpty()) return Json.fail("New password is empty");
    u.password = r.param("NewPassWord");
    return Json.ok("Password changed");
  }

  JSONObject sendCode(Req r) throws Exception {
    String phone = r.param("phone");
    if (!phone.matches("\\d{11}")) return Json.fail("Enter an 11-digit phone number");
    String code = String.format("%06d", RND.nextInt(1000000));
    codes.put(phone, code);
    System.out.println("SMS to " + phone + ": your login code is " + code);
    return Json.ok("Code sent");
  }

  /** The code must be the last one sent to the phone; the shop user is the one with that phone (made when new). */
  JSONObject loginByPhone(Req r) throws Exception {
    User me = r.requireUser();
    String phone = r.param("phone");
    if (phone.isEmpty() || !r.param("code").equals(codes.get(phone))) return Json.fail("Wrong code");
    codes.remove(phone);
    User shopUser = null;
    synchronized (s.store) {
      for (User u : s.store.users()) if (phone.equals(u.phone)) shopUser = u;
      if (shopUser == null) {
        shopUser = s.store.register("shop" + phone, Store.randomText(8));
        shopUser.phone = phone;
      }
    }
    shopLogins.put(me.id, shopUser.id);
    return Json.ok("Logged in as " + shopUser.userName).put("userId", shopUser.id);
  }

  JSONObject loginCheck(Req r) throws Exception {
    Long id = shopLogins.get(r.requireUser().id);
    User u = id == null ? null : s.store.byId(id);
    if (u == null) return Json.fail("You are not logged in to the shop");
    return Json.ok().put("userId", u.id).put("userName", u.userName).put("userToken", u.token);
  }

  /** Success when the seed's version is newer than the client's "Ver". */
  JSONObject update(Req r) throws Exception {
    JSONObject up = seed.optJSONObject("update");
    if (up == null || compare(up.optString("version"), r.param("Ver")) <= 0) return Json.fail("You have the latest version");
    return Json.ok().put("version", up.optString("version")).put("note", up.optString("note")).put("downloadUrl", up.optString("downloadUrl"));
  }

  static int compare(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
      int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
      if (p != q) return Integer.compare(p, q);
    }
    return 0;
  }

  /** The newest seed news item after LastID (newLastId stays LastID when there is none). */
  JSONObject checkNew(Req r) throws Exception {
    long last = r.longParam("LastID", 0);
    JSONObject best = null;
    JSONArray news = seed.optJSONArray("news");
    for (int i = 0; news != null && i < news.length(); i++) {
      JSONObject n = news.getJSONObject(i);
      if (n.getLong("id") > last && (best == null || n.getLong("id") > best.getLong("id"))) best = n;
    }
    JSONObject o = Json.ok().put("newLastId", best == null ? last : best.getLong("id"));
    if (best != null) {
      o.put("newContent", best.optString("content")).put("scid", best.optInt("scid")).put("softId", best.optInt("softId"))
          .put("zhuiType", best.optInt("zhuiType")).put("zhuiId", best.optInt("zhuiId"));
    }
    return o;
  }

  JSONObject bind(Req r) throws Exception {
    if (r.param("TOKEN").isEmpty()) return Json.fail("No token");
    pushTokens.put(r.param("TOKEN"), r.user == null ? 0L : r.user.id);
    return Json.ok("Bound");
  }

  /** Shop members only: without a passport login the app must reload; without a shop login it offers one. */
  JSONObject club(Req r) throws Exception {
    if (r.user != null && shopLogins.get(r.user.id) != null) {
      return Json.ok("Welcome to the members' club, " + s.store.byId(shopLogins.get(r.user.id)).userName);
    }
    boolean expired = r.user == null;
    JSONObject o = Json.fail(expired ? "Your login has expired, the app reloads" : "Log in to the shop to enter the members' club");
    JSONObject action = expired ? new JSONObject().put("title", "Reload").put("uiControl", 1) : new JSONObject().put("actionId", 209).put("title", "Log in");
    o.getJSONObject("StatusInfo").put("returnCode", expired ? 8 : 0).put("actions", new JSONArray().put(action));
    return o;
  }
}
