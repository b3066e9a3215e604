// Part of the stand-in for the shop backend: carts, freight, orders, logistics, receiver addresses and the region tree.
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order area (seed key "order"; goods from the "shop" seed): per-user carts, freight from the
 * receiver's province zone and the goods' weights or counts, orders with totals and stock checks,
 * status changes with logistics traces, receivers with one default, and the region tree.
 */
public final class OrderApi {
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final int TO_PAY = 3, TO_SHIP = 4, SHIPPED = 5, TO_REVIEW = 6, DONE = 7, CANCELLED = 9;
  /** Command id of an item page's "Add to cart" link (linkType 1, openMode 4): SourceID the goods, BuyCount how many. */
  public static final int ADD_TO_CART = 246;
  private static final Map<ShopServer, OrderApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

  /** One order of one shop. */
  public static final class Order {
    public final long id, userId, tid;
    public final int shopId;
    public volatile int status;
    /** Pairs {itemId, quantity}. */
    public final List<long[]> items;
    public final double goods, freight, discount, total;
    public final JSONObject receiver;
    public final String remark;
    /** Newest first: {time, content}. */
    public final List<JSONObject> traces = new ArrayList<>();

    Order(long id, long userId, long tid, int shopId, List<long[]> items, double goods, double freight, double discount, JSONObject receiver, String remark) throws Exception {
      this.id = id;
      this.userId = userId;
      this.tid = tid;
      this.shopId = shopId;
      this.items = items;
      this.goods = goods;
      this.freight = freight;
      this.discount = discount;
      this.total = Math.max(0, goods - discount + freight);
      this.receiver = receiver;
      this.remark = remark;
    }
  }

  private final ShopServer s;
  private final JSONObject seed, shopSeed;
  private final Map<Long, JSONObject> goods = new LinkedHashMap<>();
  private final Map<Integer, JSONObject> regions = new HashMap<>();
  private final Map<Integer, Integer> parents = new HashMap<>();
  private final Map<Long, Integer> stock = new HashMap<>();
  /** Per user: cart entries {cartId, itemId, quantity}. */
  private final Map<Long, List<long[]>> carts = new HashMap<>();
  private final Map<Long, List<JSONObject>> receivers = new HashMap<>();
  private final List<Order> orders = new ArrayList<>();
  /** Buy-now confirmations: identity -> {userId, itemId}. */
  private final Map<String, long[]> identities = new HashMap<>();
  private long nextId = 1;

  private OrderApi(ShopServer s) throws Exception {
    this.s = s;
    this.seed = s.store.seed.optJSONObject("order") == null ? new JSONObject() : s.store.seed.getJSONObject("order");
    this.shopSeed = s.store.seed.optJSONObject("shop") == null ? new JSONObject() : s.store.seed.getJSONObject("shop");
    JSONArray g = shopSeed.optJSONArray("goods");
    for (int i = 0; g != null && i < g.length(); i++) goods.put(g.getJSONObject(i).getLong("itemId"), g.getJSONObject(i));
    JSONObject st = seed.optJSONObject("stock");
    for (long id : goods.keySet()) stock.put(id, st == null ? 99 : st.optInt(String.valueOf(id), 99));
    addRegions(seed.optJSONArray("regions"), 1);
    JSONObject rs = seed.optJSONObject("receivers"), cs = seed.optJSONObject("carts"), os = seed.optJSONObject("orders");
    for (User u : s.store.users()) {
      JSONArray a = rs == null ? null : rs.optJSONArray(u.userName);
      for (int i = 0; a != null && i < a.length(); i++) saveReceiver(u, 0, a.getJSONObject(i));
      a = cs == null ? null : cs.optJSONArray(u.userName);
      for (int i = 0; a != null && i < a.length(); i++) addToCart(u.id, a.getJSONObject(i).getLong("itemId"), a.getJSONObject(i).getInt("quantity"));
      a = os == null ? null : os.optJSONArray(u.userName);
      for (int i = 0; a != null && i < a.length(); i++) seedOrder(u, a.getJSONObject(i));
    }
  }

  private void addRegions(JSONArray a, int parent) throws Exception {
    for (int i = 0; a != null && i < a.length(); i++) {
      JSONObject r = a.getJSONObject(i);
      regions.put(r.getInt("code"), r);
      parents.put(r.getInt("code"), parent);
      addRegions(r.optJSONArray("cities"), r.getInt("code"));
    }
  }

  private void seedOrder(User u, JSONObject o) throws Exception {
    List<long[]> items = new ArrayList<>();
    JSONArray a = o.getJSONArray("items");
    for (int i = 0; i < a.length(); i++) items.add(new long[] {a.getJSONObject(i).getLong("itemId"), a.getJSONObject(i).getInt("quantity")});
    Order d = create(u.id, nextId++, items, receivers.get(u.id).get(o.optInt("receiver")), "", false);
    d.status = o.optInt("status", TO_PAY);
    LocalDateTime placed = LocalDateTime.now().minusDays(o.optInt("daysAgo"));
    d.traces.clear();
    d.traces.add(trace(placed, "Order placed"));
    JSONArray t = o.optJSONArray("traces");
    for (int i = t == null ? -1 : t.length() - 1; i >= 0; i--) {
      JSONObject e = t.getJSONObject(i);
      d.traces.add(0, trace(LocalDate.now().minusDays(e.getInt("daysAgo")).atTime(LocalTime.parse(e.getString("at"))), e.getString("content")));
    }
  }

  public static OrderApi of(ShopServer s) { return BY_SERVER.get(s); }

  public static void register(ShopServer s) {
    OrderApi a;
    try {
      a = new OrderApi(s);
    } catch (Exception e) {
      throw new IllegalStateException("order seed: " + e.getMessage(), e);
    }
    BY_SERVER.put(s, a);
    s.route("/weshop/order/WsShopCartList", a::cartList);
    s.route("/weshop/order/WsShopCartListSimple", r -> Json.ok().put("count", a.cart(r.requireUser().id).size()));
    s.route("/weshop/order/WsOrderCartYunfeiCalculator", a::cartFreight);
    s.route("/weshop/order/WsOrderCartSubmit", a::cartSubmit);
    s.route("/weshop/order/WsOrderConfirm", a::confirm);
    s.route("/weshop/order/WsOrderYunfeiCalculator", a::freight);
    s.route("/weshop/order/WsOrderSubmit", a::submit);
    s.route("/weshop/order/WsOrderList", a::list);
    s.route("/weshop/order/WsOrderDetail", a::detail);
    s.route("/weshop/order/WsOrderLogistic", a::logistic);
    s.route("/weshop/user/WsReceiverList", a::receiverList);
    s.route("/weshop/user/WsReceiverAdd", r -> Json.ok("Saved").put("receiverId", a.saveReceiver(r.requireUser(), 0, a.receiverOf(r)).getLong("id")));
    s.route("/weshop/user/WsReceiverEdit", r -> {
      a.saveReceiver(r.requireUser(), r.longParam("ReceiverId", -1), a.receiverOf(r));
      return Json.ok("Saved");
    });
    s.route("/weshop/user/WsCityList", a::cityList);
    s.command(244, r -> a.command(r, TO_PAY, CANCELLED, "Order cancelled"));
    s.command(245, r -> a.command(r, SHIPPED, TO_REVIEW, "Receipt confirmed"));
    s.command(ADD_TO_CART, a::addToCartCommand);
    SocialApi social = SocialApi.of(s);
    if (social != null) social.ordersInStatus = (u, st) -> u == null ? 0 : (int) a.orders(u.id).stream().filter(o -> a.status(o) == st).count();
  }

  // ---- for tests and other areas

  public synchronized List<long[]> cart(long userId) { return carts.computeIfAbsent(userId, k -> new ArrayList<>()); }

  /** Adds goods to a user's cart (more of the same goods raise its quantity); returns the cart id. */
  public synchronized long addToCart(long userId, long itemId, int quantity) throws Exception {
    item(itemId);
    for (long[] e : cart(userId)) {
      if (e[1] == itemId) {
        e[2] += quantity;
        return e[0];
      }
    }
    cart(userId).add(new long[] {nextId, itemId, quantity});
    return nextId++;
  }

  /** Command ADD_TO_CART: puts BuyCount of goods SourceID in the caller's cart. */
  private JSONObject addToCartCommand(Req r) throws Exception {
    User me = r.requireUser(), u = s.shopUser(me);
    if (!AccountApi.of(s).shopLogins.containsKey(me.id)) throw new Exception("Log in to the shop to add goods to your cart");
    int count = r.intParam("BuyCount", 0);
    if (count < 1) throw new Exception("Choose how many to add");
    addToCart(u.id, r.longParam("SourceID", 0), count);
    return Json.ok("Added to your cart");
  }

  public synchronized List<Order> orders(long userId) {
    List<Order> l = new ArrayList<>();
    for (Order o : orders) if (o.userId == userId) l.add(0, o);
    return l;
  }

  /** Places an order of one goods for the user's default receiver, as buying it now does. */
  public synchronized Order placeOrder(long userId, long itemId, int quantity) throws Exception {
    List<long[]> items = new ArrayList<>();
    items.add(new long[] {itemId, quantity});
    return create(userId, nextId++, items, receivers(userId).get(0), "", true);
  }

  public synchronized Order order(long id) {
    for (Order o : orders) if (o.id == id) return o;
    return null;
  }

  public synchronized List<JSONObject> receivers(long userId) { return receivers.computeIfAbsent(userId, k -> new ArrayList<>()); }

  public synchronized int stock(long itemId) { return stock.getOrDefault(itemId, 0); }

  /** Moves an order on (e.g. 4 paid, 5 shipped), adding a logistics trace. */
  public synchronized void setStatus(long orderId, int status, String trace) throws Exception {
    Order o = order(orderId);
    o.status = status;
    o.traces.add(0, trace(LocalDateTime.now(), trace));
  }

  /** The status shown: an order awaiting review that the shop recorded an evaluation for is done. */
  int status(Order o) {
    if (o.status == TO_REVIEW && ShopApi.of(s) != null) {
      for (JSONObject e : ShopApi.of(s).evaluations()) if (e.optString("orderId").equals(String.valueOf(o.id))) return DONE;
    }
    return o.status;
  }

  // ---- goods, shops and freight

  private JSONObject item(long itemId) throws Exception {
    JSONObject g = goods.get(itemId);
    if (g == null) throw new Exception("No such goods");
    return g;
  }

  private JSONObject shopOf(long itemId) throws Exception {
    int cid = item(itemId).optInt("cid");
    JSONArray a = seed.optJSONArray("shops");
    for (int i = 0; a != null && i < a.length(); i++) {
      JSONArray cids = a.getJSONObject(i).optJSONArray("cids");
      for (int k = 0; cids != null && k < cids.length(); k++) if (cids.getInt(k) == cid) return a.getJSONObject(i);
    }
    return a.getJSONObject(0);
  }

  private JSONObject shop(int shopId) throws Exception {
    JSONArray a = seed.optJSONArray("shops");
    for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getInt("shopId") == shopId) return a.getJSONObject(i);
    return a.getJSONObject(0);
  }

  private String shopName(JSONObject shop) { return shop.optString("shopName", shopSeed.optString("title", "Shop")); }

  private String currency() { return shopSeed.optString("currency", "¥"); }

  static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

  private double goodsSum(List<long[]> items) throws Exception {
    double sum = 0;
    for (long[] e : items) sum += item(e[0]).getDouble("price") * e[1];
    return sum;
  }

  /** The freight of one shop's goods to a province, or -1 when the shop does not deliver there. */
  private double freightOf(JSONObject shop, List<long[]> items, int province) throws Exception {
    JSONObject r = regions.get(province);
    int zone = r == null ? 0 : r.optInt("zone");
    if (zone == 0) return -1;
    JSONObject f = shop.getJSONObject("freight");
    if (f.optDouble("free", 0) > 0 && goodsSum(items) >= f.getDouble("free")) return 0;
    double units = 0;
    for (long[] e : items) units += "kg".equals(f.optString("unit")) ? seed.getJSONObject("weights").optDouble(item(e[0]).optString("cid"), 1) * e[1] : e[1];
    return (f.getDouble("base") + f.getDouble("perUnit") * Math.max(0, Math.ceil(units - 1e-9) - 1)) * zone;
  }

  private double discountOf(JSONObject shop, double goodsSum) throws Exception {
    JSONObject d = shop.optJSONObject("discount");
    return d != null && goodsSum >= d.getDouble("min") ? d.getDouble("amount") : 0;
  }

  private String regionName(int code) throws Exception {
    JSONObject r = regions.get(code);
    return r == null ? "?" : r.getString("name");
  }

  private void checkStock(List<long[]> items) throws Exception {
    for (long[] e : items) {
      if (e[1] < 1) throw new Exception("The quantity must be at least 1");
      if (e[1] > stock(e[0])) throw new Exception("Only " + stock(e[0]) + " left of " + item(e[0]).getString("title"));
    }
  }

  private JSONObject receiverFor(User u, long id) throws Exception {
    for (JSONObject r : receivers(u.id)) if (r.getLong("id") == id) return r;
    throw new Exception("Please choose a receiver address");
  }

  private static JSONObject trace(LocalDateTime t, String content) throws Exception { return new JSONObject().put("time", t.format(TIME)).put("content", content); }

  /** Places one shop's order: stock taken, totals computed (with the shop's discount), status "to pay". */
  private synchronized Order create(long userId, long tid, List<long[]> items, JSONObject receiver, String remark, boolean buyNow) throws Exception {
    if (buyNow) checkStock(items);
    JSONObject shop = shopOf(items.get(0)[0]);
    double sum = goodsSum(items), freight = freightOf(shop, items, receiver.getInt("province"));
    if (freight < 0) throw new Exception(shopName(shop) + " does not deliver to " + regionName(receiver.getInt("province")));
    Order o = new Order(nextId++, userId, tid, shop.getInt("shopId"), items, sum, freight, discountOf(shop, sum), new JSONObject(receiver.toString()), remark);
    for (long[] e : items) stock.put(e[0], stock(e[0]) - (int) e[1]);
    o.status = o.total > 0 ? TO_PAY : TO_SHIP;
    o.traces.add(trace(LocalDateTime.now(), "Order placed"));
    orders.add(o);
    return o;
  }

  private JSONObject submitted(List<Order> placed) throws Exception {
    double total = 0;
    for (Order o : placed) total += o.total;
    return Json.ok("Order placed").put("needPay", total > 0).put("tid", placed.get(0).tid).put("payTypes", seed.optJSONArray("payTypes"));
  }

  // ---- cart

  private JSONObject cartList(Req r) throws Exception {
    User u = r.requireUser();
    Map<Integer, JSONObject> groups = new LinkedHashMap<>();
    synchronized (this) {
      for (long[] e : cart(u.id)) {
        JSONObject g = item(e[1]), shop = shopOf(e[1]);
        JSONObject grp = groups.get(shop.getInt("shopId"));
        if (grp == null) {
          grp = new JSONObject().put("shopId", shop.getInt("shopId")).put("shopName", shopName(shop))
              .put("shopLogo", shop.optString("shopLogo", "/img/cc3333_40x40.png")).put("items", new JSONArray());
          groups.put(shop.getInt("shopId"), grp);
        }
        JSONObject d = shop.optJSONObject("discount");
        int left = stock(e[1]);
        grp.getJSONArray("items").put(new JSONObject().put("cartId", e[0]).put("goodsId", e[1]).put("skuId", e[1]).put("title", g.getString("title"))
            .put("imageUrl", "/img/" + g.optString("color", "999999") + "_300x300.png").put("price", g.getDouble("price"))
            .put("priceText", currency() + money(g.getDouble("price"))).put("quantity", e[2])
            .put("spec", new JSONObject().put("text", "Standard").put("value", ""))
            .put("promoFlag", d == null ? 0 : 1).put("promoText", d == null ? "" : "Save " + currency() + money(d.getDouble("amount")) + " from " + currency() + money(d.getDouble("min")))
            .put("tipFlag", left < e[2] ? 1 : 0).put("tipText", left < e[2] ? "Only " + left + " left" : "")
            .put("action", new JSONObject().put("actionId", 201).put("sourceId", String.valueOf(e[1])).put("title", g.getString("title"))));
      }
    }
    return Json.ok().put("currencySymbol", currency()).put("groups", new JSONArray(groups.values()));
  }

  /** The user's cart entries named by "1,2,3", grouped by shop id. */
  private Map<Integer, List<long[]>> cartEntries(User u, String ids) throws Exception {
    Map<Integer, List<long[]>> byShop = new LinkedHashMap<>();
    for (String id : ids.split(",")) {
      long[] entry = null;
      for (long[] e : cart(u.id)) if (String.valueOf(e[0]).equals(id.trim())) entry = e;
      if (entry == null) throw new Exception("These goods are no longer in your cart");
      byShop.computeIfAbsent(shopOf(entry[1]).getInt("shopId"), k -> new ArrayList<>()).add(new long[] {entry[1], entry[2], entry[0]});
    }
    return byShop;
  }

  private synchronized JSONObject cartFreight(Req r) throws Exception {
    User u = r.requireUser();
    int province = receiverFor(u, r.longParam("receiverId", 0)).getInt("province");
    JSONArray lines = new JSONArray();
    for (Map.Entry<Integer, List<long[]>> e : cartEntries(u, r.param("cartId")).entrySet()) {
      double f = freightOf(shop(e.getKey()), e.getValue(), province), sum = goodsSum(e.getValue());
      // the value is what this shop's order adds to its goods (as Order's total): freight less the promotion
      JSONObject info = f < 0 ? new JSONObject().put("status", 0).put("message", "Not delivered to " + regionName(province))
          .put("price", new JSONObject().put("text", "").put("value", ""))
          : new JSONObject().put("status", 1).put("message", "Freight").put("price", new JSONObject().put("text", money(f))
              .put("value", money(Math.max(-sum, f - discountOf(shop(e.getKey()), sum)))));
      lines.put(new JSONObject().put("shopId", e.getKey()).put("info", info));
    }
    return Json.ok().put("lines", lines);
  }

  private synchronized JSONObject cartSubmit(Req r) throws Exception {
    User u = r.requireUser();
    JSONObject receiver = receiverFor(u, r.longParam("ReceiverId", 0));
    Map<Integer, List<long[]>> byShop = cartEntries(u, r.param("cartId"));
    List<long[]> all = new ArrayList<>();
    for (List<long[]> l : byShop.values()) all.addAll(l);
    checkStock(all);
    for (Map.Entry<Integer, List<long[]>> e : byShop.entrySet()) {
      if (freightOf(shop(e.getKey()), e.getValue(), receiver.getInt("province")) < 0) {
        throw new Exception(shopName(shop(e.getKey())) + " does not deliver to " + regionName(receiver.getInt("province")));
      }
    }
    long tid = nextId++;
    List<Order> placed = new ArrayList<>();
    for (Map.Entry<Integer, List<long[]>> e : byShop.entrySet()) {
      placed.add(create(u.id, tid, e.getValue(), receiver, r.param("Remark" + e.getKey()), false));
      for (long[] x : e.getValue()) cart(u.id).removeIf(c -> c[0] == x[2]);
    }
    return submitted(placed);
  }

  // ---- buy now

  /** A fee line {count, name, deliver, price {currency, amount}}. */
  private JSONObject fee(String name, double amount) throws Exception {
    return new JSONObject().put("count", amount > 0 ? 1 : 0).put("name", name).put("deliver", "express")
        .put("price", new JSONObject().put("currency", currency()).put("amount", money(amount)));
  }

  private JSONObject fees(JSONObject o, long itemId, int count, JSONObject receiver) throws Exception {
    List<long[]> items = List.of(new long[] {itemId, count});
    JSONObject shop = shopOf(itemId);
    double discount = discountOf(shop, goodsSum(items));
    o.put("extra", discount > 0 ? fee("Discount", discount) : JSONObject.NULL);
    if (receiver == null) return o.put("freight", fee("Freight", 0));
    double f = freightOf(shop, items, receiver.getInt("province"));
    if (f < 0) throw new Exception(shopName(shop) + " does not deliver to " + regionName(receiver.getInt("province")));
    return o.put("freight", fee("Freight", f));
  }

  private synchronized JSONObject confirm(Req r) throws Exception {
    User u = r.requireUser();
    long itemId = r.longParam("SkuId", r.longParam("ItemId", 0));
    JSONObject g = item(itemId);
    int count = r.intParam("BuyCount", 1);
    checkStock(List.of(new long[] {itemId, count}));
    JSONObject def = receivers(u.id).isEmpty() ? null : receivers(u.id).get(0);
    String identity = Store.randomText(16);
    identities.put(identity, new long[] {u.id, itemId});
    JSONObject shop = shopOf(itemId);
    JSONObject sku = new JSONObject().put("sellerId", shop.optLong("sellerId")).put("skuId", itemId).put("itemId", itemId).put("identity", identity)
        .put("title", g.getString("title")).put("imageUrl", "/img/" + g.optString("color", "999999") + "_300x300.png").put("spec", "Standard")
        .put("buyCount", count).put("maxCount", Math.min(stock(itemId), seed.optInt("maxPerOrder", 10)))
        .put("price", new JSONObject().put("currency", currency()).put("amount", money(g.getDouble("price"))));
    JSONObject o = Json.ok().put("address", def == null ? JSONObject.NULL : def).put("hasAddress", def != null)
        .put("addressAction", new JSONObject().put("actionId", 210).put("title", "Receivers")).put("orderIdentity", identity)
        .put("skuItems", new JSONArray().put(sku));
    return fees(o, itemId, count, def);
  }

  private long checkIdentity(User u, Req r) throws Exception {
    long[] id = identities.get(r.param("OrderIdentity"));
    if (id == null || id[0] != u.id || id[1] != r.longParam("SkuId", -1)) throw new Exception("This order has expired, please buy again");
    return id[1];
  }

  private synchronized JSONObject freight(Req r) throws Exception {
    User u = r.requireUser();
    long itemId = checkIdentity(u, r);
    int count = r.intParam("BuyCount", 1);
    checkStock(List.of(new long[] {itemId, count}));
    return fees(Json.ok(), itemId, count, receiverFor(u, r.longParam("ReceiverId", 0)));
  }

  private synchronized JSONObject submit(Req r) throws Exception {
    User u = r.requireUser();
    long itemId = checkIdentity(u, r);
    List<long[]> items = new ArrayList<>();
    items.add(new long[] {itemId, r.intParam("BuyCount", 0)});
    Order o = create(u.id, nextId++, items, receiverFor(u, r.longParam("ReceiverId", 0)), r.param("BuyComment"), true);
    identities.remove(r.param("OrderIdentity"));
    return submitted(List.of(o));
  }

  // ---- my orders, detail and logistics

  private static String statusText(int status) throws Exception {
    switch (status) {
      case TO_PAY: return "Awaiting payment";
      case TO_SHIP: return "Awaiting shipment";
      case SHIPPED: return "Shipped";
      case TO_REVIEW: return "Awaiting review";
      case DONE: return "Completed";
      case CANCELLED: return "Cancelled";
      default: return "Refunding";
    }
  }

  private JSONObject list(Req r) throws Exception {
    User u = r.requireUser();
    int filter = r.intParam("FilterType", 0), size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("CurrentPage", 1));
    List<Order> hits = new ArrayList<>();
    for (Order o : orders(u.id)) if (filter == 0 || status(o) == filter) hits.add(o);
    JSONArray a = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
      Order o = hits.get(i);
      JSONObject g = item(o.items.get(0)[0]);
      a.put(new JSONObject().put("orderNo", "No. " + (100000 + o.id)).put("title", g.getString("title") + (o.items.size() > 1 ? " and more" : ""))
          .put("imageUrl", "/img/" + g.optString("color", "999999") + "_300x300.png").put("statusText", statusText(status(o)))
          .put("amountText", currency() + money(o.total))
          .put("action", new JSONObject().put("actionId", 206).put("sourceId", String.valueOf(o.id)).put("title", "Order No. " + (100000 + o.id))));
    }
    return Json.ok().put("pageCount", Math.max(1, (hits.size() + size - 1) / size)).put("orders", a);
  }

  private Order mine(Req r) throws Exception {
    Order o = order(r.longParam("OrderId", -1));
    if (o == null || o.userId != r.requireUser().id) throw new Exception("No such order");
    return o;
  }

  private synchronized JSONObject detail(Req r) throws Exception {
    Order o = mine(r);
    int st = status(o);
    JSONArray items = new JSONArray();
    for (long[] e : o.items) {
      JSONObject g = item(e[0]);
      JSONArray acts = new JSONArray();
      if (st == TO_REVIEW) {
        acts.put(new JSONObject().put("actionId", 215).put("title", "Review").put("actionParam", "&OrderId=" + o.id + "&GoodsId=" + e[0]));
      }
      items.put(new JSONObject().put("goods", new JSONObject().put("actionId", 201).put("sourceId", String.valueOf(e[0])).put("title", g.getString("title")))
          .put("imageUrl", "/img/" + g.optString("color", "999999") + "_300x300.png").put("name", g.getString("title")).put("spec", currency() + money(g.getDouble("price")))
          .put("status", new JSONObject().put("text", statusText(st))).put("quantity", e[1]).put("actions", acts));
    }
    JSONArray actions = new JSONArray();
    JSONObject logistics = new JSONObject().put("actionId", 207).put("title", "Logistics").put("actionParam", "OrderId=" + o.id);
    if (st == TO_PAY) {
      actions.put(new JSONObject().put("actionId", 204).put("title", "Pay").put("actionParam", "TID=" + o.tid + "&toUID=" + shop(o.shopId).optLong("sellerId"))
          .put("payTypeList", seed.optJSONArray("payTypes")));
      actions.put(new JSONObject().put("actionId", 244).put("title", "Cancel order").put("sourceId", String.valueOf(o.id)));
    } else if (st == SHIPPED) {
      actions.put(logistics);
      actions.put(new JSONObject().put("actionId", 245).put("title", "Confirm receipt").put("sourceId", String.valueOf(o.id)));
    } else if (st != CANCELLED && st != TO_SHIP) {
      actions.put(logistics);
    }
    JSONObject rc = o.receiver;
    return Json.ok().put("items", items)
        .put("receiver", new JSONObject().put("name", rc.getString("receiverName")).put("phone", rc.getString("mobile")).put("address", rc.getString("fullAddress")))
        .put("summary", new JSONObject().put("label", "Total (freight " + currency() + money(o.freight) + ", discount " + currency() + money(o.discount) + ")")
            .put("value", currency() + money(o.total)))
        .put("actions", actions);
  }

  private synchronized JSONObject logistic(Req r) throws Exception {
    return Json.ok().put("data", new JSONObject().put("traces", new JSONArray(mine(r).traces)));
  }

  /** Commands 244 (cancel an unpaid order) and 245 (confirm receipt): SourceID is the order id. */
  private synchronized JSONObject command(Req r, int from, int to, String done) throws Exception {
    Order o = order(r.longParam("SourceID", -1));
    if (o == null || o.userId != s.shopUser(r.requireUser()).id) throw new Exception("No such order");
    if (o.status != from) throw new Exception("The order is " + statusText(status(o)).toLowerCase(Locale.ROOT));
    if (to == CANCELLED) for (long[] e : o.items) stock.put(e[0], stock(e[0]) + (int) e[1]);
    setStatus(o.id, to, done);
    return Json.ok(done);
  }

  // ---- receivers and regions

  private JSONObject receiverList(Req r) throws Exception {
    return Json.ok().put("receivers", new JSONArray(receivers(r.requireUser().id)));
  }

  private JSONObject receiverOf(Req r) throws Exception {
    return new JSONObject().put("province", r.intParam("Province", 0)).put("city", r.intParam("City", 0)).put("district", r.intParam("District", 0))
        .put("postCode", r.param("postCode").trim()).put("address", r.param("address").trim()).put("receiverName", r.param("receiverName").trim())
        .put("mobile", r.param("mobileNumber").trim()).put("areaCode", r.param("areaCode")).put("phone", r.param("phoneNumber"))
        .put("phoneExt", r.param("phoneExt")).put("isDefault", Boolean.parseBoolean(r.param("IsDefault")));
  }

  /** Checks and stores a receiver (id 0 adds one); the default one comes first, and there is always one. */
  private synchronized JSONObject saveReceiver(User u, long id, JSONObject in) throws Exception {
    int p = in.optInt("province"), c = in.optInt("city"), d = in.optInt("district");
    if (!regions.containsKey(d) || parents.getOrDefault(d, 0) != c || parents.getOrDefault(c, 0) != p || p == 1 || parents.getOrDefault(p, 0) != 1) throw new Exception("Please choose province, city and district");
    if (in.optString("address").isEmpty()) throw new Exception("Please enter the street address");
    if (in.optString("receiverName").isEmpty()) throw new Exception("Please enter the receiver name");
    if (!in.optString("mobile").matches("1\\d{10}")) throw new Exception("The mobile number must have 11 digits starting with 1");
    if (!in.optString("postCode").matches("\\d{6}")) throw new Exception("The postcode must have 6 digits");
    List<JSONObject> list = receivers(u.id);
    JSONObject rc = id == 0 ? new JSONObject().put("id", nextId++) : receiverFor(u, id);
    for (java.util.Iterator<String> k = in.keys(); k.hasNext(); ) {
      String n = k.next();
      rc.put(n, in.get(n));
    }
    rc.put("fullAddress", regionName(p) + " " + regionName(c) + " " + regionName(d) + " " + in.getString("address"));
    int at = list.indexOf(rc);
    list.remove(rc);
    boolean def = in.optBoolean("isDefault") || list.isEmpty() || at == 0;
    if (def) for (JSONObject o : list) o.put("isDefault", false);
    rc.put("isDefault", def);
    list.add(def ? 0 : at < 0 ? list.size() : at, rc);
    return rc;
  }

  private JSONObject cityList(Req r) throws Exception {
    int parent = r.intParam("ParentId", 1);
    if (parent != 1 && !regions.containsKey(parent)) throw new Exception("No such region");
    JSONArray a = new JSONArray();
    for (Map.Entry<Integer, Integer> e : new java.util.TreeMap<>(parents).entrySet()) {
      if (e.getValue() == parent) a.put(new JSONObject().put("code", e.getKey()).put("name", regions.get(e.getKey()).getString("name")));
    }
    return Json.ok().put("cities", a);
  }
}
