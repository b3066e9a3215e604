/*
 * Parses a person page's info block; detail is null when there is no "detail" object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The "info" block of a person page (HtmlPage.info). */
public final class SocialInfo implements Serializable {
    public PersonDetail detail;

    public SocialInfo(JSONObject o) {
        JSONObject d = o.optJSONObject("detail");
        this.detail = d == null ? null : new PersonDetail(d);
    }
}
