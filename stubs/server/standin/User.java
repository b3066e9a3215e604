// Part of the stand-in for the shop backend: one user account.
package standin;

import org.json.JSONObject;

/** A user; {@code extra} is free room for later areas (seed keys other than the fixed ones land there). */
public final class User {
  public final long id;
  public volatile String userName, password, phone, token;
  public final JSONObject extra = new JSONObject();

  public User(long id, String userName, String password, String phone, String token) {
    this.id = id;
    this.userName = userName;
    this.password = password;
    this.phone = phone;
    this.token = token;
  }

  @Override public String toString() { return "User#" + id + "(" + userName + ")"; }
}
