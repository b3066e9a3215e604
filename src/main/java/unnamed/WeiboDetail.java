/*
 * Parses a post's detail: the HTML body plus a title and a key for each of two lists, with every
 * field an empty string when its key is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A post: its HTML and its two lists (titles and WsWeiboList query keys). */
public final class WeiboDetail implements Serializable {
    public String html = "";
    public String firstTitle = "";
    public String firstKey = "";
    public String secondTitle = "";
    public String secondKey = "";

    public WeiboDetail(JSONObject o) {
        this.html = o.optString("html", "");
        this.firstTitle = o.optString("firstTitle", "");
        this.firstKey = o.optString("firstKey", "");
        this.secondTitle = o.optString("secondTitle", "");
        this.secondKey = o.optString("secondKey", "");
    }
}
