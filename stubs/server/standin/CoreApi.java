// Part of the stand-in for the shop backend: the core endpoints (auto-register, home, commands, images).
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.json.JSONObject;

/** /passport/UserRegAuto, /content/Home, /action/Do, /action/Exec and /img/. */
public final class CoreApi {
  private static final Pattern IMG = Pattern.compile("([0-9a-f]{6})_(\\d{1,4})x(\\d{1,4})\\.png", Pattern.CASE_INSENSITIVE);

  private CoreApi() {}

  public static void register(ShopServer s) {
    s.route("/passport/UserRegAuto", r -> regAuto(s.store, r));
    s.route("/content/Home", r -> home(s, r));
    Endpoint command = r -> {
      Endpoint c = s.commandFor(r.intParam("ActionID", Integer.MIN_VALUE));
      return c == null ? Json.fail("Unknown command") : c.handle(r);
    };
    s.route("/action/Do", command);
    // A row's in-place action (useApi): the same command, answered with "response" {"data": null}, as no command gives a list.
    s.route("/action/Exec", r -> command.handle(r).put("response", new JSONObject().put("data", JSONObject.NULL)));
    s.route("/img/*", CoreApi::image);
  }

  /** A new user named DevName_number, with a random password; answers its token. */
  static JSONObject regAuto(Store store, Req r) throws Exception {
    String base = r.param("DevName").replaceAll("[^\\p{L}\\p{N}_-]", "");
    if (base.isEmpty()) base = "user";
    User u;
    synchronized (store) {
      int n = store.users().size() + 1;
      while (store.byName(base + "_" + n) != null) n++;
      u = store.register(base + "_" + n, Store.randomText(8));
    }
    return Json.ok().put("loginStr", u.token).put("userName", u.userName).put("password", u.password);
  }

  /** The seed's home data with the caller's unread message count. */
  static JSONObject home(ShopServer s, Req r) throws Exception {
    JSONObject h = s.store.seed.optJSONObject("home");
    if (h == null) throw new Exception("No home data");
    JSONObject o = Json.ok(), copy = new JSONObject(h.toString());
    for (Iterator<String> k = copy.keys(); k.hasNext(); ) {
      String n = k.next();
      o.put(n, copy.get(n));
    }
    return o.put("newMessageCount", s.unreadCount.applyAsInt(s.shopUser(r.user)));
  }

  /** /img/rrggbb_WxH.png: a solid PNG of that colour and size; anything else a 16x16 grey one. */
  static JSONObject image(Req r) throws Exception {
    Matcher m = IMG.matcher(r.path.substring(r.path.lastIndexOf('/') + 1));
    int rgb = 0x999999, w = 16, h = 16;
    if (m.matches()) {
      int mw = Integer.parseInt(m.group(2)), mh = Integer.parseInt(m.group(3));
      if (mw > 0 && mh > 0 && mw <= 2048 && mh <= 2048) {
        rgb = Integer.parseInt(m.group(1), 16);
        w = mw;
        h = mh;
      }
    }
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    int[] px = new int[w * h];
    Arrays.fill(px, rgb);
    img.setRGB(0, 0, w, h, px, 0, w);
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ImageIO.write(img, "png", b);
    r.reply("image/png", b.toByteArray());
    return null;
  }
}
