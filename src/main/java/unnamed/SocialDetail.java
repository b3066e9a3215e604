/*
 * Parses a post page's detail block; content is null when there is no "content" object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The "detail" block of a post page (HtmlPage.detail). */
public final class SocialDetail implements Serializable {
    public WeiboDetail content;

    public SocialDetail(JSONObject o) {
        JSONObject c = o.optJSONObject("content");
        this.content = c == null ? null : new WeiboDetail(c);
    }
}
