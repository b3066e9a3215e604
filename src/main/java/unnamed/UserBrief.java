/*
 * Parses a user summary. A missing userId gives 0 and a missing nickname or avatarUrl gives an
 * empty string, while a null object throws NullPointerException.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user as the social pages show one: id, nickname and avatar. */
public final class UserBrief implements Serializable {
    public long userId;
    public String nickname = "";
    public String avatarUrl = "";

    public UserBrief(JSONObject o) {
        this.userId = o.optLong("userId");
        this.nickname = o.optString("nickname", "");
        this.avatarUrl = o.optString("avatarUrl", "");
    }
}
