// Part of the stand-in for the shop backend: the in-memory state and the seed data.
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** State of the stand-in: the seed (read once) and the users. */
public final class Store {
  public static final String SEED = "stubs/server/standin/seed.json";
  private static final SecureRandom RND = new SecureRandom();
  public final JSONObject seed;
  private final Map<Long, User> users = new LinkedHashMap<>();

  /** Reads the system property standin.seed, or else stubs/server/standin/seed.json under the working directory. */
  public Store() throws IOException { this(Path.of(System.getProperty("standin.seed", SEED))); }

  public Store(Path seedFile) throws IOException {
    String text = Files.readString(seedFile);
    try {
      seed = new JSONObject(text);
      JSONArray a = seed.optJSONArray("users");
      for (int i = 0; a != null && i < a.length(); i++) {
        JSONObject o = a.getJSONObject(i);
        User u = new User(o.getLong("id"), o.getString("userName"), o.optString("password"), o.optString("phone"),
            o.optString("token", randomText(32)));
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
          String n = k.next();
          if (!List.of("id", "userName", "password", "phone", "token").contains(n)) u.extra.put(n, o.get(n));
        }
        users.put(u.id, u);
      }
    } catch (JSONException e) {
      throw new IOException(seedFile + ": " + e.getMessage(), e);
    }
  }

  /** Random letters and digits. */
  public static String randomText(int n) {
    String abc = "abcdefghijkmnpqrstuvwxyz23456789";
    StringBuilder b = new StringBuilder(n);
    for (int i = 0; i < n; i++) b.append(abc.charAt(RND.nextInt(abc.length())));
    return b.toString();
  }

  /** A new user with a fresh token; the name must be non-empty and not taken (ignoring case). */
  public synchronized User register(String name, String password) {
    if (name == null || name.trim().isEmpty()) throw new IllegalArgumentException("User name is empty");
    if (byName(name) != null) throw new IllegalArgumentException("User name " + name + " is taken");
    long id = 1;
    for (long k : users.keySet()) id = Math.max(id, k + 1);
    User u = new User(id, name.trim(), password == null ? "" : password, "", randomText(32));
    users.put(id, u);
    return u;
  }

  public synchronized User byToken(String token) {
    if (token == null || token.isEmpty()) return null;
    for (User u : users.values()) if (token.equals(u.token)) return u;
    return null;
  }

  public synchronized User byName(String name) {
    if (name == null) return null;
    for (User u : users.values()) if (u.userName.equalsIgnoreCase(name.trim())) return u;
    return null;
  }

  public synchronized User byId(long id) { return users.get(id); }

  /** All users, in id order of creation. */
  public synchronized List<User> users() { return new ArrayList<>(users.values()); }

  /** Gives the user a fresh token (the old one stops working) and returns it. */
  public synchronized String newToken(User u) {
    u.token = randomText(32);
    return u.token;
  }
}
