/*
 * Parses the home page answer from JSON in the constructor: page settings, the splash, entry
 * actions and ResultGroup groups.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home page: title, entries, groups and splash.
 */
public final class MainPageData {
    public ApiResult status;
    public String title = "";
    public int templateId;
    public boolean hideAccount;
    /**
     * showBadge defaults to true both here and in the JSON fallback, unlike the other flags, which
     * default to false.
     */
    public boolean showBadge = true;
    public int newMessageCount;
    public String primarySourceId = "";
    public String secondarySourceId = "";
    public String url = "";
    public SplashInfo splash;
    public ArrayList items;
    public ArrayList groups = new ArrayList();

    public MainPageData(JSONObject o) {
        this.status = new ApiResult(o.optJSONObject("StatusInfo"));
        this.title = o.optString("title", "");
        this.templateId = o.optInt("templateId");
        this.hideAccount = o.optBoolean("hideAccount");
        this.showBadge = o.optBoolean("showBadge", true);
        this.newMessageCount = o.optInt("newMessageCount");
        this.primarySourceId = o.optString("primarySourceId", "");
        this.secondarySourceId = o.optString("secondarySourceId", "");
        this.url = o.optString("url", "");
        // splash is always constructed, even when the JSON has no splash block.
        this.splash = new SplashInfo(o.optJSONObject("splash"));
        this.items = ActionItem.listOf(o.optJSONArray("items"));
        JSONArray g = o.optJSONArray("groups");
        // Groups keep JSON order and stay empty when the array is missing; items holds whatever
        // ActionItem.listOf returns.
        for (int i = 0; g != null && i < g.length(); i++) {
            this.groups.add(new ResultGroup(g.optJSONObject(i)));
        }
    }
}
