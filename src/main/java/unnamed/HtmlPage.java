/*
 * A serializable content page read from JSON: a status, a title, a URL, inline html, actions, and
 * optional info and detail sections.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One content page (the "HtmlPageInfo" extra).
 */
public final class HtmlPage implements Serializable {
    public ApiResult result;
    public String title = "";
    public String url = "";
    public String html = "";
    public ArrayList<ActionItem> actions;
    public SocialInfo info;
    public SocialDetail detail;

    public HtmlPage(JSONObject o) {
        // "StatusInfo" is passed as optJSONObject returns it, which is null when the key is
        // missing.
        this.result = new ApiResult(o.optJSONObject("StatusInfo"));
        this.title = o.optString("title", "");
        this.url = o.optString("url", "");
        this.html = o.optString("html", "");
        this.actions = ActionItem.listOf(o.optJSONArray("actions"));
        // info and detail stay null when their keys are missing or are not objects, so readers
        // must check them.
        this.info = o.optJSONObject("info") == null ? null : new SocialInfo(o.optJSONObject("info"));
        this.detail = o.optJSONObject("detail") == null ? null : new SocialDetail(o.optJSONObject("detail"));
    }
}
