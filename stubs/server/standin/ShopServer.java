// Part of the stand-in for the shop backend: the HTTP server and its routing.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import org.json.JSONObject;

/** The stand-in shop backend: routes by path (case-insensitive, ".aspx" stripped); state lives in {@link #store}. */
public final class ShopServer {
  public final Store store;
  /** Every request handled, in order. */
  public final List<Req> log = Collections.synchronizedList(new ArrayList<>());
  /** Unread messages of a user (null when not logged in), for /content/Home; later areas replace it. */
  public volatile ToIntFunction<User> unreadCount = u -> 0;
  private final Map<String, Endpoint> routes = new ConcurrentHashMap<>(), prefixes = new ConcurrentHashMap<>();
  private final Map<Integer, Endpoint> commands = new ConcurrentHashMap<>();
  private HttpServer http;
  private ExecutorService pool;

  /** A server that is not listening yet: state and routes only (see {@link #handle}). */
  public ShopServer() throws IOException {
    store = new Store();
    CoreApi.register(this);
    ModuleApi.register(this);
    ListApi.register(this);
    SocialApi.register(this);
    ShopApi.register(this);
    AccountApi.register(this);
    MediaApi.register(this);
    OrderApi.register(this);
  }

  public static ShopServer start(int port) throws IOException {
    ShopServer s = new ShopServer();
    s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    s.pool = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "standin-http");
      t.setDaemon(true);
      return t;
    });
    s.http.setExecutor(s.pool);
    s.http.createContext("/", s::exchange);
    s.http.start();
    return s;
  }

  /** The port it listens on (useful after start(0)). */
  public int port() { return http.getAddress().getPort(); }

  public void stop() {
    if (http != null) http.stop(0);
    if (pool != null) pool.shutdownNow();
  }

  public static void main(String[] a) throws Exception {
    ShopServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 18080);
    System.out.println("Shop stand-in listening on http://127.0.0.1:" + s.port());
    Thread.currentThread().join();
  }

  /** Adds an endpoint; a path ending in "/*" matches every path under it. */
  public void route(String path, Endpoint e) {
    String k = new Req("GET", path, null, null, null, null).path.toLowerCase(Locale.ROOT);
    if (k.endsWith("/*")) prefixes.put(k.substring(0, k.length() - 1), e);
    else routes.put(k, e);
  }

  /** Adds a server command, run by /action/Do and /action/Exec for its ActionID. */
  public void command(int actionId, Endpoint e) { commands.put(actionId, e); }

  public Endpoint commandFor(int actionId) { return commands.get(actionId); }

  /** The shop user a passport user logged in as (AccountApi.shopLogins), else the user itself. */
  public User shopUser(User u) {
    AccountApi a = AccountApi.of(this);
    Long id = u == null || a == null ? null : a.shopLogins.get(u.id);
    return id == null || store.byId(id) == null ? u : store.byId(id);
  }

  /**
   * Logs and answers one request: fills r.httpStatus and r.answer (or the raw reply). The shop endpoints
   * (under /weshop/, but for the shop login's own) act as the caller's shop user.
   */
  public void handle(Req r) {
    log.add(r);
    String k = r.path.toLowerCase(Locale.ROOT);
    if (k.startsWith("/weshop/") && !k.startsWith("/weshop/login/")) r.user = shopUser(r.user);
    Endpoint e = routes.get(k);
    int best = -1;
    if (e == null) {
      for (Map.Entry<String, Endpoint> p : prefixes.entrySet()) {
        if (k.startsWith(p.getKey()) && p.getKey().length() > best) {
          e = p.getValue();
          best = p.getKey().length();
        }
      }
    }
    if (e == null) {
      r.httpStatus = 404;
      r.answer = Json.fail("Unknown path " + r.path);
      return;
    }
    try {
      JSONObject o = e.handle(r);
      r.answer = o == null && r.raw == null ? Json.ok() : o;
    } catch (Exception x) {
      r.raw = null;
      r.answer = Json.fail(x.getMessage() != null ? x.getMessage() : x.toString());
    }
  }

  private void exchange(HttpExchange ex) throws IOException {
    try {
      byte[] out;
      String type = "application/json; charset=utf-8";
      int code;
      try {
        String uri = ex.getRequestURI().toString(); // as sent: "//a/b" must not turn into a host name
        int q = uri.indexOf('?');
        Req r = new Req(ex.getRequestMethod(), Req.decode((q < 0 ? uri : uri.substring(0, q)).replace("+", "%2B")), q < 0 ? null : uri.substring(q + 1),
            ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), store);
        handle(r);
        code = r.httpStatus;
        if (r.raw != null && r.answer == null) {
          out = r.raw;
          type = r.rawType;
        } else {
          out = r.answer.toString().getBytes(StandardCharsets.UTF_8);
        }
      } catch (RuntimeException | Error x) {
        code = 500;
        out = Json.fail("Server error: " + x).toString().getBytes(StandardCharsets.UTF_8);
      }
      ex.getResponseHeaders().set("Content-Type", type);
      ex.sendResponseHeaders(code, out.length);
      try (OutputStream o = ex.getResponseBody()) {
        o.write(out);
      }
    } finally {
      ex.close();
    }
  }
}
